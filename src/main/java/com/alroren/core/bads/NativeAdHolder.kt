/*
 * Keeps one process-wide pool of loaded native ads, each stamped with its load time, and offers
 * static entry points to fill the pool and draw from it. loadAd builds an AdLoader whose success
 * callback adds entries under the nativeList lock. Its failure listener counts consecutive
 * failures up to MAX_RETRY and reloads one ad while the pool is empty. getNativeAd picks a random
 * entry, drops it once it is older than NATIVE_AD_TIMEOUT, and schedules a refill on the main
 * thread when the pool is empty or an entry expired. loadNativeAd is a separate one-shot load that
 * reports to caller callbacks and also adds its ads to the shared pool.
 */
package com.alroren.core.bads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.random.Random

/**
 * In-memory pool of loaded native ads plus the single-shot loader APIs.
 */
class NativeAdHolder private constructor() {

    /**
     * getNativeAd, loadAd and loadNativeAd add and remove entries while synchronized on this list,
     * but isAdsEmpty and both failure listeners read it without the lock.
     */
    val nativeList: ArrayList<NativeAdEntry<NativeAd, Long>> = ArrayList()
    private val random: Random
    /**
     * Bound to the main looper, so refills posted from getNativeAd run on the UI thread whatever
     * thread called it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Counts consecutive failures across all loadAd calls. Any successful load resets it to 0, so
     * it limits only failures in a row.
     */
    private var retry = 0
    private val MAX_RETRY = 5

    init {
        // Time-seeded xorshift generator, warmed up before first use
        random = Random(System.currentTimeMillis())
    }

    /**
     * Returns null when the pool is empty and asks for a refill 500 ms later. A fresh entry stays
     * in the pool, so the same ad can be returned again. An expired entry is removed and a refill
     * is scheduled, yet that same ad is still returned.
     */
    private fun getNativeAd(context: Context): NativeAd? {
        synchronized(nativeList) {
            try {
                if (nativeList.isEmpty()) {
                    mHandler.postDelayed({
                        loadAd(context, NUMBER_OF_NATIVE_ADS)
                        FirebaseHelper.logEvent("load_more_native_ad")
                    }, 500L)
                    return null
                }
                // The upper bound is exclusive, so with three entries the index is 0, 1 or 2.
                val index = random.nextInt(0, nativeList.size)
                val entry = nativeList[index]
                // An ad loaded at time t and read at t + 600001 ms exceeds the timeout and is
                // removed.
                if (System.currentTimeMillis() - entry.timestamp > NATIVE_AD_TIMEOUT.toLong()) {
                    nativeList.removeAt(index)
                    mHandler.postDelayed({
                        loadAd(context, NUMBER_OF_NATIVE_ADS)
                        FirebaseHelper.logEvent("load_more_native_ad")
                    }, 500L)
                }
                return entry.ad
            } catch (e: Exception) {
                return null
            }
        }
    }

