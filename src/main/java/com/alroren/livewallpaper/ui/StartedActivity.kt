/*
 * Entry activity that sets up the shared ad library and remote config, then shows SplashFragment
 * in main_container. initAds stores ad-unit resource ids on the BLibInitializer instance before
 * calling initLibs; initRemoteConfig copies ad timing values from remote config into that instance
 * once its callback runs. Back presses are passed to the fragment currently in the container.
 */
package com.alroren.livewallpaper.ui

import androidx.fragment.app.commit
import com.alroren.core.BLibInitializer
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseActivity
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.ActivityStartedBinding
import com.alroren.livewallpaper.utils.RemoteConfigExt

class StartedActivity : BaseActivity<ActivityStartedBinding>() {

    private fun initAds() {
        // Ids are resource ids, not resolved strings; they are set before initLibs is called.
        BLibInitializer.instance.apply {
            admobBannerAdUnit = R.string.admob_collapsible_banner_id
            admobInterAdUnit = R.string.admob_full_id
            admobNativeAdUnit = R.string.admob_native_id
            admobAppOpenAdUnit = R.string.admob_app_open_id
            admobRewardedAdUnit = R.string.admob_rewarded_id
        }

        BLibInitializer.initLibs(
            this@StartedActivity,
            false,
            "",
            false,
            {},
            "YOUR_SDK_KEY"
        )
    }

    private fun initRemoteConfig() {
        // Until this callback runs, the instance keeps whatever interval and banner values it held
        // before.
        BLibInitializer.initRemoteConfig(this, R.xml.remote_config_defaults, {
            BLibInitializer.instance.apply {
                interAdIntervalTime = RemoteConfigExt.interAdIntervalTime()
                forceAdIntervalTime = RemoteConfigExt.forceAdIntervalTime()
                extraTimeToShowAd = RemoteConfigExt.extraTimeToShowAd()
                useCollapsibleBanner = RemoteConfigExt.useCollapsibleBanner()
            }
        })
    }

    override fun handleBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
        // Only BaseFragment instances receive the event; any other fragment or an empty container
        // means back does nothing here.
        if (fragment is BaseFragment<*>) {
            fragment.onBackPressed()
        }
    }

    override fun initView() {
        // Ads and remote config are started before the splash fragment is committed, so the splash
        // screen's ad requests follow this setup.
        initAds()
        initRemoteConfig()

        supportFragmentManager.commit {
            replace(R.id.main_container, SplashFragment())
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_started_activity")
    }

    override fun initBinding(): ActivityStartedBinding {
        return ActivityStartedBinding.inflate(layoutInflater)
    }

}
