/*
 * Keeps one Ad Manager interstitial ad loaded in a process-wide singleton and decides when it may
 * be shown. Loading goes through loadAdmobAd, which stores the ad with its load time and retries
 * failed loads a bounded number of times. The showAd overloads check the time since
 * lastTimeAdShown against interval settings from BLibInitializer unless the remote config optimize
 * flag is on, then hand off to showAdmobAd. A shown ad is cleared and a new load started when it
 * is dismissed or fails to show, so load and show alternate on the one stored ad. Companion
 * helpers wrap the singleton and offer standalone loaders that do not touch its state.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.atomic.AtomicLong

class SmartInterstitialAd private constructor() {
    companion object {
        @JvmStatic
        val instance: SmartInterstitialAd
            get() = Holder.INSTANCE

        /**
         * Default age limit that verifyAd uses to treat a stored ad as stale.
         */
        val AD_TIMEOUT_MS: Long = 600000L // 10 minutes

        private val UnityPlacementIds: MutableList<String> = mutableListOf(
            "HigheCPM_Interstitial_Unity_High",
            "HigheCPM_Interstitial_Unity_Med",
            "HigheCPM_Interstitial_Unity_Low",
            "Interstitial_Android",
        )

        /**
         * Written into the ad_clicked_interstitial event when a shown ad is clicked; it is one
         * shared value, so a caller sets it before showing.
         */
        var adComeFrom: String = "unknown"

        @JvmStatic
        fun doLoadAds(context: Context?) {
            instance.loadAd(context)
        }

        @JvmStatic
        fun setLastTimeAdShown(timeMillis: Long) {
            // A negative time would let every interval check pass at once, and a future one would
            // hold ads back longer than the interval, so both are replaced by the current time;
            // for example -1 becomes now.
            val safeTime = if (timeMillis > System.currentTimeMillis() || timeMillis < 0) {
                System.currentTimeMillis()
            } else {
                timeMillis
            }
            instance.lastTimeAdShown.set(safeTime)
        }

        @JvmStatic
        fun updateLastTimeAdShown() {
            instance.lastTimeAdShown.set(System.currentTimeMillis())
        }

        @JvmStatic
        fun doShowAd(activity: Activity?, listener: AdListener? = null, reverse: Boolean = false): Boolean {
            return instance.showAd(activity, listener, reverse)
        }

        @JvmStatic
        fun doShowAdWithInterval(
            activity: Activity?,
            listener: AdListener? = null,
            reverse: Boolean = false,
            interval: Long
        ): Boolean {
            // Binds to the showAd overload with a Long interval, which checks only that interval
            // and has no force path.
            return instance.showAd(activity, listener, reverse, interval)
        }

        @JvmStatic
        fun doForceShowAd(activity: Activity?, listener: AdListener? = null, reverse: Boolean = false): Boolean {
            // The Boolean true binds to the force parameter of the first showAd overload, so
            // forceAdIntervalTime gates the show instead of interAdIntervalTime.
            return instance.showAd(activity, listener, reverse, true)
        }

        /**
         * Loads an interstitial for any unit without storing it in the singleton; returns false
         * only when context or unit is null, and true once the load is requested, before its
         * outcome is known. The revenue listener is attached before the ad reaches onAdLoaded so
         * its paid events go to AdjustHelper.
         */
        internal fun loadInterstitialAd(
            context: Context?,
            unit: String?,
            onAdLoaded: (InterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            if (context == null || unit == null) {
                return false
            }
            val request: AdRequest = AdRequest.Builder().build()

            InterstitialAd.load(context, unit, request, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onAdFailedToLoad.invoke()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.setOnPaidEventListener { adValue ->
                        AdjustHelper.handleInterstitialAdRevenue(interstitialAd, adValue)
                    }
                    onAdLoaded.invoke(interstitialAd)
                }
            })
            return true
        }

        /**
         * Same contract as loadInterstitialAd, but with an Ad Manager request and ad type.
         */
        internal fun loadAdManagerInterstitialAd(
            context: Context?,
            unit: String?,
            onAdLoaded: (AdManagerInterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            if (context == null || unit == null) {
                return false
            }
            val request: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

            AdManagerInterstitialAd.load(context, unit, request, object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onAdFailedToLoad.invoke()
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    interstitialAd.setOnPaidEventListener { adValue ->
                        AdjustHelper.handleInterstitialAdRevenue(interstitialAd, adValue)
                    }
                    onAdLoaded.invoke(interstitialAd)
                }
            })
            return true
        }
    }

    /**
     * Kotlin initializes this object on first access, so the single instance is created when
     * instance is first read.
     */
    object Holder {
        val INSTANCE: SmartInterstitialAd = SmartInterstitialAd()
    }

    /**
     * Receives each paid event of an ad shown through showAdmobAd, after AdjustHelper has handled
     * it; the companion's standalone loaders do not call it.
     */
    var adValueCallback: ITrackAdValue<AdValue, AdManagerInterstitialAd>? = null
    /**
     * The one ready ad: set in onAdLoaded of loadAdmobAd, cleared after dismissal, a failed show
     * or a stale verifyAd check.
     */
    private var mInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Count of consecutive failed loads, reset to zero on a successful load.
     */
    private var retry = 0

    private val mHandler = Handler(Looper.getMainLooper())

    private val UnityAdLoaded = HashMap<String, String>()

    /**
     * Time the last ad was dismissed or a time set from outside; starting at 0 lets the first
     * interval check pass.
     */
    private val lastTimeAdShown = AtomicLong(0)
    /**
     * When mInterstitialAd was stored; verifyAd measures staleness from it.
     */
    private val adLoadedTimeMs = AtomicLong(0)

    private val MAX_RETRY = 5

    fun canShowAd(): Boolean {
        return System.currentTimeMillis() - lastTimeAdShown.get() >= BLibInitializer.instance.interAdIntervalTime
    }

    fun canForceShowAd(): Boolean {
        return System.currentTimeMillis() - lastTimeAdShown.get() >= BLibInitializer.instance.forceAdIntervalTime
    }

    /**
     * Adds extraTimeToShowAd to the normal interval: with an interval of 30000 ms and extra of
     * 10000 ms, an ad may show only 40000 ms or more after the last one.
     */
    fun canBackPressedShowAd(): Boolean {
        val timeSinceLastShown = System.currentTimeMillis() - lastTimeAdShown.get()

        var backPressedAdInterval = BLibInitializer.instance.interAdIntervalTime
        val extraInterval = BLibInitializer.instance.extraTimeToShowAd

        backPressedAdInterval += extraInterval

        return timeSinceLastShown >= backPressedAdInterval
    }

    fun canShowWithInterval(interval: Long): Boolean {
        return System.currentTimeMillis() - lastTimeAdShown.get() >= interval
    }

    fun loadAd(context: Context?) {
        loadAdmobAd(context)
    }

    fun showAd(
        activity: Activity?,
        listener: AdListener? = null,
        reverse: Boolean = false,
        force: Boolean = false
    ): Boolean {
        // With the optimize flag on, both interval checks are skipped and an ad shows whenever one
        // is stored.
        if (!RemoteConfigHelper.iaaOptimizeEnable()) {
            // check interval since the last shown ad
            val shouldShow = System.currentTimeMillis() - lastTimeAdShown.get() >=
                    BLibInitializer.instance.interAdIntervalTime
            // A skip calls onAdClosed and returns true, so callers treat it like a finished ad and
            // continue their flow.
            if (!shouldShow && !force) {
                listener?.onAdClosed() // call listener on skip
                return true
            }
            // A forced show bypasses the normal interval but still needs forceAdIntervalTime to
            // have passed since the last ad.
            if (System.currentTimeMillis() - lastTimeAdShown.get() <
                BLibInitializer.instance.forceAdIntervalTime && force
            ) {
                listener?.onAdClosed() // call listener on skip
                return true
            }
        }
        val result = showAdmobAd(activity, listener, reverse)
        // showAdmobAd returns false only when no ad is stored; it has already started a new load
        // then, and the listener is closed here instead.
        if (!result) {
            listener?.onAdClosed() // call listener when no ad was shown
        }
        return result
    }

    /**
     * Returns true only for a stored ad loaded less than timeoutMillis ago; otherwise drops it and
     * starts a new load. Example: loaded at 1000 and checked at 700000 with the 600000 default,
     * 699000 ms have elapsed, so the ad is discarded and false returned.
     */
    fun verifyAd(context: Context?, timeoutMillis: Long = AD_TIMEOUT_MS): Boolean {
        if (mInterstitialAd != null) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - adLoadedTimeMs.get() < timeoutMillis) {
                return true
            }
        }

        mInterstitialAd = null
        loadAd(context)
        return false
    }

    /**
     * The caller's interval replaces interAdIntervalTime here, and there is no force check.
     */
    fun showAd(
        activity: Activity?,
        listener: AdListener? = null,
        reverse: Boolean = false,
        interval: Long,
    ): Boolean {
        if (!RemoteConfigHelper.iaaOptimizeEnable()) {
            // check interval since the last shown ad
            val shouldShow = System.currentTimeMillis() - lastTimeAdShown.get() >= interval
            if (!shouldShow) {
                listener?.onAdClosed() // call listener on skip
                return true
            }
        }
        val result = showAdmobAd(activity, listener, reverse)
        if (!result) {
            listener?.onAdClosed() // call listener when no ad was shown
        }
        return result
    }

    fun availableAd(): Boolean {
        return mInterstitialAd != null
    }

    private fun loadAdmobAd(context: Context?) {
        if (context == null) return
        var unit: String = "none-admob-id"
        // In debug mode the load uses a fixed unit string and ignores admobInterAdUnit.
        if (BLibInitializer.isDebugMode()) {
            unit = "ca-app-pub-3940256099942544/1033173712"
        } else {
            // admobInterAdUnit is a string resource id; 0 means none is set, so the request goes
            // out with "none-admob-id" and none_unit_full_ads is logged.
            if (BLibInitializer.instance.admobInterAdUnit != 0) {
                unit = context.getString(BLibInitializer.instance.admobInterAdUnit)
            } else {
                FirebaseHelper.logEvent("none_unit_full_ads")
            }
        }
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            context,
            unit,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(interstitialAdError: LoadAdError) {
                    // Each failure increments retry and reloads at once until retry exceeds
                    // MAX_RETRY: failures 1 to 5 each start another load, and the sixth logs
                    // inter_ad_failed_load and stops, giving at most six attempts in a row.
                    retry++
                    // Check if we've exceeded the retry threshold
                    if (retry > MAX_RETRY) {
                        FirebaseHelper.logEvent("inter_ad_failed_load")
                        return
                    }
                    loadAdmobAd(context)
                    val retryBundle = Bundle()
                    retryBundle.putString("retry_time", retry.toString())
                    FirebaseHelper.logEvent("inter_ad_retry_load", retryBundle)
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    // Resets the counter and stamps the time verifyAd compares against; a
                    // completed load replaces any ad already stored.
                    retry = 0
                    mInterstitialAd = interstitialAd
                    adLoadedTimeMs.set(System.currentTimeMillis())
                    FirebaseHelper.logEvent("inter_ad_loaded")
                }
            }
        )
    }

    private fun showAdmobAd(
        activity: Activity?,
        listener: AdListener? = null,
        reverse: Boolean = false
    ): Boolean {
        // if instance null/ destroy: return ad closed.
        if (reverse || activity == null) {
            // A reverse request or a missing activity counts as handled: the listener is closed
            // and true returned without using or clearing the stored ad.
            listener?.onAdClosed()
            return true
        }

        // With nothing stored, a load starts for the next call and false is returned, leaving the
        // close callback to showAd.
        if (mInterstitialAd == null) {
            // Load more ads
            loadAdmobAd(activity)

            val bundle = Bundle()
            bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
            FirebaseHelper.logEvent("interstitial_ad_null", bundle)
            return false
        }

        // Set at show time so paid events also reach adValueCallback; this replaces the listener
        // attached when the ad was loaded.
        mInterstitialAd?.let { ad ->
            ad.setOnPaidEventListener { adValue ->
                AdjustHelper.handleInterstitialAdRevenue(ad, adValue)
                adValueCallback?.onAdValue(adValue, ad)
            }
        }

        // Attached fresh on each show, binding this call's listener and activity; the activity is
        // also used for the reload after the ad ends.
        mInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    val bundle = Bundle()
                    bundle.putString("from", adComeFrom)
                    FirebaseHelper.logEvent("ad_clicked_interstitial", bundle)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    listener?.onAdLoaded()
                }

                // lastTimeAdShown is stamped at dismissal, not at show, so intervals count from
                // when the user closes the ad; clearing the field before reloading keeps
                // availableAd false until the new load lands.
                override fun onAdDismissedFullScreenContent() {
                    lastTimeAdShown.set(System.currentTimeMillis())
                    mInterstitialAd = null
                    listener?.onAdClosed() // call listener on dismiss.
                    loadAdmobAd(activity)
                }

                // A failed show clears the ad and reloads but leaves lastTimeAdShown unchanged, so
                // the next attempt is not held back by the interval.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    listener?.onAdClosed() // call listener on failed
                    loadAdmobAd(activity)

                    val bundle = Bundle()
                    bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
                    FirebaseHelper.logEvent("interstitial_ad_show_failed", bundle)
                }

                override fun onAdImpression() {
                    val bundle = Bundle()
                    bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
                    FirebaseHelper.logEvent("interstitial_ad_impr", bundle)
                }
            }

        // Returns true once show is requested; the listener learns the outcome later through
        // onAdLoaded on display or onAdClosed on dismissal or failure.
        mInterstitialAd?.show(activity)
        val bundle = Bundle()
        bundle.putString("sdk_int", Build.VERSION.SDK_INT.toString())
        FirebaseHelper.logEvent("interstitial_ad_showing", bundle)
        return true
    }
}
