/*
 * Asks the user to confirm leaving and loads a native ad into the dialog's ad slot. newInstance
 * stores the exit callback, and only the exit button runs it before dismissing.
 */
package com.alroren.livewallpaper.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.base.BaseDialogFragment
import com.alroren.livewallpaper.databinding.DialogExitBinding
import com.alroren.livewallpaper.utils.AdsUtils

class ExitDialog : BaseDialogFragment<DialogExitBinding>() {
    private var callback: (() -> Unit)? = null

    companion object {
        fun newInstance(callback: () -> Unit): ExitDialog {
            val dialog = ExitDialog()
            dialog.callback = callback
            return dialog
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("show_dialog_exit")
    }

    override fun getViewBinding(
        inflater: LayoutInflater, group: ViewGroup?
    ) = DialogExitBinding.inflate(inflater, group, false)

    override fun initView() {
        AdsUtils.loadNativeAdWithShimmer(
            this, binding.layoutAds.shimmerLayout, binding.layoutAds.adView
        )
        binding.btnExit.setOnClickListener {

            // The callback runs before dismiss, while the fragment is still attached.
            callback?.invoke()
            dismiss()
        }
        // Cancel just closes the dialog and never calls the stored callback.
        binding.btnCancel.setOnClickListener {

            dismiss()
        }
    }
}
