/*
 * Plays a bundled splash video and a looping frame animation while a large banner ad loads, then
 * moves on to the intro screen. When the video ends or fails, premium users go straight on; others
 * request an app-open ad with an 8-second timeout. The timeout, ad-closed and ad-failed paths all
 * end in nextScreen, which an atomic counter lets through only once. The timeout runnable lives on
 * the shared main-thread handler, so ad callbacks can cancel it. The video position is saved on
 * pause and restored on resume unless playback already completed.
 */
package com.alroren.livewallpaper.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.AdReport
import com.alroren.core.bads.AdmobOpenApp
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.MyApplication
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentSplashBinding
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.alroren.livewallpaper.utils.WallpaperManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicInteger

class SplashFragment : BaseFragment<FragmentSplashBinding>(), AdmobOpenApp.AppOpenListener {

    /**
     * Main-looper handler, so the timeout and the delayed fragment swap run on the UI thread, and
     * removeCallbacks on this same instance can cancel the pending timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Playback position in milliseconds, captured in onPause so onResume can seek back to it.
     */
    private var videoPosition = 0
    /**
     * Set only by the completion listener; the error path leaves it false, so onResume may still
     * try to restart a video that failed.
     */
    private var isPlayVideoDone = false
    /**
     * Stays 0 until nextScreen first runs, then becomes 1 for good; onOpenAdLoaded reads it to
     * avoid showing an ad after navigation has started.
     */
    private val count = AtomicInteger(0)
    /**
     * Fires nextScreen only if no ad callback removed it within MIN_DELAYED_TIME_MS.
     */
    private val mTimeoutRunnable: Runnable = Runnable {
        nextScreen()
    }


    companion object {
        private const val MIN_DELAYED_TIME_MS = 8000L
    }

    private fun getAdSize(activity: FragmentActivity): AdSize {
        // Get the ad size with screen width.
        val outMetrics = resources.displayMetrics

        val density = outMetrics.density

        val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            outMetrics.widthPixels
        }

        // Converts pixels to dp for the adaptive size, truncating; for example 1080 px at density
        // 2.75 gives 392.7, so 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Premium users skip the ad request entirely; otherwise the timeout is armed right after the
     * load starts.
     */
    private fun loadOpenAd() {
        if (MyApplication.isPremium) {
            nextScreen()
        } else {
            AdmobOpenApp.loadOpenAd(context, this)
            handler.postDelayed(mTimeoutRunnable, MIN_DELAYED_TIME_MS)
        }
    }

    private fun nextScreen() {
        // Only the first caller flips 0 to 1 and schedules the swap; later calls from the timeout
        // or ad callbacks do nothing.
        if (count.compareAndSet(0, 1)) {
            handler.postDelayed(
                {
                    // allowStateLoss keeps the commit from throwing if state was already saved
                    // during the delay; a detached fragment has a null activity, so nothing
                    // happens.
                    activity?.supportFragmentManager?.commit(allowStateLoss = true) {
                        replace(R.id.main_container, IntroFragment())
                    }
                }, RemoteConfigExt.delayedToStartIntroScreen()
            )
        }
    }

    override fun initView() {
        activity?.let {
            binding.apply {
                val uri = "android.resource://" + it.packageName + "/" + R.raw.splash_video
                videoView.setVideoURI(uri.toUri())
                videoView.setOnCompletionListener {
                    isPlayVideoDone = true
                    loadOpenAd()
                }
                // Returning true marks the error as handled, and the flow still goes on to the ad
                // step.
                videoView.setOnErrorListener { _, _, _ ->
                    loadOpenAd()
                    true
                }

                videoView.start()
            }
        }

        binding.apply {
            ivLoading.setBackgroundResource(R.drawable.silly_smiley)
            val frameAnimation = ivLoading.background as AnimationDrawable
            frameAnimation.start()
        }
        WallpaperManager.shuffled()
        activity?.also {
            // Fixed LARGE_BANNER size; the container is cleared first so only this banner is
            // shown.
            val adView = AdView(it)
            adView.adUnitId = getString(R.string.admob_banner_id_at_splash)
            adView.setAdSize(AdSize.LARGE_BANNER)
            binding.adViewContainer.removeAllViews()
            binding.adViewContainer.addView(adView)
            adView.setOnPaidEventListener { adValue ->
                AdjustHelper.handleBannerAdRevenue(adView, adValue)
            }

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_splash")
    }

    override fun onOpenAdClosed(app: AdmobOpenApp?, adReport: AdReport) {
        UniversalAdFactory.updateLastTimeAdClose()
        nextScreen()
    }

    /**
     * The timeout is cancelled first so navigation happens now rather than after the timeout.
     */
    override fun onOpenAdFailedToLoad(app: AdmobOpenApp?) {
        handler.removeCallbacks(mTimeoutRunnable)
        nextScreen()
    }

    override fun onOpenAdLoaded(app: AdmobOpenApp?) {
        handler.removeCallbacks(mTimeoutRunnable)
        // If the timeout already fired, count is 1 and the loaded ad is not shown.
        if (count.get() == 0 && app != null) {
            app.showAdIfAvailable(activity)
        }
    }

    override fun onPause() {
        super.onPause()
        this.videoPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a paused video that has not finished, from the saved position.
        if (!binding.videoView.isPlaying && !isPlayVideoDone) {
            binding.videoView.seekTo(this.videoPosition)
            binding.videoView.start()
        }
    }
}
