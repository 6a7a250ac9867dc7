/*
 * Wraps Firebase Remote Config. init sets a 60-second minimum fetch interval and defaults from an
 * XML resource, then fetches and activates values. It calls onFetched when that finishes, whether
 * or not the fetch succeeded. The typed getters read the shared instance and return the caller's
 * default only if the read throws. A missing key yields Remote Config's own static default
 * instead. iaaOptimizeEnable turns one integer value into a switch based on device API level.
 */
package com.alroren.core.utils

import android.app.Activity
import android.os.Build
import com.alroren.core.logger.BLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigHelper {

    @JvmStatic
    fun init(activity: Activity?, defaultsResId: Int, onFetched: () -> Unit) {
        // A null activity returns at once, and onFetched is never called.
        activity ?: return

        val mFirebaseRemoteConfig: FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(defaultsResId)

        // The listener is scoped to the activity, so it is removed if the activity stops first,
        // and onFetched then does not run.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
            activity
        ) { task ->
            if (task.isSuccessful) {
                BLog.i("Fetch and activate succeeded")
            } else {
                BLog.i("Fetch failed " + task.exception)
            }
            onFetched()
        }
    }

    fun getBooleanValue(key: String, default: Boolean): Boolean {
        var value = default
        try {
            value = FirebaseRemoteConfig.getInstance().getBoolean(key)
        } catch (_: Exception) {

        }
        return value
    }

    fun getIntValue(key: String, default: Int): Int {
        var value = default
        try {
            // getLong is narrowed with toInt, so values outside the Int range wrap instead of
            // falling back to the default.
            value = FirebaseRemoteConfig.getInstance().getLong(key).toInt()
        } catch (_: Exception) {

        }
        return value
    }

    fun getLongValue(key: String, default: Long): Long {
        var value = default
        try {
            value = FirebaseRemoteConfig.getInstance().getLong(key)
        } catch (_: Exception) {

        }
        return value
    }

    fun getStringValue(key: String, defValue: String): String {
        var value = defValue
        try {
            value = FirebaseRemoteConfig.getInstance().getString(key)
        } catch (_: Exception) {

        }
        return value
    }

    internal fun iaaOptimizeEnable(): Boolean {
        // Log device api level
        val deviceApi = Build.VERSION.SDK_INT
        FirebaseHelper.logEvent("iaa_tatic_$deviceApi")
        // A value of 0 or less turns the switch off; otherwise it is the highest API level
        // enabled. With a remote value of 29, API 28 returns true and API 30 returns false.
        val remoteApiValue = getIntValue("iaa_tatics", 0)
        if (remoteApiValue <= 0) {
            //Off switch
            return false
        }
        if (deviceApi <= remoteApiValue) {
            FirebaseHelper.logEvent("iaa_tatic_optimized")
            return true
        }
        return false
    }
}
