/*
 * Base for view-binding fragments. onCreateView stores the binding, and onViewCreated then calls
 * initView and onFirebaseLogEvent, so both can use it. Helpers add fragments onto the activity's
 * back stack and pop them. They also delay navigation behind a loading dialog before an
 * interstitial.
 */
package com.alroren.livewallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.ui.dialog.LoadingDialog
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.RemoteConfigExt

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    protected lateinit var binding: VB

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView()
    abstract fun onFirebaseLogEvent()

    /**
     * Uses the activity's fragment manager rather than the child manager, and records a back-stack
     * entry so onBackPressed can pop it. commitAllowingStateLoss lets the commit run even after
     * state is saved. Does nothing while detached.
     */
    fun addFragment(res: Int, fragment: Fragment) {
        val activity = activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(res, fragment)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Pops the activity-level back stack, undoing the latest addFragment. Does nothing when
     * detached.
     */
    open fun onBackPressed() {
        val activity = activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            fragmentManager?.popBackStack()
        }
    }

    // ================================================================================================
    // Override
    // ================================================================================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = initBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        onFirebaseLogEvent()
    }

    // ================================================================================================
    // Interface
    // ================================================================================================
    fun showLoadingNextScreen(
        message: String = getString(R.string.loading),
        nextScreen: () -> Unit
    ) {
        // A zero delay navigates at once and then tries an interstitial. Any other value shows
        // LoadingDialog, whose callback navigates and forces an interstitial using the remote
        // interval.
        val loadingDelay = RemoteConfigExt.loadingScreenTimeMs()
        if (loadingDelay == 0L) {
            nextScreen()
            AdsUtils.showInterstitialAd(activity)
        } else {
            // With no activity the elvis return drops the dialog, so nextScreen never runs.
            LoadingDialog.newInstance(message) {
                // check isAdded trước khi nextScreen
                if (isAdded()) {
                    nextScreen()
                    AdsUtils.forceShowInterstitialAd(
                        activity,
                        RemoteConfigExt.forceShowAdIntervalMs()
                    )
                }
            }.show(activity?.supportFragmentManager ?: return, "LoadingDialog")
        }
    }
}
