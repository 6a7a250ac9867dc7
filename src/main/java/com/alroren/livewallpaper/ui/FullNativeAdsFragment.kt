/*
 * Full-screen native ad page hosted as a child of IntroFragment or DownloadWallpaperFragment.
 * initView requests the ad. On load it fills nativeAdView, hides the loading view and reveals the
 * close button after one second; on failure it only logs. A close click tells the parent to move
 * on. Pending timeout callbacks on the main-looper handler are removed on load, failure and
 * onDestroyView.
 */
package com.alroren.livewallpaper.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentFullNativeAdBinding
import com.alroren.livewallpaper.utils.AdsUtils

class FullNativeAdsFragment : BaseFragment<FragmentFullNativeAdBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        if (!isAdded) return@Runnable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFullNativeAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_full_native")
    }

    override fun initView() {
        AdsUtils.loadFullNativeAd(
            activity,
            getString(R.string.admob_full_native_id_intro),
            onAdLoaded = { nativeAd ->
                if (!isAdded) return@loadFullNativeAd
                handler.removeCallbacks(timeoutRunnable)
                handler.post {
                    // isAdded is checked again because the posted block runs later, when the
                    // fragment may already be detached.
                    if (isAdded) {
                        showClose()
                        binding.loadingView.visibility = View.GONE
                    }
                }
                AdsUtils.populateNativeAdView(nativeAd, binding.nativeAdView, true, false)
                FirebaseHelper.logEvent("intro_full_native_show")
            },
            onAdFailedToLoad = {
                if (!isAdded) return@loadFullNativeAd
                handler.removeCallbacks(timeoutRunnable)
                FirebaseHelper.logEvent("intro_full_native_load_failed")
            }
        )
        binding.closeAd.setOnClickListener {
            // Copying to a local val lets the is-checks smart-cast it, which the Fragment property
            // itself does not allow.
            val parentFragment = parentFragment
            if (parentFragment is IntroFragment) {
                parentFragment.nextPage()
            }

            // If the parent is neither type, the click only logs the event below.
            if (parentFragment is DownloadWallpaperFragment) {
                parentFragment.closeFullNativeAd()
            }

            FirebaseHelper.logEvent("intro_full_native_click_close")
        }
    }

    private fun showClose() {
        // Example: if the ad loads at time t, the close button appears at about t + 1000 ms, so
        // the user sees the ad for at least a second.
        handler.postDelayed({
            if (!isAdded) return@postDelayed
            binding.closeAd.visibility = View.VISIBLE
        }, 1000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the timeout callback here keeps it from running once the view is gone.
        handler.removeCallbacks(timeoutRunnable)
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFullNativeAdBinding {
        return FragmentFullNativeAdBinding.inflate(inflater, container, false)
    }
}
