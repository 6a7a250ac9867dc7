/*
 * Exit-confirmation screen: initBinding inflates the layout for BaseFragment, initView loads a
 * native ad with a shimmer placeholder and wires the Stay and Exit buttons, and onFirebaseLogEvent
 * records the screen view.
 */
package com.alroren.livewallpaper.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentExitAppBinding
import com.alroren.livewallpaper.utils.AdsUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView

class ExitAppFragment : BaseFragment<FragmentExitAppBinding>() {

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExitAppBinding {
        return FragmentExitAppBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_exit_app")
    }

    override fun initView() {
        // Load Native Ad with shimmer effect
        val shimmerContainer: ShimmerFrameLayout = binding.layoutNativeAd.shimmerLayout
        val nativeAdView: NativeAdView = binding.layoutNativeAd.adView

        AdsUtils.loadNativeAdWithShimmer(this, shimmerContainer, nativeAdView)

        binding.btnStay.setOnClickListener {
            // Stay delegates to the fragment's back handling from BaseFragment, so it behaves like
            // a back press.
            onBackPressed()
        }

        binding.btnExit.setOnClickListener {
            // Finishes the hosting activity; if the fragment is no longer attached, activity is
            // null and the click does nothing.
            activity?.finish()
        }
    }
}
