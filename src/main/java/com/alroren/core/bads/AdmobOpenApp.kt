/*
 * Loads one Admob app open ad per instance, shows it on request, and reports load results and
 * closing to an AppOpenListener. Instances come only from loadOpenAd, which calls fetchAd. A
 * failed load retries inside the load callback until a count or time limit runs out. A successful
 * load attaches the revenue and full-screen handlers and then tells the listener.
 * showAdIfAvailable displays the stored ad, and isShowingAd, set by the full-screen callbacks,
 * keeps a second show from starting while one is on screen.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobOpenApp private constructor(private val context: Context, private val isPremium: Boolean = false) {
    /**
     * onOpenAdClosed also carries the cases where no ad is shown, such as premium, a null activity
     * or a missing ad, with the reason in adReport. Its empty default lets implementers skip it.
     */
    interface AppOpenListener {

        /**
         * Called when an app open ad has loaded.
         */
        fun onOpenAdLoaded(appOpenAd: AdmobOpenApp?)

        /**
         * Called when an app open ad has failed to load.
         */
        fun onOpenAdFailedToLoad(appOpenAd: AdmobOpenApp?)

        /**
         * Called when an app open ad has completed.
         */
        fun onOpenAdClosed(appOpenAd: AdmobOpenApp?, adReport: AdReport = AdReport.NONE) {}
    }

    private var mAppOpenAd: AppOpenAd? = null
    /**
     * True from impression or full-screen show until dismissal or show failure. While it is true,
     * showAdIfAvailable returns without any callback.
     */
    var isShowingAd = false

    /**
     * Read each time a paid event fires, so it may be set after the load has finished.
     */
    var adValueCallback: ITrackAdValue<AdValue, AppOpenAd>? = null


    private val MAX_RETRY = 5
    private val AD_TIMEOUT = 8000L

    /**
     * Set at construction and never reset, so the 8000 ms retry window counts from object creation
     * across all attempts.
     */
    private var startingLoad = System.currentTimeMillis()
    private var retry = 0
    private var appOpenListener: AppOpenListener? = null

    private fun fetchAd(appOpenListener: AppOpenListener) {
        this.isShowingAd = false
        this.appOpenListener = appOpenListener
        /**
         * Check premium user, if he is premium -> no Ads show
         */
        if (isPremium) {
            appOpenListener.onOpenAdClosed(this, AdReport.APP_IS_PREMIUM)
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isShowingAd = false
                // retry is raised before the check, so failures 1 to 5 each start a new load and
                // the sixth gives up, for at most six attempts. A failure 9000 ms after
                // construction stops at once, even with retry at 1.
                retry++
                if (retry <= MAX_RETRY && System.currentTimeMillis() - startingLoad < AD_TIMEOUT) {
                    // The retry goes back through fetchAd, which runs the premium check again and
                    // clears isShowingAd.
                    fetchAd(appOpenListener)
                    FirebaseHelper.logEvent("app_open_ad_retry_load", Bundle().apply {
                        putString("retry_time", retry.toString())
                    })
                } else {
                    mAppOpenAd = null
                    this@AdmobOpenApp.appOpenListener?.onOpenAdFailedToLoad(this@AdmobOpenApp)
                    FirebaseHelper.logEvent("app_open_ad_failed_load")
                }
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                // Only the count is reset after success; startingLoad keeps its first value.
                retry = 0
                mAppOpenAd = ad
                // The paid listener hands revenue to AdjustHelper first and then to
                // adValueCallback, if one is set.
                mAppOpenAd?.let { loadedAd ->
                    loadedAd.setOnPaidEventListener { adValue ->
                        AdjustHelper.handleAppOpenAdRevenue(loadedAd, adValue)
                        adValueCallback?.onAdValue(adValue, loadedAd)
                    }
                }
                mAppOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Dropping the ad makes a later showAdIfAvailable take the null branch
                        // instead of showing it again.
                        mAppOpenAd = null
                        isShowingAd = false
                        this@AdmobOpenApp.appOpenListener?.onOpenAdClosed(this@AdmobOpenApp, AdReport.ON_AD_CLOSED)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        isShowingAd = false
                        this@AdmobOpenApp.appOpenListener?.onOpenAdClosed(
                            this@AdmobOpenApp,
                            AdReport.AdFailedToShowFullScreenContent
                        )
                    }

                    override fun onAdImpression() {
                        isShowingAd = true
                        FirebaseHelper.logEvent("app_open_ad_impr")
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
                // The listener hears of the load after fullScreenContentCallback is attached, so
                // showing the ad straight from onOpenAdLoaded runs with these handlers.
                this@AdmobOpenApp.appOpenListener?.onOpenAdLoaded(this@AdmobOpenApp)
                FirebaseHelper.logEvent("app_open_ad_loaded")
            }
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        // Debug mode uses a fixed test unit. Otherwise a nonzero string resource id from
        // BLibInitializer names the unit, and a zero id logs an event and loads with the literal
        // unit "none".
        val adUnit =
            if (BLibInitializer.isDebugMode()) "ca-app-pub-3940256099942544/9257395921" else if (BLibInitializer.instance.admobAppOpenAdUnit != 0) context.getString(
                BLibInitializer.instance.admobAppOpenAdUnit
            ) else {
                FirebaseHelper.logEvent("none_unit_app_open_ads")
                "none"
            }

        /**
         * Admob
         */
        AppOpenAd.load(context, adUnit, adRequest, loadCallback)
    }

    fun showAdIfAvailable(activity: Activity?) {
        try {
            if (isShowingAd) return
            if (activity == null) {
                appOpenListener?.onOpenAdClosed(
                    this,
                    AdReport.ACTIVITY_NULL
                )
                return
            }
            // A missing ad, whether never loaded or already dismissed, is reported with the same
            // APP_IS_PREMIUM reason as a premium user.
            if (isPremium || mAppOpenAd == null) {
                appOpenListener?.onOpenAdClosed(this, AdReport.APP_IS_PREMIUM)
                return
            }

            /**
             * Admob
             */
            mAppOpenAd?.show(activity)
        } catch (e: Exception) {
            // Any exception from the checks or from show reaches the listener as onOpenAdClosed
            // with the default AdReport.NONE.
            appOpenListener?.onOpenAdClosed(this)
        }
    }

    companion object {

        fun loadOpenAd(
            context: Context?,
            appOpenListener: AppOpenListener,
            isPremium: Boolean = false
        ): AdmobOpenApp? {
            // A null context is also reported as APP_IS_PREMIUM, and the listener gets null
            // instead of an instance.
            if (context == null || isPremium) {
                appOpenListener.onOpenAdClosed(null, AdReport.APP_IS_PREMIUM)
                return null
            }
            return AdmobOpenApp(context, isPremium).also {
                it.fetchAd(appOpenListener)
            }
        }
    }
}
