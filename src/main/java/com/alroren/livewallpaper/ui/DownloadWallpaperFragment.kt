/*
 * Shows a live wallpaper's download progress, then lets the user set it on the device. initView
 * reads the wallpaper from the activity-scoped view model. Online wallpapers are fetched through
 * FBStorageHelper, whose progress callback drives downloadCompleted or downloadFailed; offline
 * ones get a 1.5 s fake progress animation instead. The state counter records the download and
 * set-wallpaper phase, and the Done button branches on it. setWallpaper stores preview settings
 * and launches the system picker through intentLauncher, and onWallpaperResult stores the final
 * settings, so the downloaded path in videoDownloadPath must exist before either runs.
 */
package com.alroren.livewallpaper.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.MyApplication
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentDownloadWallpaperBinding
import com.alroren.livewallpaper.model.LiveWPData
import com.alroren.livewallpaper.ui.dialog.DownloadFailedDialog
import com.alroren.livewallpaper.ui.dialog.ExitDialog
import com.alroren.livewallpaper.ui.dialog.LoadingDialog
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.FBStorageHelper
import com.alroren.livewallpaper.utils.LiveWallpaperUtils
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.alroren.livewallpaper.viewmodel.WallpaperViewModel
import com.bumptech.glide.Glide
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class DownloadWallpaperFragment : BaseFragment<FragmentDownloadWallpaperBinding>() {
    // activity-scoped shared ViewModel
    private val viewModel: WallpaperViewModel by activityViewModels()
    /**
     * Holds one of the companion STATE_* values. downloadFailed reads it to ignore repeated
     * failures, and onDoneButtonClick reads it to choose between leaving and setting the
     * wallpaper.
     */
    private val state = AtomicInteger(STATE_DOWNLOADING)
    /**
     * Time in ms of the last click isMultiClick accepted; starting at 0 lets the first click
     * through.
     */
    private var clickTime: Long = 0
    /**
     * Set only when an online download completes, from the callback's data; it stays empty for
     * offline wallpapers.
     */
    private var videoDownloadPath: String = ""
    /**
     * Registered in a property initializer so registration happens while the fragment is created,
     * before it is started, as the Activity Result API requires.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onWallpaperResult(result)
        }

    override fun initView() {
        loadNativeAd()
        Glide.with(this).asGif().load(R.drawable.silly).into(binding.loadingView)
        //Load wallpaper info to UI
        val wallpaper = viewModel.wallpaper.value
        // The thumbnail always comes from the app's assets, for online and offline wallpapers
        // alike.
        Glide.with(this).load("file:///android_asset/" + wallpaper.thumb).into(binding.ivWallpaper)
        //Check wallpaper Online or not
        if (wallpaper.online) {
            startDownloadWallpaper(wallpaper)
        } else {
            // Offline wallpapers have nothing to fetch, so progress is faked by animating 0 to 100
            // over 1500 ms.
            val va = ValueAnimator.ofInt(0, 100)
            va.duration = 1500
            va.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.tvPercent.text = String.format(Locale.getDefault(), "%d%%", value)
                // Completion fires on the frame whose value reaches 100, which drives the same
                // path as a real download.
                if (value == 100) {
                    downloadCompleted()
                }
            }
            va.start()
        }

        binding.btnDone.setOnClickListener { v: View ->
            this.onDoneButtonClick(v)
        }
        binding.btnHome.setOnClickListener { v: View ->
            this.onHomeButtonClick(v)
        }
        binding.btnBack.setOnClickListener { v: View ->
            this.onBackButtonClick(v)
        }
    }

    override fun onBackPressed() {
        // isMultiClick runs first, so a press while the loading layout is visible still updates
        // clickTime even though nothing else happens.
        if (!isMultiClick() && binding.loadingLayout.visibility != View.VISIBLE) {
            val currentFrag =
                this@DownloadWallpaperFragment.childFragmentManager.findFragmentById(
                    R.id.main
                )
            // When the full native ad is on top of the child stack, back closes it and continues
            // to setWallpaper instead of offering to exit.
            if (currentFrag is FullNativeAdsFragmentV2) {
                closeFullNativeAd()
            } else {
                val exitDialog = ExitDialog.newInstance {
                    // The dialog can be confirmed after this fragment is removed, hence the
                    // isAdded check before using it.
                    if (isAdded) {
                        super.onBackPressed()
                        UniversalAdFactory.showInterstitialAd(activity)
                    }
                }
                //exit
                if (activity != null) {
                    exitDialog.show(
                        (requireActivity()).supportFragmentManager,
                        ExitDialog::class.java.getSimpleName()
                    )
                }
            }
        }
    }

    /**
     * Runs when the system wallpaper picker returns. On RESULT_OK the final (non-preview) settings
     * are written and the screen switches to its success state; in every case the welcome-back
     * loader is shown and the open-ad flag is cleared.
     */
    private fun onWallpaperResult(result: ActivityResult) {
        if (isAdded) {
            if (result.resultCode == Activity.RESULT_OK) {
                //Get wallpaper current
                val wallpaper = viewModel.wallpaper.value
                //Save wallpaper path
                context?.let { context ->
                    LiveWallpaperUtils.setOnlineWallpaper(context, wallpaper.online)
                    // Online wallpapers use the downloaded file path; offline ones use their own
                    // path, or an empty string when it is null.
                    if (wallpaper.online) {
                        LiveWallpaperUtils.setVideoPath(context, videoDownloadPath)
                    } else {
                        LiveWallpaperUtils.setVideoPath(
                            context, if (wallpaper.path == null) "" else wallpaper.path!!
                        )
                    }
                }

                binding.tvMessage.setText(R.string.msg_set_wallpaper_success)
                binding.btnDone.setText(R.string.other_wallpaper)
                binding.btnHome.visibility = View.VISIBLE
                // From here on, Done goes back to choose another wallpaper instead of setting this
                // one again.
                state.set(STATE_SET_WALLPAPER_SUCCESS)
                logFirebaseWithBundle("set_wallpaper_success")
            } else {
                logFirebaseWithBundle("set_wallpaper_cancel")
            }

            val msg = getString(R.string.welcome_back)
            showLoadingNextScreen(msg) {}
            // Keeps MyApplication.isOpenAdShowing true for 500 ms after the result, then clears
            // the flag that setWallpaper raised.
            Handler(Looper.getMainLooper()).postDelayed({ this.resetOpenAdFlag() }, 500)
        }
    }

    private fun loadNativeAd() {
        val shimmerFrameLayout = binding.layoutNativeAd.shimmerLayout
        val nativeAdLayout = binding.layoutNativeAd.adView
        AdsUtils.loadNativeAdWithShimmer(
            this, shimmerFrameLayout, nativeAdLayout, false,
            R.string.admob_native_id_at_download_wp
        )
    }

    /**
     * Runs from a delayed post, by which time the fragment may already be detached.
     */
    private fun showDoneButtonDelayed() {
        if (isAdded) {
            binding.btnDone.visibility = View.VISIBLE
        }
    }

    private fun resetOpenAdFlag() {
        MyApplication.isOpenAdShowing.set(false)
    }

    private fun isMultiClick(): Boolean {
        // Example: an accepted click at 1000 ms and another at 1200 ms returns true and keeps
        // clickTime at 1000; a click at 1350 ms passes because 350 ≥ 300.
        if (System.currentTimeMillis() - clickTime < 300) {
            return true
        }

        clickTime = System.currentTimeMillis()
        return false
    }

    private fun downloadFailed() {
        // Only the first failure shows a dialog; retry sets the state back to STATE_DOWNLOADING so
        // a later failure can show it again.
        if (state.get() == STATE_DOWNLOAD_FAILED) return
        state.set(STATE_DOWNLOAD_FAILED)
        if (isAdded) {
            binding.tvPercent.visibility = View.GONE
            val downloadFailedDialog = DownloadFailedDialog.newInstance(
                {
                    // First callback retries the download from 0%.
                    if (isAdded) {
                        //reset percent text
                        binding.tvPercent.text = "0%"
                        binding.tvPercent.visibility = View.VISIBLE
                        //Start download wallpapers again
                        state.set(STATE_DOWNLOADING)
                        val wallpaper = viewModel.wallpaper.value
                        startDownloadWallpaper(wallpaper)
                    }
                },
                {
                    if (isAdded) {
                        // Second callback leaves the screen by popping the activity back stack;
                        // errors during the pop are swallowed.
                        showLoadingNextScreen {
                            try {
                                val fm = activity?.supportFragmentManager ?: return@showLoadingNextScreen
                                fm.popBackStack()
                            } catch (e: Exception) {
                                // ignore
                            }
                        }
                    }
                }
            )
            if (activity != null) {
                try {
                    // State loss is allowed so a failure while the app is in the background still
                    // shows the retry dialog when it comes back.
                    activity!!.supportFragmentManager.beginTransaction()
                        .add(downloadFailedDialog, DownloadFailedDialog::class.java.getSimpleName())
                        .commitAllowingStateLoss()
                    FirebaseHelper.logEvent("dlg_try_again_shown")
                } catch (e:Exception){
                    // ignore
                }
            }
        }
        // Logged even when the fragment is no longer added.
        logFirebaseWithBundle("download_wallpaper_failed")
    }

    private fun downloadCompleted() {
        // The state is recorded before the isAdded check, so it updates even without a view.
        state.set(STATE_DOWNLOAD_COMPLETED)
        if (isAdded) {
            binding.tvMessage.setText(R.string.msg_download_complete)
            binding.loadingView.visibility = View.GONE
            binding.tvPercent.visibility = View.GONE
            // INVISIBLE keeps the button's layout space, and the button appears only after the
            // remote-config delay.
            binding.btnDone.visibility = View.INVISIBLE

            val mainHandler: Handler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                this::showDoneButtonDelayed,
                RemoteConfigExt.showDoneBtnTimeMs()
            )
        }
        logFirebaseWithBundle("download_wallpaper_success")
    }

    private fun logFirebaseWithBundle(event: String) {
        // Any failure while building the bundle is logged as "<event>_exception" without
        // parameters instead of losing the event.
        try {
            val bundle = Bundle()
            // item_wp is added only when the path is non-null; the other two flags are always
            // present.
            val path = viewModel.wallpaper.value.path
            if (path != null) {
                bundle.putString("item_wp", path)
            }
            bundle.putString(
                "item_online",
                if (viewModel.wallpaper.value.online) "true" else "false"
            )
            bundle.putString(
                "item_wtc_ads",
                if (viewModel.wallpaper.value.watchAd)
                    "true"
                else
                    "false"
            )
            FirebaseHelper.logEvent(event, bundle)
        } catch (e: Exception) {
            FirebaseHelper.logEvent(event + "_exception")
        }
    }

    private fun startDownloadWallpaper(wallpaper: LiveWPData) {
        FirebaseHelper.logEvent("start_download_wallpaper")
        // Without a context no download starts, and the state stays STATE_DOWNLOADING.
        val context = context ?: return
        FBStorageHelper.downloadStorageFile(
            context, wallpaper.path
        ) { percent: Int, data: String ->
            run {
                //update UI
                if (percent >= 0) {
                    binding.tvPercent.text = String.format(
                        Locale.getDefault(),
                        "%d%%",
                        percent
                    )
                }
                when (percent) {
                    FBStorageHelper.ON_DOWNLOADING_FAILED -> {
                        downloadFailed()
                    }

                    FBStorageHelper.ON_DOWNLOADING_COMPLETED -> {
                        downloadCompleted()
                        // data is the downloaded video's path, read later by setWallpaper and
                        // onWallpaperResult for online wallpapers.
                        videoDownloadPath = data
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setWallpaper() {
        // Shares clickTime with back presses, so a tap within 300 ms of an accepted back press is
        // dropped.
        if (this.isMultiClick()) {
            return
        }
        val activity: Activity? = activity
        if (activity != null) {
            val wallpaper = viewModel.wallpaper.value
            //Save wallpaper path for preview mode
            LiveWallpaperUtils.setOnlineWallpaperPreviewMode(
                activity, wallpaper.online
            )
            if (wallpaper.online) {
                LiveWallpaperUtils.setVideoPathPreviewMode(activity, videoDownloadPath)
            } else {
                LiveWallpaperUtils.setVideoPathPreviewMode(
                    activity,
                    if (wallpaper.path == null)
                        ""
                    else
                        wallpaper.path!!
                )
            }
            //Set Wallpaper to Device
            MyApplication.isOpenAdShowing.set(true)
            // The result arrives in onWallpaperResult, which clears the open-ad flag raised just
            // above.
            LiveWallpaperUtils.setToWallPaper(activity, intentLauncher)
            logFirebaseWithBundle("on_click_set_wallpaper")
        }
    }

    /**
     * Reached from closeFullNativeAd; setWallpaper runs from the loading dialog's callback once it
     * finishes.
     */
    private fun showLoadingDialog() {
        if (isAdded) {
            val msg = getString(R.string.loading)
            //show loading dialog
            val loadingDialog = LoadingDialog.newInstance(msg) {
                if (isAdded) {
                    setWallpaper()
                }
            }
            if (activity != null) {
                loadingDialog.show(
                    requireActivity().supportFragmentManager,
                    LoadingDialog::class.java.getSimpleName()
                )
            }
        }
    }

    fun closeFullNativeAd() {
        // Shows the loading dialog first; its callback then calls setWallpaper.
        showLoadingDialog()
        // pop the top entry (the full native ad) off the child back stack
        childFragmentManager.popBackStack(
            null, 0
        )
    }

    private fun onDoneButtonClick(view: View?) {
        // After a successful set, Done leaves the screen and shows an interstitial.
        if (state.get() == STATE_SET_WALLPAPER_SUCCESS) {
            super.onBackPressed()
            UniversalAdFactory.showInterstitialAd(activity)
            FirebaseHelper.logEvent("on_click_choose_other_wallpaper")
        } else {
            // With the remote flag on, Done shows a full-screen native ad instead of setting the
            // wallpaper right away; setWallpaper then runs when that ad is closed through
            // closeFullNativeAd.
            if (RemoteConfigExt.showAdOnDoneButtonClicked()) {
                val tr: FragmentTransaction = childFragmentManager.beginTransaction()
                tr.add(R.id.main, FullNativeAdsFragmentV2())
                // Being on the child back stack lets onBackPressed find it at R.id.main and
                // closeFullNativeAd pop it.
                tr.addToBackStack(null)
                tr.commitAllowingStateLoss()

                UniversalAdFactory.showInterstitialAdWithInterval(
                    activity,
                    intervalMs = RemoteConfigExt.forceShowAdIntervalMs()
                )
            } else setWallpaper()
        }
    }

    private fun onHomeButtonClick(view: View?) {
        val fm = activity?.supportFragmentManager
        // Pops back to the home entry. Flag 0 keeps that entry itself on the stack.
        fm?.popBackStack(HomeFragment.TAG, 0)
        FirebaseHelper.logEvent("on_click_home_btn")
    }

    private fun onBackButtonClick(view: View?) {
        // Goes through the same multi-click and loading guards as the system back press.
        onBackPressed()
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDownloadWallpaperBinding {
        return FragmentDownloadWallpaperBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        logFirebaseWithBundle("on_screen_download_wallpaper")
    }

    companion object {
        /**
         * Phase values stored in state: downloading, completed, failed, and wallpaper set.
         */
        const val STATE_DOWNLOADING: Int = 0
        const val STATE_DOWNLOAD_COMPLETED: Int = 1
        const val STATE_DOWNLOAD_FAILED: Int = 2
        const val STATE_SET_WALLPAPER_SUCCESS: Int = 3
    }
}
