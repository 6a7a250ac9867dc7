package com.alroren.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.alroren.core.bads.AdmobBannerAds
import com.alroren.core.bads.BInterstitialAd
import com.alroren.core.bads.BInterstitialAdLoadCallback
import com.alroren.core.bads.BRewardedAd
import com.alroren.core.bads.BRewardedAdLoadCallback
import com.alroren.core.bads.CollapsiblePositionType
import com.alroren.core.bads.NativeAdHolder
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

class UniversalAdFactory {
    companion object {

        /**
         * Initialize ads
         * @param onInitDone will be called when ads initialization completed
         */
        @JvmStatic
        internal fun initBAds(
            context: Context?,
            unityGameID: String,
            unityTestMode: Boolean,
            onInitDone: (InitializationStatus) -> Unit,
        ) {
            if (context == null) {
                return
            }

            // The content rating is set before initialization starts, so requests made by the
            // preloads below already carry it.
            setAdRequestConfiguration(BLibInitializer.getInstance().maxAdContentRating)

            // MobileAds is initialized off the main thread; the completion work runs back on the main thread
            Thread {
                MobileAds.initialize(context) { status ->
                    Handler(Looper.getMainLooper()).post {
                        // The caller's callback runs before the interstitial and native preloads
                        // start, so it sees the initialization status before any ad request is
                        // made.
                        onInitDone(status)
                        SmartInterstitialAd.doLoadAds(context)
                        NativeAdHolder.doLoadNativeAds(context)
                    }
                }
            }.start()
        }

        /**
         * Applies the given max ad content rating to the global request configuration; null leaves it unchanged.
         */
        @JvmStatic
        fun setAdRequestConfiguration(
            maxAdContentRating: String? = "G"
        ) {
            // A null rating skips the update, so the current global configuration is kept. The
            // default "G" applies only when no argument is given.
            maxAdContentRating?.let {
                // The current configuration is copied through toBuilder, so settings other than
                // the content rating are kept.
                val requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                    .setMaxAdContentRating(it)
                    .build()

                MobileAds.setRequestConfiguration(requestConfiguration)
            }
        }

        @JvmStatic
        fun availableInterstitialAd(): Boolean {
            return SmartInterstitialAd.instance.availableAd()
        }

        @JvmStatic
        fun updateLastTimeAdClose() {
            SmartInterstitialAd.updateLastTimeAdShown()
        }

        @JvmStatic
        fun verifyInterstitialAd(context: Context?): Boolean {
            // This uses the shared AD_TIMEOUT_MS rather than a caller-supplied timeout.
            return SmartInterstitialAd.instance.verifyAd(context, SmartInterstitialAd.AD_TIMEOUT_MS)
        }

        /**
         *
         * Show interstitial ad by Admob/Unity ad
         * @param cbDismissDialog  callback when its time you may dismiss your waiting dialog to continue
         * @param cbAdsShowing called when a loaded ad is shown
         */
        @JvmStatic
        fun showBInterstitialAd(
            activity: Activity?,
            fullScreenContentCallback: FullScreenContentCallback,
            cbDismissDialog: () -> Unit,
            cbAdsShowing: () -> Unit
        ) {
            if (activity == null) {
                // With no activity, failure is reported through the same callback as a load
                // failure, using code -100 and empty strings, so callers handle both the same way.
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(-100, "", ""))
                cbDismissDialog()
                return
            }

            val adsCallback = object : BInterstitialAdLoadCallback {
                override fun onAdmobAdLoaded(
                    bInterstitialAd: BInterstitialAd,
                    adManagerInterstitialAd: AdManagerInterstitialAd
                ) {
                    // The ad is shown before cbDismissDialog runs, so a waiting dialog stays on
                    // screen until showAd has been called.
                    if (bInterstitialAd.showAd(activity, fullScreenContentCallback)) cbAdsShowing()
                    cbDismissDialog()
                }

                override fun onUnityAdLoaded(bInterstitialAd: BInterstitialAd, placementId: String) {
                    if (bInterstitialAd.showAd(activity, fullScreenContentCallback)) cbAdsShowing()
                    cbDismissDialog()
                }

                override fun onAdFailedToLoad() {
                    // A load failure is reported as a failure to show, so callers only need to
                    // handle the full-screen callback.
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(-100, "", ""))
                    cbDismissDialog()
                }

            }
            BInterstitialAd.load(activity, adsCallback)
        }

        /**
         * This method show Admob/Unity ad
         * @param adListener callback will be called when ad has been shown
         * @param useBothBAd indicate the load both Admob and Unity ads
         */
        @JvmStatic
        fun showInterstitialAdWithInterval(
            activity: Activity?,
            adListener: AdListener? = null,
            intervalMs: Long = 10000,
            useBothBAd: Boolean = false,
            showFrom: String = "unknown"
        ) {
            // The source tag is set before the show call, so anything the show records can read
            // it. The analytics event is logged after the show call returns, whether or not an ad
            // appeared.
            SmartInterstitialAd.adComeFrom = showFrom
            // Showing depends on the interval kept by SmartInterstitialAd. updateLastTimeAdClose
            // resets that timer.
            SmartInterstitialAd.doShowAdWithInterval(activity, adListener, useBothBAd, intervalMs)
            FirebaseHelper.logEvent("show_interstitial_wit_interval", Bundle().apply {
                putString("from", showFrom)
            })
        }

        /**
         * Show Admob/Unity interstitial ad, when it load completed.
         * @param adListener callback will be called when ad has been shown
         * @param useBothBAd indicate the load both Admob and Unity ads
         */
        @JvmStatic
        fun showInterstitialAd(
            activity: Activity?,
            showFrom: String = "unknown",
            adListener: AdListener? = null,
            useBothBAd: Boolean = false
        ) {
            // Same order as the interval variant: tag first, then show, then log. Unlike the
            // interval variant, no timeout is passed.
            SmartInterstitialAd.adComeFrom = showFrom
            SmartInterstitialAd.doShowAd(activity, adListener, useBothBAd)
            FirebaseHelper.logEvent("show_interstitial", Bundle().apply {
                putString("from", showFrom)
            })
        }

        /**
         * Show interstitial no matter what
         * @param adListener callback will be called when ad has been shown
         * @param useBothBAd indicate the load both Admob and Unity ads
         */
        @JvmStatic
        fun forceShowInterstitial(
            activity: Activity?,
            adListener: AdListener? = null,
            useBothBAd: Boolean = false,
            showFrom: String = "unknown"
        ) {
            SmartInterstitialAd.adComeFrom = showFrom
            // The show goes through doForceShowAd, so the interval check used by
            // showInterstitialAdWithInterval is not applied here.
            SmartInterstitialAd.doForceShowAd(activity, adListener, useBothBAd)
            FirebaseHelper.logEvent("force_show_interstitial", Bundle().apply {
                putString("from", showFrom)
            })
        }

        /**
         * Show rewarded ad by Admob/Unity ads
         * @param fullScreenContentCallback The listener to be notified when the ad has been show
         * @param cbDismissLoadingDialog this callback will be called when ads have been loaded (success/failed)
         */
        @JvmStatic
        fun showRewardedAd(
            activity: Activity?,
            fullScreenContentCallback: FullScreenContentCallback,
            cbDismissLoadingDialog: (BRewardedAd?) -> Unit
        ) {
            if (activity == null) {
                // With no activity, the loading-dialog callback gets null, the same value it gets
                // after a load failure.
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(-100, "", ""))
                cbDismissLoadingDialog(null)
                return
            }

            val adsCallback = object : BRewardedAdLoadCallback {
                override fun onAdmobAdLoaded(bRewardedAd: BRewardedAd, rewardedAd: RewardedAd) {
                    bRewardedAd.showAd(activity, fullScreenContentCallback)
                    // The loaded BRewardedAd is passed after showAd, so a non-null argument means
                    // showing was attempted.
                    cbDismissLoadingDialog(bRewardedAd)
                }

                override fun onUnityAdLoaded(bRewardedAd: BRewardedAd, placementId: String) {
                    bRewardedAd.showAd(activity, fullScreenContentCallback)
                    cbDismissLoadingDialog(bRewardedAd)
                }

                override fun onAdFailedToLoad() {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(-100, "", ""))
                    // Null here lets the caller tell a failed load apart from a shown ad.
                    cbDismissLoadingDialog(null)
                }
            }
            BRewardedAd.load(activity, adsCallback)
        }

        /**
         * Load Admob interstitial ad
         * @param adUnitId: you can get on Admob Dashboard for release
         */
        @JvmStatic
        fun loadInterstitialAd(
            context: Context?,
            adUnitId: String?,
            onAdLoaded: (InterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            // The returned Boolean comes straight from SmartInterstitialAd.
            return SmartInterstitialAd.loadInterstitialAd(context, adUnitId, onAdLoaded, onAdFailedToLoad)
        }

        /**
         * Load Ad Manager interstitial ad
         * @param adUnitId: you can get on Admob Dashboard for release
         */
        @JvmStatic
        fun loadAdManagerInterstitialAd(
            context: Context?,
            adUnitId: String?,
            onAdLoaded: (AdManagerInterstitialAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ): Boolean {
            return SmartInterstitialAd.loadAdManagerInterstitialAd(context, adUnitId, onAdLoaded, onAdFailedToLoad)
        }

        /**
         * Show Banner/Collapsible ad
         *
         * @param isReloading Load new ads
         *
         * @return AdmobBannerAds object, can be null if bannerLayout or activity is null
         */
        @JvmStatic
        fun showBannerAd(
            activity: Activity?,
            bannerLayout: FrameLayout?,
            isReloading: Boolean = false,
            isCollapsibleBanner: Boolean = true
        ): AdmobBannerAds? {

            // A collapsible banner is used only when the library setting and the caller's flag are
            // both true. Setting either to false gives a normal banner.
            val useCollapsibleAd =
                BLibInitializer.getInstance().useCollapsibleBanner && isCollapsibleBanner
            // Collapsible banners are always anchored to the bottom; NONE marks a normal banner.
            val collapsiblePositionType =
                if (useCollapsibleAd) CollapsiblePositionType.BOTTOM else CollapsiblePositionType.NONE

            // If either the activity or the layout is null, no load is attempted and null is
            // returned.
            return if (activity != null && bannerLayout != null) {
                AdmobBannerAds.loadBannerAd(
                    activity,
                    bannerLayout,
                    useCollapsibleAd,
                    isReloading,
                    collapsiblePositionType
                )
            } else null
        }

    }
}
