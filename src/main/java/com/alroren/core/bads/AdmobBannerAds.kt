/*
 * Builds one AdMob banner for an activity and starts its load: loadBannerAd picks the unit id,
 * sizes the view to the screen width, wires revenue and analytics callbacks, swaps the view into
 * the container and sends the request. The returned wrapper only holds the AdView; load results
 * arrive through the listener, not through it.
 */
package com.alroren.core.bads

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * A banner AdView with the library's banner unit, placed in the given container.
 */
class AdmobBannerAds private constructor(val adView: AdView) {

    companion object {
        /**
         * A collapsible banner asks for it with the AdMob extra "collapsible" at its position.
         */
        @JvmStatic
        fun loadBannerAd(
            activity: Activity,
            container: FrameLayout,
            useCollapsible: Boolean,
            isReloading: Boolean,
            collapsiblePositionType: CollapsiblePositionType
        ): AdmobBannerAds? {
            // Debug mode uses a fixed unit id. Otherwise the library's string resource id is read,
            // and 0 means no unit was configured: that logs "none_unit_banner_ads" and uses the
            // literal "none".
            val adUnit = if (BLibInitializer.isDebugMode()) "ca-app-pub-3940256099942544/6300978111"
            else if (BLibInitializer.instance.admobBannerAdUnit != 0) activity.getString(BLibInitializer.instance.admobBannerAdUnit)
            else {
                FirebaseHelper.logEvent("none_unit_banner_ads")
                "none"
            }

            val adView = AdView(activity)
            adView.adUnitId = adUnit
            // Anchored adaptive size for the full screen width in dp.
            val metrics = activity.resources.displayMetrics
            // For example, widthPixels 1080 at density 2.625 gives 411 dp, because toInt drops the
            // .43.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt()))
            adView.setOnPaidEventListener { adValue -> AdjustHelper.handleBannerAdRevenue(adView, adValue) }
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    FirebaseHelper.onBannerAdFailedToLoad()
                }

                override fun onAdClicked() {
                    FirebaseHelper.onBannerAdClicked()
                }

                override fun onAdImpression() {
                    FirebaseHelper.onBannerAdImpr()
                }
            }

            // Clearing first keeps one banner per container, so a reload replaces the old AdView
            // instead of stacking a second one.
            container.removeAllViews()
            container.addView(adView)
            val request = AdRequest.Builder()
            // Both conditions must hold. BOTTOM sends the value "bottom", the lowercased enum
            // name; NONE sends a plain request.
            if (useCollapsible && collapsiblePositionType != CollapsiblePositionType.NONE) {
                request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                    putString("collapsible", collapsiblePositionType.name.lowercase())
                })
            }
            adView.loadAd(request.build())
            return AdmobBannerAds(adView)
        }
    }
}
