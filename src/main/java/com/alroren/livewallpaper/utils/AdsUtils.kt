/*
 * Collects the app's ad calls in one companion so screens call these names. Most members pass
 * their arguments straight on to FullNativeAd, BUtils or UniversalAdFactory. Only the shimmer path
 * adds its own visibility handling.
 */
package com.alroren.livewallpaper.utils

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.FullNativeAd
import com.alroren.core.bads.NativeAdHolder
import com.alroren.livewallpaper.R
import com.dallavan.core.BUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** The app's ad calls, handed on to the ad libraries. */
class AdsUtils {
    companion object {
        /**
         * Loads a native ad into [nativeAdView]; the shimmer shows until the load ends. A failed
         * load hides both. [setChoiceAlign] binds the layout's media view, where it has one.
         */
        fun loadNativeAdWithShimmer(
            fragment: Fragment,
            shimmerFrameLayout: ShimmerFrameLayout,
            nativeAdView: NativeAdView,
            setChoiceAlign: Boolean = true,
            @StringRes admobId: Int = R.string.admob_native_id
        ) {
            // The ad view stays hidden until an ad has been bound, so an empty template never
            // shows. A failed load leaves it hidden.
            nativeAdView.visibility = View.GONE
            NativeAdHolder.loadNativeAd(fragment.activity, fragment.getString(admobId), { nativeAd ->
                if (fragment.view != null) {
                    shimmerFrameLayout.visibility = View.GONE
                    // True only when asked for and the layout has an R.id.ad_media view. A layout
                    // without one is bound without media, even when setChoiceAlign is true.
                    val withMedia = setChoiceAlign && nativeAdView.findViewById<View>(R.id.ad_media) != null
                    BUtils.populateNativeAdView(nativeAd, nativeAdView, withMedia)
                }
            }, {
                shimmerFrameLayout.visibility = View.GONE
            })
        }

        fun loadFullNativeAd(
            activity: Activity?,
            adUnit: String,
            onAdLoaded: (NativeAd) -> Unit,
            onAdFailedToLoad: () -> Unit
        ) = FullNativeAd.loadFullNativeAd(activity, adUnit, onAdLoaded, onAdFailedToLoad)

        fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
            disableGravity: Boolean,
            showIcon: Boolean
        ) = BUtils.populateNativeAdView(nativeAd, adView, disableGravity, showIcon)

        fun showInterstitialAd(activity: Activity?) = UniversalAdFactory.showInterstitialAd(activity)

        fun forceShowInterstitialAd(activity: Activity?, intervalMs: Long) =
            UniversalAdFactory.showInterstitialAdWithInterval(activity, intervalMs = intervalMs)
    }
}
