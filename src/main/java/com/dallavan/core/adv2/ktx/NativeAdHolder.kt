/*
 * Caches up to MAX_NATIVE_AD Google Mobile Ads native ads for a single ad unit. preloadNativeAds
 * stores the unit and premium flag, and when the cache has room it starts an AdLoader whose per-ad
 * callback passes each ad to addLoadedAd. getRandomNativeAd picks a cached ad, removes it once it
 * is older than AD_TIMEOUT, and schedules a one-ad reload on the main looper. Those reloads use
 * the stored unit, so preloadNativeAds must have run at least once. Premium mode makes both paths
 * return early.
 */
package com.dallavan.core.adv2.ktx

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdHolder private constructor() {

  companion object {
    const val MAX_NATIVE_AD = 3

    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private const val AD_TIMEOUT = 15 * 60 * 1000L // milliseconds
    @JvmStatic
    val instance: NativeAdHolder
      get() = Holder.INSTANCE
  }

  object Holder {
    val INSTANCE = NativeAdHolder()
  }

  /**
   * loadedTimeMs is the System.currentTimeMillis value taken when the ad is added, and it is
   * compared against AD_TIMEOUT.
   */
  data class NativeAdObject(val nativeAd: NativeAd, val loadedTimeMs: Long)

  private var isPremium = false
  private var adUnitId: String? = null
  private val nativeAdList = ArrayList<NativeAdObject>()
  /**
   * Handler on the main looper, so the delayed reloads run on the UI thread.
   */
  private val mHandler = Handler(Looper.getMainLooper())

  /**
   * Does nothing until preloadNativeAds has stored a unit, and requests only one ad.
   */
  private fun preloadStoredUnit(context: Context?, isPremium: Boolean) {
    adUnitId?.let { preloadNativeAds(context, it, isPremium, null, 1) }
  }

  private fun preloadStoredUnitRetry(context: Context?, isPremium: Boolean) {
    adUnitId?.let { preloadNativeAds(context, it, isPremium, null, 1) }
  }

  /**
   * Load callbacks can outnumber the free slots, because each load asks for adCount ads. Ads that
   * arrive once the list is full are destroyed.
   */
  private fun addLoadedAd(ad: NativeAd) {
    synchronized(this) {
      if (nativeAdList.size < MAX_NATIVE_AD) {
        nativeAdList.add(NativeAdObject(ad, System.currentTimeMillis()))
      } else {
        ad.destroy()
      }
    }
  }

  fun getRandomNativeAd(
      context: Context?,
      isPremium: Boolean = false
  ): NativeAd? {
    synchronized(this) {
      // The stored flag also applies to later calls to preloadNativeAds.
      this.isPremium = isPremium
      if (isPremium) {
        return null
      }

      // Random offset plus a slowly changing time component picks the cached ad
      val index = (0..100).random() + (System.currentTimeMillis() / (1000 * 100)).toInt()
      return if (nativeAdList.isNotEmpty()) {
        // For example, a random value of 40 plus 1700000000000 / 100000 = 17000000 gives 17000040,
        // and with 3 cached ads 17000040 % 3 = 0 selects the first ad.
        val nativeAd = nativeAdList[index % nativeAdList.size]
        // An expired ad is still returned to this caller, but it is removed from the list so it is
        // not handed out again, and a replacement load starts 500 ms later.
        if (System.currentTimeMillis() - nativeAd.loadedTimeMs > AD_TIMEOUT) {
          nativeAdList.removeAt(index % nativeAdList.size)
          mHandler.postDelayed({ preloadStoredUnit(context, isPremium) }, 500L)
        }
        nativeAd.nativeAd
      } else {
        // When the cache is empty this call returns null, and a single-ad load is queued so that a
        // later call can succeed.
        mHandler.postDelayed({ preloadStoredUnitRetry(context, isPremium) }, 500L)
        null
      }
    }
  }

  fun preloadNativeAds(
      context: Context?,
      adUnitId: String,
      isPremium: Boolean = false,
      listener: AdListener? = null,
      adCount: Int = MAX_NATIVE_AD
  ) {
    this.isPremium = isPremium
    this.adUnitId = adUnitId
    if (isPremium) {
      return
    }

    // Only the current size is checked, so a request for adCount ads can overfill the list;
    // addLoadedAd destroys the extra ads.
    if (nativeAdList.size < MAX_NATIVE_AD && context != null) {
      AdLoader.Builder(context, adUnitId)
          .forNativeAd { ad ->
            addLoadedAd(ad)
          }
          .withAdListener(object : AdListener() {
            // Events are forwarded only when a listener was given; otherwise they are dropped.
            override fun onAdClicked() {
              listener?.onAdClicked()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
              listener?.onAdFailedToLoad(error)
            }

            override fun onAdImpression() {
              listener?.onAdImpression()
            }

            override fun onAdLoaded() {
              listener?.onAdLoaded()
            }
          })
          .build()
          .loadAds(AdRequest.Builder().build(), adCount)
    }
  }

  fun size(): Int {
    // Locked so that the size read is consistent with concurrent adds and removals.
    synchronized(this) {
      return nativeAdList.size
    }
  }
}
