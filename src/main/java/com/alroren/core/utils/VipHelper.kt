/*
 * Keeps a free-use counter in private shared preferences, and a missing counter reads as 1.
 * increaseRequireVip adds one, while decreaseRequireVip subtracts one but never below 1.
 * isRequireVip is true once the counter exceeds the threshold. With the default threshold of 3,
 * counts 1 to 3 are free, so VIP is required after three increases.
 */
package com.alroren.core.utils

import android.content.Context

object VipHelper {
    private const val KEY_PREF_VIP_NAME = "com.vip_pref.keys.bvip_helper"
    private const val KEY_FREE_USE = "com.vip_pref.keys.free_use"

    /**
     * Returns true whenever the context is non-null, because the write always happens.
     */
    @JvmStatic
    fun increaseRequireVip(context: Context?): Boolean {
        context?.let {
            val preferences = context.getSharedPreferences(KEY_PREF_VIP_NAME, Context.MODE_PRIVATE)
            val freeUseTime = preferences.getInt(KEY_FREE_USE, 1)
            preferences.edit().putInt(KEY_FREE_USE, freeUseTime + 1).apply()
            return true
        }
        return false
    }

    @JvmStatic
    fun decreaseRequireVip(context: Context?) : Boolean{

        context?.let {
            val preferences = context.getSharedPreferences(KEY_PREF_VIP_NAME, Context.MODE_PRIVATE)
            val freeUseTime = preferences.getInt(KEY_FREE_USE, 1)
            // A count of 1 is the floor: nothing is written and false is returned.
            if(freeUseTime > 1){
                preferences.edit().putInt(KEY_FREE_USE, freeUseTime - 1).apply()
                return true
            }
        }
        return false
    }

    // By default a user can use a feature 3 times without vip
    @JvmStatic
    fun isRequireVip(
        context: Context?,
        freeUseTimeDefault: Int = 3
    ): Boolean {
        // A null context returns false, so no VIP is required.
        return context != null && context.getSharedPreferences(KEY_PREF_VIP_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_FREE_USE, 1) > freeUseTimeDefault
    }

}
