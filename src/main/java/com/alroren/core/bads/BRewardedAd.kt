/*
 * Loads and shows one AdMob rewarded ad per instance, created only through the companion load and
 * answered through a BRewardedAdLoadCallback. A load resets the flags inherited from
 * BaseAdManager, sends the request and arms an 8000 ms timeout on the main handler, and failed
 * attempts retry at once. Whichever settles first (the loaded ad, the timeout or the final
 * failure) decides the single outcome the callback hears. Showing wraps the caller's
 * FullScreenContentCallback to add logging, and paid events go to AdjustHelper and then
 * adValueCallback.
 */
package com.alroren.core.bads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alroren.core.BLibInitializer
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

@SuppressLint("StaticFieldLeak")
class BRewardedAd private constructor(
    enableLoadTimeout: Boolean = true
) :
    BaseAdManager(BAdType.RewardedAd, enableLoadTimeout) {

    /**
     * Optional extra receiver of paid events, called after AdjustHelper has been told.
     */
    var adValueCallback: ITrackAdValue<AdValue, RewardedAd>? = null
    /**
     * Set on every successful load, even one that arrives after the timeout, and cleared on
     * dismiss; while it is null, showAd returns false.
     */
    private var rewardedAd: RewardedAd? = null

    companion object {
        @JvmStatic
        fun load(context: Context?, loadCallback: BRewardedAdLoadCallback){
            // A null context fails at once, without creating a manager or arming a timeout.
            if (context == null){
                return loadCallback.onAdFailedToLoad()
            }
            // Each load gets a fresh instance, so retry starts at zero and startingLoad marks when
            // this load began.
            BRewardedAd().loadAd(context, loadCallback)
        }
    }

    private fun loadAd(context: Context, loadCallback: BRewardedAdLoadCallback) {
        adLoaded.set(false)
        adFailedToLoad.set(0)
        loadAdCallback = loadCallback
        loadRewardedAdmob(context)
        if (hasLoadAdTimeoutHandler) {
            mHandler.postDelayed(loadAdTimeoutRunnable, LOAD_AD_TIMEOUT_MS)
        }
    }

    fun loadRewardedAdmob(context: Context) {
        // Debug mode uses a fixed unit id; otherwise the string resource id from BLibInitializer
        // is read, with 0 meaning none is set, in which case an event is logged and a fixed
        // fallback string is still passed to load.
        val unitId: String = if (BLibInitializer.isDebugMode()) {
            "ca-app-pub-3940256099942544/5224354917"
        }
        else if (BLibInitializer.instance.admobRewardedAdUnit != 0){
            context.getString(BLibInitializer.instance.admobRewardedAdUnit)
        }
        else{
            FirebaseHelper.logEvent("none_unit_rewarded_ads")
            "none-admob-id"
        }

        val adRequest: AdRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(context, unitId, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The first five failures bring retry to 1 through 5, and each one relaunches
                    // the request with no delay; the sixth failure, or any failure 8000 ms or more
                    // after this instance was built, ends in reportAdFailedToLoad.
                    retry++
                    // Retry while under MAX_RETRY attempts and within AD_TIMEOUT since this manager was created
                    if (retry <= MAX_RETRY && System.currentTimeMillis() - startingLoad < AD_TIMEOUT) {
                        loadRewardedAdmob(context)
                        val bundle = Bundle().apply {
                            putString("retry_time", retry.toString())
                        }
                        FirebaseHelper.logEvent("AdmobRewarded_retry_load",bundle)
                    } else {
                        FirebaseHelper.logEvent("AdmobRewarded_FailedToLoad")
                        reportAdFailedToLoad()
                    }
                }


                override fun onAdLoaded(ad: RewardedAd) {
                    // The ad and the retry reset are stored before the check below, so an ad that
                    // lands after the timeout is kept for showAd but never announced.
                    this@BRewardedAd.rewardedAd = ad
                    this@BRewardedAd.retry = 0
                    // This fails if the timeout already claimed the flag, so the callback gets
                    // either onAdmobAdLoaded or onAdFailedToLoad, never both.
                    if (adLoaded.compareAndSet(false, true)) {
                        rewardedAd?.let { ad->
                            ad.onPaidEventListener = OnPaidEventListener { adValue ->
                                handlePaidEvent(ad, this@BRewardedAd, adValue)
                            }
                        }
                        if (hasLoadAdTimeoutHandler) {
                            mHandler.removeCallbacks(loadAdTimeoutRunnable)
                        }
                        (loadAdCallback as? BRewardedAdLoadCallback)?.onAdmobAdLoaded(this@BRewardedAd, ad)
                    }
                }
            })
    }

    private fun handlePaidEvent(rewardedAd: RewardedAd, adManager: BRewardedAd,adValue: AdValue){
        AdjustHelper.handleRewardedAdRevenue(rewardedAd,adValue)
        adManager.adValueCallback?.onAdValue(adValue,rewardedAd)
    }

    private fun showRewardedAdmob(activity: Activity,callback: FullScreenContentCallback): Boolean {
        if (rewardedAd == null)  {
            return false
        }
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                // A shown ad cannot be shown again, so a later showAd needs a new load.
                rewardedAd = null
                callback.onAdDismissedFullScreenContent()
                UniversalAdFactory.updateLastTimeAdClose()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onAdFailedToShowFullScreenContent(adError)
                val bundle = Bundle().apply {
                    putString("type","Admob")
                }
                FirebaseHelper.logEvent("BRewarded_FailedToShow",bundle)
            }

            override fun onAdImpression() {
                callback.onAdImpression()
                val bundle = Bundle().apply {
                    putString("type","Admob")
                }
                FirebaseHelper.logEvent("BRewarded_impr",bundle)
                FirebaseHelper.logEvent("rewarded_ad_impr")
            }

            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }
        }

        // The reward listener only sets isRewarded; returning true means show was requested, and
        // failures to show arrive later through onAdFailedToShowFullScreenContent.
        rewardedAd?.show(activity) {
            isRewarded = true
        }
        return true
    }

    fun showAd(activity: Activity?, fullScreenContentCallback: FullScreenContentCallback): Boolean {
        if (activity == null) return false
        return showRewardedAdmob(activity,fullScreenContentCallback)
    }


}
