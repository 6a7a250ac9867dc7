/*
 * Home screen that shows a native ad with a loading shimmer, a choose-wallpaper button that
 * appears after a short delay, a settings button and a privacy policy link. Each button either
 * adds a new fragment into main_container or opens an external page. Choosing a wallpaper goes
 * through a loading screen or an interstitial ad, depending on AppConfig. Pressing back opens an
 * exit screen instead of leaving.
 */
package com.alroren.livewallpaper.ui

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentHomeBinding
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.AppConfig

class HomeFragment: BaseFragment<FragmentHomeBinding>() {
    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        AdsUtils.loadNativeAdWithShimmer(
            this,
            binding.layoutNativeAd.shimmerLayout,
            binding.layoutNativeAd.adView,
            setChoiceAlign = false,
            admobId = R.string.admob_native_id_at_home
        )

        binding.btnChooseWallpaper.setOnClickListener(::onChooseWallpaperClick)
        binding.btnSetting.setOnClickListener(::onSettingsClick)
        binding.privacyPolicy.setOnClickListener(::onPrivacyPolicyClick)

        // The choose button is revealed 1500 ms after the view is set up, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            showChooseButton()
        }, 1500)
    }

    fun onPrivacyPolicyClick(view: View) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")).also {
                startActivity(it)
            }
        } catch (_: Exception){
            Toast.makeText(context, getString(R.string.app_not_found),
                Toast.LENGTH_SHORT).show()
        }
    }

    fun onSettingsClick(view: View) {
        addFragment(R.id.main_container, SettingFragment())
    }

    fun onChooseWallpaperClick(view: View) {
        // With the loading screen on, the next fragment is added only when showLoadingNextScreen
        // runs its block. Otherwise the fragment is added at once and an interstitial is shown
        // over it.
        if (AppConfig.showLoadingScreen) {
            showLoadingNextScreen {
                addFragment(R.id.main_container, ChooseWallpaperFragment())
            }
        } else {
            addFragment(R.id.main_container, ChooseWallpaperFragment())
            UniversalAdFactory.showInterstitialAd(activity)
        }

        FirebaseHelper.logEvent("on_home_choose_clicked")
    }

    /**
     * Back adds the exit screen on top instead of popping the home screen.
     */
    override fun onBackPressed() {
        addFragment(R.id.main_container, ExitAppFragment())
    }

    private fun showChooseButton() {
        binding.btnChooseWallpaper.visibility = View.VISIBLE
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_home")
    }

    companion object {
        const val TAG = "HOME"
    }
}
