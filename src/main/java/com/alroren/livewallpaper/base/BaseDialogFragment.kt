package com.alroren.livewallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * The dialog twin of BaseFragment: the binding is made in onCreateView, then initView runs and the
 * screen event is logged.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    abstract fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): VB
    abstract fun initView()
    abstract fun onFirebaseLogEvent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs once the binding exists, and always before the screen event is logged.
        initView()
        onFirebaseLogEvent()
    }
}
