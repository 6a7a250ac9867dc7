/*
 * Loads one AdMob native ad with a caller-chosen media aspect ratio and mute setting, and passes
 * the ad, or a failure, to the caller's lambdas.
 */
package com.alroren.core.bads

import android.content.Context
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object FullNativeAd {
    /**
     * Attaches the revenue listener before handing the ad over, so paid events from the caller's
     * use of the ad reach AdjustHelper.
     */
    private fun notifyNativeAdLoaded(onAdLoaded: (NativeAd) -> Unit, nativeAd: NativeAd) {
        nativeAd.setOnPaidEventListener { adValue ->
            reportNativeAdRevenue(nativeAd, adValue)
        }
        onAdLoaded.invoke(nativeAd)
    }

    private fun reportNativeAdRevenue(nativeAd: NativeAd, adValue: AdValue) {
        AdjustHelper.handleNativeAdRevenue(nativeAd,adValue)
    }

    @JvmStatic
    fun loadFullNativeAd(
        context: Context?, adUnit: String?, onAdLoaded: (NativeAd) -> Unit, onAdFailedToLoad: () -> Unit, mediaAspectRatio: Int = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY, startMuted: Boolean = false,
    ){
        // A null context or unit id returns without calling either lambda, so the caller gets no
        // result at all.
        if (context == null || adUnit == null )return

        val builder = AdLoader.Builder(context,adUnit)
        // startMuted defaults to false, so video starts with sound unless the caller asks
        // otherwise.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(startMuted)
            .setCustomControlsRequested(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(mediaAspectRatio)
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        builder.forNativeAd {
            notifyNativeAdLoaded(onAdLoaded,it)
        }

        // This listener only logs impression and load events; the loaded ad itself arrives through
        // forNativeAd above, and a failure reaches the caller's lambda without the error.
        builder.withAdListener(object : AdListener() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdFailedToLoad.invoke()
            }

            override fun onAdImpression() {
                FirebaseHelper.logEvent("native_ad_impr")
            }

            override fun onAdLoaded() {
                FirebaseHelper.logEvent("full_native_ad_loaded")
            }
        })

        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
