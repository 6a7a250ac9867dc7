/*
 * Counts down before an ad. An ObjectAnimator fills the progress bar from 0 to 100 over a duration
 * read from remote config, while the label shows the seconds left. Reaching 100 or tapping Watch
 * Ads passes true to the callback and closes the dialog. No Thanks cancels the countdown and
 * closes without calling back. The animator is kept in a field so each exit path, including view
 * destruction, can cancel it.
 */
package com.alroren.livewallpaper.ui.dialog

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseDialogFragment
import com.alroren.livewallpaper.databinding.DialogWatchAdsBinding
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.RemoteConfigExt
import java.util.Locale
import kotlin.math.ceil

class WatchAdsDialog : BaseDialogFragment<DialogWatchAdsBinding>() {
    var callback: ((Boolean) -> Unit)? = null
    private var objectAnimator: ObjectAnimator? = null

    companion object {
        fun newInstance(callback: (Boolean) -> Unit): WatchAdsDialog {
            val dialog = WatchAdsDialog()
            dialog.callback = callback
            return dialog
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("show_dialog_watch_ads")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops update callbacks from touching the binding after the view is
        // destroyed.
        objectAnimator?.cancel()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = DialogWatchAdsBinding.inflate(inflater, group, false)

    override fun initView() {
        this.isCancelable = false
        AdsUtils.loadNativeAdWithShimmer(this,
            binding.layoutAds.shimmerLayout,
            binding.layoutAds.adView)

        binding.btnNothanks.setOnClickListener {
            this.handleNoThanksClick()
        }
        binding.btnWatchAds.setOnClickListener {
            this.handleWatchAdsClick()
        }

        val duration = RemoteConfigExt.countdownWatchAdsTime
        objectAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
            this.duration = duration
            // Worked example with a 5000 ms duration: at progress 41, (100 - 41) * 5000 / 100 /
            // 1000 = 2.95, shown as 3s. At 100 it is 0s, and the callback fires with true.
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Int
                // Remaining seconds, rounded up
                val timeLeft =
                    ceil((100 - progress) * duration / 100f / 1000f).toInt()
                binding.tvWatch.text =
                    String.format(Locale.getDefault(), "%s %ds", getString(R.string.ad_starts_in), timeLeft)
                if (progress == 100) {
                    callback?.invoke(true)
                    dismissAllowingStateLoss()
                }
            }
        }
        objectAnimator?.start()
    }

    private fun handleNoThanksClick() {
        // Cancel ends the animation without an update at 100, so the callback never runs on this
        // path.
        objectAnimator?.cancel()
        dismiss()
    }

    private fun handleWatchAdsClick() {
        objectAnimator?.cancel()
        callback?.invoke(true)
        dismiss()
    }
}
