/*
 * Wraps Firebase Analytics behind a lazily created singleton and static logging helpers. start
 * must be called with a context before events reach Firebase. Until then each logEvent call is
 * dropped without error, though debug mode still writes it to logcat. The fixed-name helpers route
 * through the one-argument logEvent, while the Unity revenue helper builds an ad_impression Bundle
 * in USD.
 */
package com.alroren.core.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alroren.core.BLibInitializer
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseHelper private constructor() {
    /**
     * The nested object creates the single instance lazily and thread-safely on the first
     * getInstance call, through JVM class initialization.
     */
    object Holder { val INSTANCE = FirebaseHelper() }

    internal companion object {
        @JvmStatic
        fun getInstance(): FirebaseHelper { return Holder.INSTANCE }

        @JvmStatic
        fun logEvent(eventName: String, params: Bundle?) {
            // The null check skips the Firebase call when start has not run yet.
            getInstance().mFirebaseAnalytics?.logEvent(eventName, params)
            if (BLibInitializer.isDebugMode()) {
                Log.d("tttt", "firebase logEvent $eventName - $params")
            }
        }

        @JvmStatic
        fun logEvent(eventName: String) {
            getInstance().mFirebaseAnalytics?.logEvent(eventName, null)
            if (BLibInitializer.isDebugMode()) {
                Log.d("tttt", "firebase logEvent $eventName")
            }
        }


        /*
       * ads
       * */
        fun onBannerAdImpr() { logEvent("admob_banner_impr") }
        fun onBannerAdClicked() { logEvent("admob_banner_clicked") }
        fun onBannerAdFailedToLoad() { logEvent("admob_banner_load_failed") }


        fun onUnityFullAdClicked() { logEvent("unity_full_ad_clicked") }
        fun onUnityFullAdImpr() { logEvent("unity_full_ad_impr") }
        fun onUnityFullAdLoaded(placementId: String) { logEvent("unity_full_ad_loaded") }
        fun onUnityFullAdLoadFailed() { logEvent("unity_full_ad_load_failed") }
        fun onUnityFullAdShowFailed() { logEvent("unity_full_ad_show_failed") }
        fun onBannerUnityLoaded() { logEvent("unity_banner_loaded") }
        fun onBannerUnityLoadFailed() { logEvent("unity_banner_load_failed") }
        fun onBannerUnityClicked() { logEvent("unity_banner_clicked") }

        /**
         * Packs a Unity ad impression into Firebase's ad_impression event. The currency is fixed
         * to USD, so the amount must already be in dollars.
         */
        @JvmStatic
        fun logUnityAdRevenue(adSource: String, adFmt: String, adUnitId: String, amount: Double) {
            val params = Bundle()
            params.putString("ad_platform", "Unity")
            params.putString("ad_source", adSource)
            params.putString("ad_format", adFmt)
            params.putString("ad_unit_name", adUnitId)
            params.putDouble("value", amount)
            params.putString("currency", "USD")
            logEvent("ad_impression", params)
        }

        @JvmStatic
        fun onSplash() { logEvent(EventName.ON_SPLASH) }
    }

    object EventName {
        internal val ON_SPLASH = "screen_splash"
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var mContext: Context? = null

    /**
     * Stores the context and obtains the analytics instance that every logging helper reads.
     */
    internal fun start(context: Context) {
        this.mContext = context
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }
}
