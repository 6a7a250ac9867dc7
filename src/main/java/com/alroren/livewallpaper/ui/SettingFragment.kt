/*
 * Settings screen that loads a native ad, shows the app version and routes each row's click to an
 * action. These are opening the language picker, rating, feedback, sharing and the privacy policy
 * page. Back is handled through BaseFragment.onBackPressed.
 */
package com.alroren.livewallpaper.ui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dallavan.core.BUtils
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.BuildConfig
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentSettingBinding
import com.alroren.livewallpaper.utils.AdsUtils

class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingBinding =
        FragmentSettingBinding.inflate(inflater, container, false)


    override fun initView() {
        AdsUtils.loadNativeAdWithShimmer(this, binding.layoutNativeAd.shimmerLayout, binding.layoutNativeAd.adView)
        // Produces "<version label> (<versionName>)", with the label taken from a string resource
        // and the name from the build.
        binding.tvVersion.text =
            String.format("%s (%s)", getString(R.string.version), BuildConfig.VERSION_NAME)
        binding.btnBack.setOnClickListener { onBackButtonClick(it) }
        binding.language.setOnClickListener { onLanguageClick(it) }
        binding.rateUs.setOnClickListener { onOpenAppClick(it) }
        binding.feedback.setOnClickListener { onFeedbackClick(it) }
        binding.shareApp.setOnClickListener { onShareAppClick(it) }
        binding.privacyPolicy.setOnClickListener { onPrivacyPolicyClick(it) }
    }

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    fun onFeedbackClick(view: View) {
        BUtils.sendFeedback(this.context, this.getString(R.string.app_name), "support@mail.example")
    }

    fun onLanguageClick(view: View) {
        // Created directly rather than through newInstance, so isSetup reads false and the
        // language screen keeps its back button; the interstitial is requested after the fragment
        // is added.
        addFragment(R.id.main_container, LanguageFragment())
        AdsUtils.showInterstitialAd(activity)
    }

    fun onOpenAppClick(view: View) {
        BUtils.openApp(this.context)
    }


    fun onShareAppClick(view: View) {
        BUtils.shareApp(this.context, this.getString(R.string.app_name))
    }

    fun onPrivacyPolicyClick(view: View) {
        // When no installed app can handle ACTION_VIEW for the link, startActivity throws, and a
        // short toast is shown instead of crashing.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy-policy/")
                )
            )
        } catch (ignored: Exception) {
            Toast.makeText(
                context, getString(R.string.app_not_found), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_setting")
    }
}
