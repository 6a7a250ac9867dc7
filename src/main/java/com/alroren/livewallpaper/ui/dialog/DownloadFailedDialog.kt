/*
 * Shows a download-failed prompt that cannot be cancelled, with a native ad, and lets the user
 * retry or close. newInstance stores the two callbacks on the fragment. Each button runs its
 * callback, dismisses the dialog, then logs a click event.
 */
package com.alroren.livewallpaper.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.base.BaseDialogFragment
import com.alroren.livewallpaper.databinding.DialogDownloadFailedBinding
import com.alroren.livewallpaper.utils.AdsUtils

class DownloadFailedDialog : BaseDialogFragment<DialogDownloadFailedBinding>() {
    /**
     * Set only by newInstance. If the dialog is built some other way it stays null, and the safe
     * calls in initView simply skip it.
     */
    private var tryAgainCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(
            tryAgainCallback: () -> Unit,
            closeCallback: () -> Unit
        ): DownloadFailedDialog {
            val dialog = DownloadFailedDialog()
            dialog.tryAgainCallback = tryAgainCallback
            dialog.closeCallback = closeCallback
            return dialog
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("show_dialog_download_failed")
    }

    override fun getViewBinding(
        inflater: LayoutInflater, group: ViewGroup?
    ) = DialogDownloadFailedBinding.inflate(inflater, group, false)

    override fun initView() {
        // Back press and outside taps are blocked, so the dialog closes only through one of the
        // two buttons below.
        isCancelable = false
        AdsUtils.loadNativeAdWithShimmer(
            this,
            binding.layoutAds.shimmerLayout,
            binding.layoutAds.adView
        )
        binding.btnTryAgain.setOnClickListener {
            tryAgainCallback?.invoke()
            dismiss()
            FirebaseHelper.logEvent("dlg_try_again_clicked")
        }
        binding.btnClose.setOnClickListener {
            closeCallback?.invoke()
            dismiss()
            FirebaseHelper.logEvent("dlg_try_again_close_clicked")
        }
    }
}
