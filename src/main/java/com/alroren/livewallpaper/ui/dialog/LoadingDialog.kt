/*
 * Shows a loading screen that cannot be cancelled, with a message and an animated GIF. After a
 * delay read from remote config, it runs the stored callback and closes itself. The user cannot
 * dismiss it, so here the timer is what ends it.
 */
package com.alroren.livewallpaper.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseDialogFragment
import com.alroren.livewallpaper.databinding.DialogLoadingBinding
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.bumptech.glide.Glide

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {
    private var message: String = ""
    private var callback: (() -> Unit)? = null

    companion object {
        fun newInstance(message: String, callback: () -> Unit): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.message = message
            dialog.callback = callback
            return dialog
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("show_loading")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = DialogLoadingBinding.inflate(inflater, group, false)

    override fun initView() {
        isCancelable = false
        binding.textMessage.text = message
        Glide.with(this).asGif().load(R.drawable.silly).into(binding.ivLoading)
        // The posted task is never removed, so it can fire after the dialog has gone. The isAdded
        // check in handleLoadingTimeout covers that case.
        Handler(Looper.getMainLooper()).postDelayed(
            { this.handleLoadingTimeout() },
            RemoteConfigExt.loadingScreenTimeMs()
        )
    }

    private fun handleLoadingTimeout() {
        if (isAdded) {
            callback?.invoke()
            // State-loss dismissal lets the timer close the dialog even after the host has saved
            // its instance state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
