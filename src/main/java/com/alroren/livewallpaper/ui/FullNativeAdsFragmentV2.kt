/*
 * Shows a full-screen native ad with a close button, then hands control back when the user closes
 * it. A caller builds it through newInstance, which sets the ad unit id, the close callback and
 * the dummy flag on the instance. initView then starts the ad load, fills the ad view when the ad
 * arrives and wires the close button. In dummy mode a hint text is shown and the close button
 * stays hidden until a remote-config delay after the ad loads. Closing first notifies a
 * DownloadWallpaperFragment or LanguageFragment parent, then runs the callback.
 */
package com.alroren.livewallpaper.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentFullNativeAdV2Binding
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.RemoteConfigExt

class FullNativeAdsFragmentV2 : BaseFragment<FragmentFullNativeAdV2Binding>() {
    /**
     * When true, the close button stays hidden after a successful load until the remote-config
     * delay runs out; a failed load still shows it at once.
     */
    private var isDummy: Boolean = false

    /**
     * Runs after any parent notification in onCloseAdClick; when it is null, only the parent is
     * told.
     */
    private var onAdClosed: (() -> Unit)? = null

    /**
     * Tied to the main looper, so posted visibility changes run on the UI thread whatever thread
     * the ad callbacks arrive on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays empty until newInstance sets it; initView falls back to the string resource while it
     * is still empty.
     */
    private var nativeAdUnitId: String = ""
    private fun onCloseAdClick(view: View){
        // The parent can be only one of these two types, so at most one of the two parent calls
        // runs, followed by the callback.
        if(parentFragment is DownloadWallpaperFragment){
            (parentFragment as? DownloadWallpaperFragment)?.closeFullNativeAd()
        }

        if(parentFragment is LanguageFragment){
            (parentFragment as? LanguageFragment)?.nextScreen()
        }

        onAdClosed?.invoke()
        FirebaseHelper.logEvent("full_native_v2_click_close")
    }

    /**
     * Called after a successful load: it shows the close button unless in dummy mode, and it
     * removes the loading view.
     */
    private fun hideLoadingShowClose(){
        if(!isDummy) {
            binding.closeAd.visibility = View.VISIBLE
        }
        if(isAdded){
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun showCloseButton(){
        if (isAdded) {
            binding.closeAd.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFullNativeAdV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFullNativeAdV2Binding {
        return FragmentFullNativeAdV2Binding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_full_native_v2")
    }

    override fun initView() {
        if(TextUtils.isEmpty(nativeAdUnitId)){
            nativeAdUnitId = getString(R.string.admob_full_native_id_v2)
        }

        if (isDummy) {
            binding.closeAd.visibility = View.INVISIBLE
            binding.tvHintUser.text = "Device is being ready..."
        }

        // Load Native Ad
        AdsUtils.loadFullNativeAd(
            activity, nativeAdUnitId,
            onAdLoaded = { ads ->
                if (isAdded) {
                    // Posting queues this behind the current message, so it runs after
                    // populateNativeAdView below has filled the view.
                    handler.post {
                        hideLoadingShowClose()
                    }

                    // Populate Native Ad View
                    AdsUtils.populateNativeAdView(ads, binding.nativeAdView, true, false)

                    // In dummy mode the delay is counted from the moment the ad loads, not from
                    // when the screen opens.
                    if (isDummy) {
                        handler.postDelayed({
                            showCloseButton()
                        }, RemoteConfigExt.delayedShowDummyCloseAdBtnMs())
                    }

                    FirebaseHelper.logEvent("full_native_v2_show")
                }
            },
            onAdFailedToLoad = {
                if (isAdded){
                    // On failure the close button appears at once in every mode, so the user can
                    // still leave a screen that has no ad.
                    binding.closeAd.visibility = View.VISIBLE
                    FirebaseHelper.logEvent("full_native_v2_load_failed")
                }
            }
        )

        try {
            // Any exception from attaching the image view is swallowed, so the close button below
            // is still wired.
            binding.nativeAdView.imageView = binding.ivAd
        } catch (_: Exception){}

        binding.closeAd.setOnClickListener(::onCloseAdClick)
    }

    companion object {
        /**
         * Sets the three fields on the new instance before it is attached, so initView sees them
         * when it runs.
         */
        fun newInstance(nativeAdUnitId: String, onAdClosed: () -> Unit, isDummy: Boolean): Fragment {
            return FullNativeAdsFragmentV2().apply {
                this.onAdClosed = onAdClosed
                this.isDummy = isDummy
                this.nativeAdUnitId = nativeAdUnitId
            }
        }
    }
}
