/*
 * Shows a list of wallpapers for one category and decides what happens when an item is tapped. A
 * tap stores the chosen wallpaper in a view model shared with the host activity. The download
 * screen then opens straight away, or only after the user agrees in a dialog to watch a rewarded
 * ad and earns the reward. Every tap is logged as an analytics event. A parent
 * ChooseWallpaperFragment, when present, is told to show or hide its ad-loading indicator around
 * the ad.
 */
package com.alroren.livewallpaper.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.BRewardedAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentListWallpaperBinding
import com.alroren.livewallpaper.ui.adapter.WallpaperAdapter
import com.alroren.livewallpaper.ui.dialog.WatchAdsDialog
import com.alroren.livewallpaper.utils.WallpaperManager
import com.alroren.livewallpaper.viewmodel.WallpaperViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class WallpaperListFragment : BaseFragment<FragmentListWallpaperBinding>() {

    /**
     * Scoped to the host activity, so the selected wallpaper outlives this fragment and is seen by
     * any fragment that asks the activity for the same model.
     */
    private val viewModel: WallpaperViewModel by activityViewModels()

    /**
     * Read from the arguments on every access, with "All" used when no category was passed.
     */
    private val categoryName get() = arguments?.getString("categoryName") ?: "All"
    /**
     * Filled in by the last callback given to showRewardedAd, and read after the ad closes to
     * decide whether the reward was earned.
     */
    private var bRewardedAd: BRewardedAd? = null
    /**
     * Bound to the main looper, so the delayed check after an ad runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListWallpaperBinding {
        return FragmentListWallpaperBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {

    }

    override fun initView() {
        val mAdapter = WallpaperAdapter(
            this@WallpaperListFragment,
            WallpaperManager.getWallpaperList(categoryName),
            {
                // With no network the wallpaper is not selected and nothing opens, but the click
                // is still logged below.
                if (isNetworkConnected()) {
                    // Set before either path starts, so the selection is already in place when the
                    // download screen opens, whether at once or after an ad.
                    viewModel.setWallpaper(it)
                    if (it.watchAd) {
                        showWatchAdsDialog()
                    } else {
                        addFragment(R.id.main_container, DownloadWallpaperFragment())
                    }
                } else {
                    Toast.makeText(context, getString(R.string.msg_no_network_connection), Toast.LENGTH_SHORT).show()
                }
                // The flag is logged as the string "true" or "false", not as a boolean.
                val bundle = Bundle()
                bundle.putString("item_wtc_ads", if (it.watchAd) "true" else "false")
                FirebaseHelper.logEvent("on_item_wall_clicked", bundle)

            })
        binding.rvWallpaper.adapter = mAdapter
    }

    private fun showWatchAdsDialog() {
        val dialog = WatchAdsDialog.newInstance {
            // Nothing happens unless the dialog reports true.
            if (it) {
                if (parentFragment is ChooseWallpaperFragment) {
                    (parentFragment as ChooseWallpaperFragment).showHideLoadingAds(true)
                }
                UniversalAdFactory.showRewardedAd(activity, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Ad callbacks can arrive after this fragment is detached, and the
                        // fragment and its parent can only be touched while it is still added.
                        if (isAdded) {
                            if (parentFragment is ChooseWallpaperFragment) {
                                (parentFragment as ChooseWallpaperFragment).showHideLoadingAds(
                                    false
                                )
                            }
                            // Open the download screen only once the reward has been earned
                            handler.postDelayed({
                                // If the ad closed early, or the ad object was never handed back,
                                // this stays false and the user stays on the list.
                                if (bRewardedAd?.isRewarded == true) {
                                    addFragment(R.id.main_container, DownloadWallpaperFragment())
                                }
                            }, 200)
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (isAdded) {
                            if (parentFragment is ChooseWallpaperFragment) {
                                (parentFragment as ChooseWallpaperFragment).showHideLoadingAds(
                                    false
                                )
                            }

                            // Tells a dropped connection apart from a plain ad failure, so the
                            // user sees the right message.
                            if (isNetworkConnected()) {
                                Toast.makeText(
                                    context,
                                    com.dallavan.core.R.string.msg_load_reward_ad_fail,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    getString(R.string.msg_no_network_connection),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                }, {
                    bRewardedAd = it
                })
            }
        }
        // If the fragment has no activity, the dialog is never shown.
        activity?.supportFragmentManager?.let { dialog.show(it, "WatchAdsDialog") }
    }


    /**
     * Returns false when detached or when there is no active network. It returns true only if the
     * active network reports that it is connected.
     */
    private fun isNetworkConnected(): Boolean {
        return activity?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.activeNetworkInfo != null && connectivityManager.activeNetworkInfo?.isConnected == true
        } ?: false
    }

    companion object {
        fun newInstance(categoryName: String): WallpaperListFragment {
            val fragment = WallpaperListFragment()
            // An argument, so a fragment recreated by the system keeps its category.
            fragment.arguments = Bundle().apply { putString("categoryName", categoryName) }
            return fragment
        }
    }

}
