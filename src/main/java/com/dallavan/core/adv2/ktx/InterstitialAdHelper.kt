/*
 * Provides one process-wide interstitial manager that holds at most one loaded ad along with a
 * shared cooldown. loadAd records the ad unit id and premium flag, then fetches an ad into
 * mInterstitialAd. showAd displays that ad only when the user is not premium, the cooldown since
 * the last dismissal has passed, and an ad is ready. After dismissal it records the close time and
 * preloads the next ad with the stored unit id. In every case where no ad is shown, the caller's
 * onAdClosed fires right away so its flow can continue.
 */
package com.dallavan.core.adv2.ktx

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdHelper private constructor() {
    private var adUnitId: String? = null
    /**
     * Milliseconds since epoch. The initial value of 0 means the first showAd call is never
     * blocked by the cooldown.
     */
    private var lastTimeAdClosed: Long = 0
    var isPremium: Boolean = false
    private var mInterstitialAd: InterstitialAd? = null
    private var adIntervalTime = AD_TIME_INTERVAL

    companion object {
        private const val AD_TIME_INTERVAL = (15 * 1000L)

        @JvmStatic
        val instance: InterstitialAdHelper
            get() = Holder.INSTANCE
    }

    /**
     * INSTANCE is created when Holder is first accessed, so every caller of instance gets the same
     * object.
     */
    object Holder {
        val INSTANCE = InterstitialAdHelper()
    }

    fun loadAd(
        context: Context?,
        adUnitId: String,
        isPremium: Boolean = false,
        callback: InterstitialAdLoadCallback? = null,
    ) {
        // Stored before the premium check so that reloads triggered from showAd reuse this unit id
        // and flag.
        this.adUnitId = adUnitId
        this.isPremium = isPremium
        if (isPremium) return
        val adRequest = AdRequest.Builder().build()
        // A null context loads nothing, and the callback is never invoked.
        context?.let {
            InterstitialAd.load(it, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    callback?.onAdFailedToLoad(adError)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    callback?.onAdLoaded(interstitialAd)
                }
            })
        }

    }

    fun showAd(
        activity: Activity?,
        listener: AdListener? = null
    ) {
        if (isPremium) {
            listener?.onAdClosed(); return
        }
        // Example: if the ad closed at t=100000 and showAd runs at t=110000, the gap is 10000,
        // which is below the 15000 default, so no ad is shown.
        if (System.currentTimeMillis() - lastTimeAdClosed < adIntervalTime) {
            listener?.onAdClosed(); return
        }
        // The safe call skips this assignment when no ad is loaded; that case is handled in the
        // else branch below.
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mInterstitialAd = null
                lastTimeAdClosed = System.currentTimeMillis()
                // The reload passes no callback, so its outcome only updates mInterstitialAd.
                adUnitId?.let { loadAd(activity?.applicationContext, it, isPremium) }
                listener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAd = null
                listener?.onAdClosed()
            }

            override fun onAdShowedFullScreenContent() {
                listener?.onAdOpened()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdImpression() {
                listener?.onAdImpression()
            }
        }
        if (mInterstitialAd != null && activity != null) {
            mInterstitialAd?.show(activity)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            // Starts a load for the next call, but this call still reports closed immediately
            // instead of waiting for the ad.
            adUnitId?.let { loadAd(activity?.applicationContext, it, isPremium) }
            listener?.onAdClosed()
        }
    }

    fun setAdIntervalTime(adIntervalTime: Long) {
        this.adIntervalTime = adIntervalTime
    }

    /**
     * Lets callers set the cooldown's starting point, for example to restore it across app
     * launches.
     */
    fun updateLastTimeAdClosed(lastTimeAdClosed: Long) {
        this.lastTimeAdClosed = lastTimeAdClosed
    }
}
