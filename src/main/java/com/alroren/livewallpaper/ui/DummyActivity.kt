/*
 * Shows a full-screen native ad screen once the Mobile Ads SDK finishes initializing or a 3.5 s
 * timeout passes, whichever comes first. onCreate starts SDK initialization on a background
 * thread, sets ad unit ids and remote config on the shared BLibInitializer instance, and schedules
 * both paths through delayedShowFullNativeAd. That method posts to a main-looper handler and uses
 * the checker flag so only one path runs. The winning path requests an interstitial and puts
 * FullNativeAdsFragmentV2 into main_container. When that fragment's callback fires, the
 * interstitial is shown if it has loaded and the activity finishes, with the companion isVisible
 * flag tracking whether the screen is up.
 */
package com.alroren.livewallpaper.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alroren.core.BLibInitializer
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

class DummyActivity : AppCompatActivity() {

    /**
     * Every runnable posted here runs on the main thread, whatever thread posts it, so fragment
     * transactions and UI work inside it are allowed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts false and is never reset, so each activity instance builds the ad screen at most
     * once.
     */
    private val checker = AtomicBoolean(false)

    /**
     * Set by the interstitial load callbacks and read only when the fragment's callback fires; if
     * the load has not finished by then, it is still null and nothing is shown.
     */
    var mInterstitialAd: InterstitialAd? = null

    /**
     * delayMs is the delay in milliseconds: 3500 for the timeout path, 100 after MobileAds finishes
     * initializing.
     */
    private fun delayedShowFullNativeAd(message: String, delayMs: Long = 3500L) {
        val showFullNativeAdRunnable = Runnable {
            // Only the first of the timeout and the MobileAds callback shows the ad
            if (checker.compareAndSet(false, true)) {
                // The interstitial is requested alongside the native ad so it can be ready by the
                // time the user dismisses the native fragment.
                UniversalAdFactory.loadInterstitialAd(this@DummyActivity, getString(R.string.admob_full_id_dummy),
                    { interstitialAd ->
                        mInterstitialAd = interstitialAd
                    }, {
                        mInterstitialAd = null
                    })

                val fullNativeAdsFragment = FullNativeAdsFragmentV2.newInstance(
                    getString(R.string.admob_full_native_id_dummy),
                    {
                        // The callback is attached before show() so that both impression and
                        // failure are logged.
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                FirebaseHelper.logEvent("show_dummy_no")
                            }

                            override fun onAdImpression() {
                                FirebaseHelper.logEvent("show_dummy_yes")
                            }
                        }

                        // A null interstitial is only logged; the safe call below then skips
                        // show() and the activity still finishes.
                        if (mInterstitialAd == null) {
                            FirebaseHelper.logEvent("show_dummy_null")
                        }

                        mInterstitialAd?.show(this@DummyActivity)
                        // The flag is cleared before finish() so it is already false while the
                        // activity is closing.
                        isVisible = false
                        finish()
                    },
                    true
                )
                // commitAllowingStateLoss keeps a runnable that fires after onSaveInstanceState,
                // for example when the user leaves during the wait, from throwing; the transaction
                // may then be lost if state is restored.
                supportFragmentManager.beginTransaction().replace(R.id.main_container, fullNativeAdsFragment)
                    .commitAllowingStateLoss()
                FirebaseHelper.logEvent("on_dummy_screen")
            }
        }
        // Example: with the timeout posted at 3500 ms and SDK init completing at 1200 ms, the init
        // runnable runs at about 1300 ms and wins; the timeout runnable later finds checker true
        // and does nothing.
        handler.postDelayed(showFullNativeAdRunnable, delayMs)
    }

    private fun initAds() {
        // These are string resource ids, not the ad unit strings themselves, and they are set
        // before initLibs is called.
        BLibInitializer.getInstance().admobBannerAdUnit = R.string.admob_collapsible_banner_id
        BLibInitializer.getInstance().admobInterAdUnit = R.string.admob_full_id
        BLibInitializer.getInstance().admobNativeAdUnit = R.string.admob_native_id
        BLibInitializer.getInstance().admobAppOpenAdUnit = R.string.admob_app_open_id
        BLibInitializer.getInstance().admobRewardedAdUnit = R.string.admob_rewarded_id

        BLibInitializer.initLibs(this, false, "", false, {
        }, "YOUR_APP_KEY")
    }

    private fun initRemoteConfig() {
        BLibInitializer.initRemoteConfig(this, R.xml.remote_config_defaults) {
            // These copies run only in the callback, after remote config has been initialized with
            // the XML defaults.
            BLibInitializer.getInstance().interAdIntervalTime = RemoteConfigExt.interAdIntervalTime()
            BLibInitializer.getInstance().forceAdIntervalTime = RemoteConfigExt.forceAdIntervalTime()
            BLibInitializer.getInstance().extraTimeToShowAd = RemoteConfigExt.extraTimeToShowAd()
            BLibInitializer.getInstance().useCollapsibleBanner = RemoteConfigExt.useCollapsibleBanner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_dummy)

        // MobileAds.initialize runs on its own thread so onCreate does not wait on it.
        Thread(Runnable {
            MobileAds.initialize(this@DummyActivity) {
                delayedShowFullNativeAd("MobileAds is initialized.", 100L)
            }
        }).start()
        initAds()
        initRemoteConfig()
        delayedShowFullNativeAd("timeout") // 3.5s timeout
        isVisible = true
    }

    override fun onDestroy() {
        isVisible = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        isVisible = true
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        /**
         * A companion field, so it is shared by every instance and stays readable after this
         * activity is gone.
         */
        var isVisible = false
    }
}
