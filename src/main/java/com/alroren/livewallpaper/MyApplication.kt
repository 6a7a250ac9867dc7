/*
 * Starts Adjust tracking, AdMob and a background read of the wallpaper list when the process is
 * created, and shows an app-open ad when the app returns to the foreground. Activity callbacks
 * record the last started activity and forward resume and pause to Adjust. The process lifecycle
 * observer uses that activity on each ON_START. A loaded ad manager arrives through onOpenAdLoaded
 * and is kept until the next one replaces it. Closing an ad stamps the close time and requests the
 * next ad.
 */
package com.alroren.livewallpaper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alroren.core.BTBApp
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.AdReport
import com.alroren.core.bads.AdmobOpenApp
import com.alroren.livewallpaper.ui.MainActivity
import com.alroren.livewallpaper.utils.LiveWPUtils
import com.alroren.livewallpaper.utils.WallpaperManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

class MyApplication : BTBApp(), Application.ActivityLifecycleCallbacks, LifecycleObserver,
    AdmobOpenApp.AppOpenListener {

    /**
     * Set on every activity start and never cleared, so it can still refer to an activity that has
     * since stopped.
     */
    private var currentActivity: Activity? = null
    /**
     * Null until a load reports success; until then each foreground check starts a new load
     * instead of showing an ad.
     */
    private var appOpenAdManager: AdmobOpenApp? = null

    override fun getAdmobAppOpenUnitId() = R.string.admob_app_open_id
    override fun getAdmobBannerAdUnitId() = R.string.admob_collapsible_banner_id
    override fun getAdmobFullAdUnitId() = R.string.admob_full_id
    override fun getAdmobNativeAdUnitId() = R.string.admob_native_id
    override fun getAdmobRewardedAdUnitId() = R.string.admob_rewarded_id
    override fun getUnityGameId(): String {
        return ""
    }

    override fun isAppDebug(): Boolean = false
    override fun isUnityTestMode() = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onCreate() {
        super.onCreate()
        initAdjustTracking()

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initAdNetworks()
        loadLiveWallpaperData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Each guard returns from let. No ad is shown for premium users, over an ad activity,
        // outside MainActivity, or while an open ad is already showing. For example, returning to
        // any other activity skips the ad entirely.
        currentActivity?.let { activity ->
            if (isPremium) return@let
            if (activity is AdActivity) return@let
            if (activity !is MainActivity) return@let
            if (isOpenAdShowing.get()) return@let
            // With a loaded manager the ad is shown now. Otherwise a load starts, and its result
            // only arrives later through onOpenAdLoaded, so this foreground event shows nothing.
            if (appOpenAdManager != null) {
                appOpenAdManager?.showAdIfAvailable(activity)
            } else {
                AdmobOpenApp.loadOpenAd(this, this, isPremium)
            }
        }
    }

    companion object {
        /**
         * Read on each foreground check so a second open ad is not stacked on one already on
         * screen.
         */
        var isOpenAdShowing = AtomicBoolean(false)
        /**
         * Always false here, so every premium guard lets the ad path continue.
         */
        val isPremium: Boolean
            get() {
                return false
            }
    }

    // ================================================================================================
    // Init
    // ================================================================================================
    private fun initAdNetworks() {
        // The completion callback is empty, and the open-ad load starts at once without waiting
        // for initialization to finish.
        MobileAds.initialize(applicationContext) {}
        AdmobOpenApp.loadOpenAd(this, this, isPremium)
    }

    private fun loadLiveWallpaperData() {
        // Parses the bundled JSON on a plain thread so onCreate is not blocked. WallpaperManager
        // may be read before this thread has added anything.
        Thread {
            WallpaperManager.addAll(
                LiveWPUtils.readLiveWPDataList(
                    this,
                    "wallpaper/wallpaper_list.json"
                )
            )
        }.start()
    }

    override fun onOpenAdLoaded(appOpenAdManager: AdmobOpenApp?) {
        this.appOpenAdManager = appOpenAdManager
    }

    /**
     * Leaves appOpenAdManager as it was, so if it is still null the next foreground event retries
     * the load.
     */
    override fun onOpenAdFailedToLoad(app: AdmobOpenApp?) {
    }

    override fun onOpenAdClosed(app: AdmobOpenApp?, adReport: AdReport) {
        if (isPremium) return
        // Stamps the close time for UniversalAdFactory, then queues the next open ad so a later
        // return to the foreground has one ready.
        UniversalAdFactory.updateLastTimeAdClose()
        AdmobOpenApp.loadOpenAd(this, this, isPremium)
    }

    private fun initAdjustTracking() {
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.INFO)
        Adjust.initSdk(config)
    }
}
