/*
 * Keeps three boolean flags for consent and in-app rating in a private SharedPreferences file,
 * holding the file and one shared editor in static fields. init must run first; until then every
 * getter returns its default and every setter does nothing.
 */
package com.alroren.core.utils

import android.content.Context
import android.content.SharedPreferences

object BPrefs {
    private var editor: SharedPreferences.Editor? = null
    private var sharedPreference: SharedPreferences? = null
    private const val PREF_NAME = "share_preferences_bprefs"

    /*
       * Definition of preferences value
       * */

    private const val KEY_IN_APP_RATING = "key_in_app_rating"

    private const val KEY_UMP_OBTAINED = "key_ump_obtained"

    private const val KEY_UMP_DO_NOT_TRACK_STATUS = "key_ump_do_not_track"

    fun init(context: Context) {
        // Repeated calls keep the first context's preferences, so later calls change nothing.
        if (sharedPreference == null) {
            sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            editor = sharedPreference?.edit()
        }
    }

    fun isUMPObtained(): Boolean {
        // Defaults to true both when the key was never written and before init has run.
        return sharedPreference?.getBoolean(KEY_UMP_OBTAINED, true) ?: true
    }

    fun setUMPObtained(value: Boolean) = editor?.putBoolean(KEY_UMP_OBTAINED, value)?.apply()

    fun setUMPDoNotTrackStatus(value: Boolean) = editor?.putBoolean(KEY_UMP_DO_NOT_TRACK_STATUS, value)?.apply()
    fun isUMPDoNotTrackStatus(): Boolean = sharedPreference?.getBoolean(KEY_UMP_DO_NOT_TRACK_STATUS, false) ?: false

    @JvmStatic
    fun didInAppRating(): Boolean = sharedPreference?.getBoolean(KEY_IN_APP_RATING, false) ?: false
    fun setInAppRating(value: Boolean = true) { editor?.putBoolean(KEY_IN_APP_RATING, value)?.apply() }
}