    private fun loadAd(context: Context, numAd: Int = 1, isStartMuted: Boolean = true) {
        // With a non-Activity context nothing loads, so a refill posted from getNativeAd with an
        // application context has no effect.
        if (context !is Activity) return

        // Debug mode uses a fixed unit id. Otherwise the string resource id from BLibInitializer
        // is used, and 0 means unset: an event is logged and a literal placeholder id is passed
        // on.
        val adUnitId = if (BLibInitializer.isDebugMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else if (BLibInitializer.instance.admobNativeAdUnit != 0) {
            context.getString(BLibInitializer.instance.admobNativeAdUnit)
        } else {
            FirebaseHelper.logEvent("none_unit_native_ads")
            "none"
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(isStartMuted)
            .setCustomControlsRequested(true)
            .build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .forNativeAd { nativeAd ->
                synchronized(nativeList) {
                    if (nativeAd != null) {
                        retry = 0
                        nativeList.add(NativeAdEntry(nativeAd, System.currentTimeMillis()))
                        nativeAd.setOnPaidEventListener { AdjustHelper.handleNativeAdRevenue(nativeAd, it) }
                        FirebaseHelper.logEvent("native_ad_loaded")
                    }
                }
            }
            .withAdListener(object : AdListener() {
                // The count rises before the check, so with MAX_RETRY 5 the sixth failure in a row
                // logs and stops. A retry runs only when the pool is empty, and it always asks for
                // one ad with muted video, whatever numAd and isStartMuted were.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    retry += 1
                    if (retry > MAX_RETRY) {
                        FirebaseHelper.logEvent("native_ad_failed_load")
                        return
                    }
                    if (nativeList.isEmpty()) {
                        loadAd(context)
                        val bundle = Bundle()
                        bundle.putString("retry_time", retry.toString())
                        FirebaseHelper.logEvent("native_ad_retry_load", bundle)
                    }
                }

                override fun onAdImpression() {
                    FirebaseHelper.logEvent("native_ad_impr")
                }
            })
            .build()

        // NUMBER_OF_NATIVE_ADS and the default are both 1, so every call made from this class
        // takes the single-ad branch.
        if (numAd > 1) adLoader.loadAds(AdManagerAdRequest.Builder().build(), numAd)
        else adLoader.loadAd(AdManagerAdRequest.Builder().build())

        FirebaseHelper.logEvent("load_native_ad")
    }

    /**
     * The instance is created on first access to this object, which the JVM's class initialization
     * guards.
     */
    object Holder {
        @SuppressLint("StaticFieldLeak")
        val INSTANCE = NativeAdHolder()
    }

    companion object {
        private const val NUMBER_OF_NATIVE_ADS = 1
        private const val NATIVE_AD_TIMEOUT = 600000 // 10 minutes

        @JvmStatic
        private val instance: NativeAdHolder
            get() = Holder.INSTANCE

        @JvmStatic
        fun doLoadNativeAds(context: Context) {
            instance.loadAd(context)
        }

        @JvmStatic
        fun doLoadNativeAds2(activity: Activity) {
            instance.loadAd(activity)
        }

        @JvmStatic
        fun getRandomNativeAd(context: Context) = instance.getNativeAd(context)

        @JvmStatic
        fun getRandomNativeAd2(context: Activity) = instance.getNativeAd(context)

        @JvmStatic
        fun isAdsEmpty(): Boolean {
            return instance.nativeList.isEmpty()
        }

        @JvmStatic
        fun loadNativeAd(
            activity: Activity?,
            adUnitId: String,
            onAdLoaded: (NativeAd) -> Unit,
            onAdFailedToLoad: () -> Unit,
            startMute: Boolean = true
        ) {
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(startMute)
                .setCustomControlsRequested(true)
                .build()

            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            // This check runs after the options are built, so a null activity returns without
            // calling either callback.
            if (activity == null) return

            val adLoader = AdLoader.Builder(activity, adUnitId)
                .withNativeAdOptions(adOptions)
                .forNativeAd { nativeAd ->
                    if (nativeAd != null) {
                        // Ads loaded here join the shared pool under the nativeList lock that
                        // getNativeAd and loadAd take.
                        synchronized(instance.nativeList) {
                            instance.nativeList.add(
                                NativeAdEntry(
                                    nativeAd,
                                    System.currentTimeMillis()
                                )
                            )
                        }

                        nativeAd.setOnPaidEventListener { AdjustHelper.handleNativeAdRevenue(nativeAd, it) }
                        onAdLoaded.invoke(nativeAd)
                    }
                }
                .withAdListener(object : AdListener() {
                    // On failure it falls back to the first pooled ad, reports that ad through
                    // onAdLoaded and leaves it in the pool. These failures do not count toward
                    // retry.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (instance.nativeList.isEmpty()) {
                            FirebaseHelper.logEvent("native_ad_failed_load")
                            onAdFailedToLoad.invoke()
                            return
                        }
                        val ad = instance.nativeList.first().ad
                        onAdLoaded.invoke(ad)
                        FirebaseHelper.logEvent("native_ad_loaded")
                    }

                    override fun onAdImpression() {
                        FirebaseHelper.logEvent("native_ad_impr")
                    }

                    override fun onAdLoaded() {
                        FirebaseHelper.logEvent("native_ad_loaded")
                    }
                })
                .build()

            // Unlike loadAd, this builds a plain AdRequest and always asks for a single ad.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}

/**
 * One pooled ad and the time it was loaded.
 */
data class NativeAdEntry<A, T>(val ad: A, val timestamp: T)
