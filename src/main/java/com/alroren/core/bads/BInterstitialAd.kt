/*
 * Loads one Admob interstitial through the Ad Manager API and shows it with a caller-supplied
 * FullScreenContentCallback. The static load builds a fresh instance, clears its load flags,
 * starts the request and, if enabled, arms a timeout. The first successful load cancels that
 * timeout and hands the instance and ad to the BInterstitialAdLoadCallback. Failures retry until a
 * count or time limit runs out and then report failure. showAd checks the activity, wraps the
 * caller's callback with close-time and analytics hooks, and displays the stored ad.
 */
package com.alroren.core.bads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class BInterstitialAd private constructor(enableLoadTimeout: Boolean = true): BaseAdManager(BAdType.InterstitialAd, enableLoadTimeout) {

    private val TAG = "BInterstitialAd"

    var adValueCallback: ITrackAdValue<AdValue, AdManagerInterstitialAd>? = null

    private var adManagerInterstitialAd: AdManagerInterstitialAd? = null

    companion object {
        @JvmStatic
        fun load(context: Context, loadCallback: BInterstitialAdLoadCallback, enableLoadTimeout: Boolean = true) {
            BInterstitialAd(enableLoadTimeout).loadAd(context, loadCallback)
        }
    }

    private fun loadAd(context: Context, loadCallback: BInterstitialAdLoadCallback) {
        adLoaded.set(false)
        adFailedToLoad.set(0)
        loadAdCallback = loadCallback

        loadAdmobAd(context)

        // The timeout is posted after the request starts and is removed in onAdLoaded on the first
        // success.
        if (hasLoadAdTimeoutHandler) {
            mHandler.postDelayed(loadAdTimeoutRunnable, LOAD_AD_TIMEOUT_MS)
        }
    }

    /**
     * Load admob Ad
     */
    private fun loadAdmobAd(context: Context?) {

        if (context == null) return

        // Debug mode uses a fixed test unit. Otherwise a nonzero string resource id from
        // BLibInitializer names the unit, and a zero id logs an event and requests the literal
        // unit "none-admob-id".
        val adUnit = if (BLibInitializer.isDebugMode())
            "ca-app-pub-3940256099942544/1033173712" else if (BLibInitializer.instance.admobInterAdUnit != 0)
            context.getString(BLibInitializer.instance.admobInterAdUnit)
        else {
            FirebaseHelper.logEvent("none_unit_full_ads")
            "none-admob-id"
        }

        AdManagerInterstitialAd.load(context, adUnit, AdManagerAdRequest.Builder().build(), object : AdManagerInterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(error: LoadAdError) {
                // The count rises before the check, so up to MAX_RETRY retries run while less than
                // AD_TIMEOUT has passed since startingLoad. Both limits are inherited.
                retry++
                if (retry <= MAX_RETRY && System.currentTimeMillis() - startingLoad < AD_TIMEOUT) {
                    loadAdmobAd(context)
                    FirebaseHelper.logEvent("AdmobInter_retry_load", Bundle().apply {
                        putString("retry_time", retry.toString())
                    })
                } else {
                    reportAdFailedToLoad()
                    FirebaseHelper.logEvent("AdmobInter_FailedToLoad")
                }
            }

            override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                retry = 0
                // The ad is stored before the check, so a later load replaces it even when
                // compareAndSet fails and no paid listener or callback follows.
                adManagerInterstitialAd = interstitialAd

                // compareAndSet lets only the first success cancel the timeout and notify the
                // callback.
                if (adLoaded.compareAndSet(false, true)) {
                    /**
                     * Set On paid event to help Adjust track Ad revenue value
                     */
                    adManagerInterstitialAd?.let { loadedAd ->
                        loadedAd.setOnPaidEventListener { adValue ->
                            AdjustHelper.handleInterstitialAdRevenue(loadedAd, adValue)
                            adValueCallback?.onAdValue(adValue, loadedAd)
                        }
                    }

                    if (hasLoadAdTimeoutHandler) {
                        mHandler.removeCallbacks(loadAdTimeoutRunnable)
                    }
                    /**
                     * Report Admob ad Loaded
                     */
                    loadAdCallback?.let {
                        (it as? BInterstitialAdLoadCallback)?.onAdmobAdLoaded(this@BInterstitialAd, interstitialAd)
                    }
                }
            }
        })
    }

    /**
     * Show Admob ad
     */
    private fun showAdmobAd(activity: Activity, callback: FullScreenContentCallback): Boolean {

        // A null ad, whether never loaded or cleared by destroy, fails through the caller's
        // callback with code -95, and the method returns false.
        if (adManagerInterstitialAd == null) {
            callback.onAdFailedToShowFullScreenContent(AdError(-95, "adManagerInterstitialAd = NULL", "InterstitialAd"))
            return false
        }

        // The wrapper replaces any earlier callback on the ad and forwards each event to the
        // caller. On dismissal it first records the close time in UniversalAdFactory.
        adManagerInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                UniversalAdFactory.updateLastTimeAdClose()
                callback.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onAdFailedToShowFullScreenContent(adError)
                FirebaseHelper.logEvent("BInter_FailedToShow", Bundle().apply {
                    putString("type", "Admob")
                })
            }

            override fun onAdImpression() {
                callback.onAdImpression()
                FirebaseHelper.logEvent("BInter_impr", Bundle().apply {
                    putString("type", "Admob")
                })
                FirebaseHelper.logEvent("interstitial_ad_impr")
            }

            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }

        }
        adManagerInterstitialAd?.show(activity)

        // True means show was requested, not that the ad appeared; the outcome arrives through the
        // callback.
        return true
    }

    override fun destroy() {
        super.destroy()
        // Clearing the ad makes later showAd calls fail with code -95.
        adManagerInterstitialAd = null
    }

    fun showAd(activity: Activity?, fullScreenContentCallback: FullScreenContentCallback): Boolean {
        if (activity == null) {
            // A null activity fails with code -99 before the stored ad is checked.
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(-99, "Activity = NULL", "Activity"))
            FirebaseHelper.logEvent("activity_is_null")
            return false
        }
        return showAdmobAd(activity, fullScreenContentCallback)
    }
}
