/*
 * Checks the core library through ExampleActivity. Each test gets a fresh activity; setUp
 * initializes the libraries and waits for ads, and tearDown resets the system properties, remote
 * config file and interval settings a test may change. Some state outlives a test:
 * BLibInitializer.instance, SmartInterstitialAd's last-shown time, the analytics event list and
 * ShadowIronSource.calls. So setUp resets the last-shown time and records firstEvent, letting each
 * test judge only its own events. idle() is the same wait as in CoreExample.
 */
package com.alroren.core

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.bads.unity.BannerUnityAdHelper
import com.alroren.core.bads.unity.UnityAdsInitialization
import com.alroren.core.listeners.BListenerSingleton
import com.alroren.core.listeners.IActivityListener
import com.alroren.core.ump.UMP
import com.alroren.core.utils.BPrefs
import com.alroren.core.utils.VipHelper
import com.alroren.core.vm.AdStateViewModel
import com.alroren.core.vm.GenericViewModelFactory
import com.alroren.core.vm.StateViewModel
import com.alroren.livewallpaper.AppAdsTest
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.services.banners.BannerView
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The library as a caller joins it (ExampleActivity, ad stand-ins), then the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CoreLibraryTest.ShadowIronSource::class])
class CoreLibraryTest {
    /** Records the IronSource lifecycle calls, which the stand-in drops. */
    @Implements(IronSource::class)
    class ShadowIronSource {
        /**
         * The list is static and shared by all tests, so the test that reads it clears it first.
         */
        companion object {
            val calls = ArrayList<String>()

            @JvmStatic @Implementation
            fun onResume(activity: Activity) { calls += "onResume" }

            @JvmStatic @Implementation
            fun onPause(activity: Activity) { calls += "onPause" }
        }
    }

    companion object {
        /**
         * Volatile because the initialization callback may run on a thread other than the waiting
         * loop. Once true it stays true for the process, so later setUp calls skip the wait loop.
         */
        @Volatile
        private var adsInitialized = false
    }

    private lateinit var controller: ActivityController<ExampleActivity>
    /**
     * A getter, so it always returns the activity of the controller made in the latest setUp.
     */
    private val activity get() = controller.get()
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and records
     * only that test's callbacks in order.
     */
    private val calls = ArrayList<String>()
    /**
     * Index into the process-wide analytics list where this test's events begin. events() drops
     * everything before it.
     */
    private var firstEvent = 0

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun events() = FirebaseAnalytics.getLoggedEvents().drop(firstEvent).map { it.name }

    /**
     * onAdLoaded is recorded as "showed", which is the word the expected lists below use.
     */
    private fun listener(name: String) = object : AdListener() {
        override fun onAdLoaded() { calls += "$name showed" }
        override fun onAdClosed() { calls += "$name closed" }
    }

    private fun fullScreen(name: String) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() { calls += "$name showed" }
        override fun onAdDismissedFullScreenContent() { calls += "$name dismissed" }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) { calls += "$name failed ${adError.code}" }
    }

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        // The library starts once per process; its ads initialize on a thread.
        BLibInitializer.initLibs(activity, false, "", false, { adsInitialized = true })
        // At most 100 rounds, about 5 seconds of real sleep at 50 ms each, and none once
        // initialization has been seen.
        repeat(100) { if (!adsInitialized) idle() }
        // Puts the last-shown time back to 0, so an interstitial shown in an earlier test does not
        // hold back this test's ones.
        SmartInterstitialAd.setLastTimeAdShown(0)
        idle()
        // Taken after the idle, so events from initialization are not counted.
        firstEvent = FirebaseAnalytics.getLoggedEvents().size
    }

    @After
    fun tearDown() {
        // Clearing both keeps a failing-loads or consent-required setting from carrying into the
        // next test.
        System.clearProperty("stubs.ads.fail")
        System.clearProperty("stubs.ump.required")
        // Only when a test set a remote config file: point the property at an empty temp file,
        // fetch again, then remove the property.
        if (System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY) != null) {
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, File.createTempFile("none", ".properties").apply { deleteOnExit() }.path)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
        // Restores the values the tests change. The 20000 here is also what the consent test
        // expects logBLibInfo to print.
        BLibInitializer.instance.apply {
            interAdIntervalTime = 20000L
            forceAdIntervalTime = 20000L
            useCollapsibleBanner = true
        }
    }

    @Test
    fun `banners fill their containers`() {
        UniversalAdFactory.showBannerAd(activity, activity.banner, isCollapsibleBanner = false)
        idle()
        val adView = activity.banner.getChildAt(0) as AdView
        // The plain banner's unit is the app's admob_collapsible_banner_id string too.
        assertEquals(activity.getString(R.string.admob_collapsible_banner_id), adView.adUnitId)
        assertEquals("Test Ad", (adView.getChildAt(0) as TextView).text)
        // The returned wrapper is non-null here. After the reload there is still one child, and it
        // is the new AdView.
        val reloaded = UniversalAdFactory.showBannerAd(activity, activity.banner, isReloading = true)!!
        idle()
        assertEquals(1, activity.banner.childCount)
        assertSame(reloaded.adView, activity.banner.getChildAt(0))
        // The reload used the default collapsible setting, and the ad text shows the bottom
        // position.
        assertEquals("Test Ad (collapsible, bottom)", (reloaded.adView.getChildAt(0) as TextView).text)

        UnityAdsInitialization.getInstance().start(activity, "", false)
        BannerUnityAdHelper(activity.unityBanner).loadAd(activity)
        assertTrue(activity.unityBanner.getChildAt(0) is BannerView)
        // Two AdMob impressions, one per banner, then Unity's loaded event. Events without
        // "banner" in their name are filtered out.
        assertEquals(listOf("admob_banner_impr", "admob_banner_impr", "unity_banner_loaded"),
            events().filter { "banner" in it })
    }

    @Test
    fun `interstitials and rewarded ads show through the factory`() {
        // After one verify and an idle, an interstitial is available, and a second verify returns
        // true.
        UniversalAdFactory.verifyInterstitialAd(activity)
        idle()
        assertTrue(UniversalAdFactory.availableInterstitialAd())
        assertTrue(UniversalAdFactory.verifyInterstitialAd(activity))
        UniversalAdFactory.forceShowInterstitial(activity, listener("force"))
        idle()
        UniversalAdFactory.showBInterstitialAd(activity, fullScreen("inter"), { calls += "dismiss dialog" }, { calls += "inter showing" })
        idle()
        UniversalAdFactory.loadAdManagerInterstitialAd(activity, "unit", { calls += "loaded ${it.adUnitId}" }, {})
        idle()
        var rewarded: com.alroren.core.bads.BRewardedAd? = null
        UniversalAdFactory.showRewardedAd(activity, fullScreen("rewarded")) { rewarded = it }
        idle()
        assertEquals(true, rewarded?.isRewarded)
        // For showBInterstitialAd, the "showing" lambda fires first, then the dialog-dismiss
        // lambda, and only then the callback's showed and dismissed.
        assertEquals(listOf("force showed", "force closed", "inter showing", "dismiss dialog", "inter showed", "inter dismissed",
            "loaded unit", "rewarded showed", "rewarded dismissed"), calls)
    }

    @Test
    fun `BActivity passes resume and pause on to IronSource`() {
        ShadowIronSource.calls.clear()
        // IronSource must see onPause then onResume, in the same order as the activity.
        controller.pause().resume()
        assertEquals(listOf("onPause", "onResume"), ShadowIronSource.calls)
    }

    @Test
    fun `BListenerSingleton notifies activity listeners until removed`() {
        BListenerSingleton.addListener("listener", IActivityListener { calls += "notified" })
        // A value that is not an IActivityListener is accepted. Only "notified" is recorded, once,
        // so notifying skips that value and the notify after removal reaches nobody.
        BListenerSingleton.addListener("other", "not a listener")
        BListenerSingleton.doNotifyOnActivtyUpdate()
        BListenerSingleton.removeListener("listener")
        BListenerSingleton.removeListener("other")
        BListenerSingleton.doNotifyOnActivtyUpdate()
        assertEquals(listOf("notified"), calls)
    }

    @Test
    fun `VipHelper requires VIP after three free uses`() {
        // From a fresh state, decrease returns false. Each of three increases returns true with
        // isRequireVip still false before it, so VIP is required only after the third; one
        // decrease turns it off again.
        assertFalse(VipHelper.decreaseRequireVip(activity))
        repeat(3) {
            assertFalse(VipHelper.isRequireVip(activity))
            assertTrue(VipHelper.increaseRequireVip(activity))
        }
        assertTrue(VipHelper.isRequireVip(activity))
        assertTrue(VipHelper.decreaseRequireVip(activity))
        assertFalse(VipHelper.isRequireVip(activity))
    }

    @Test
    fun `state view model reaches its observer`() {
        val model = ViewModelProvider(activity, GenericViewModelFactory("ads")).get(AdStateViewModel::class.java)
        val states = ArrayList<Int>()
        model.state.observe(activity) { states += it }
        model.setState(AdStateViewModel.AD_STATE_VISIBLE)
        // LiveData hands a new observer the current value, so STATE_NONE comes before VISIBLE.
        assertEquals(listOf(StateViewModel.STATE_NONE, AdStateViewModel.AD_STATE_VISIBLE), states)
    }

    @Test
    @Config(shadows = [AppAdsTest.ShadowMetaData::class])
    fun `consent from initUMP reaches the partners, and logBLibInfo logs the settings`() {
        // Reads the consent each partner holds: three by reflection on SDK fields, and the fourth
        // from the last committed MetaData.
        fun partners() = listOf(
            ReflectionHelpers.getStaticField<Boolean>(AppLovinPrivacySettings::class.java, "hasUserConsent"),
            ReflectionHelpers.getStaticField<Boolean>(IronSource::class.java, "consent"),
            ReflectionHelpers.getField<Int>(MBridgeSDKFactory.getMBridgeSDK(), "consentStatus"),
            AppAdsTest.ShadowMetaData.committed.lastOrNull()?.get("gdpr.consent"))
        AppAdsTest.ShadowMetaData.committed.clear()
        BPrefs.setUMPObtained(false)
        // With consent not obtained, every partner gets a no: false, false, 0 and false.
        UMP.setConsentForAll(activity)
        assertEquals(listOf(false, false, 0, false), partners())

        // With the property set, initUMP loads the form, logs load and OBTAINED, and stores the
        // consent. The same call then gives true, true, 1 and true.
        System.setProperty("stubs.ump.required", "true")
        BLibInitializer.initUMP(activity)
        idle()
        assertTrue(BPrefs.isUMPObtained())
        assertEquals(listOf("load_ump_form", "ump_consent_OBTAINED"), events().filter { "ump" in it })
        UMP.setConsentForAll(activity)
        assertEquals(listOf(true, true, 1, true), partners())

        ShadowLog.clear()
        BLibInitializer.logBLibInfo()
        // 20000 is the interval tearDown restores after each test.
        assertTrue(ShadowLog.getLogsForTag(LibConst.TAG).any { it.msg == "interAdIntervalTime = 20000" })
    }

    @Test
    fun `interstitials show only after the interval, forced ones after the force interval`() {
        BLibInitializer.instance.interAdIntervalTime = 60_000L
        BLibInitializer.instance.forceAdIntervalTime = 1_000L
        UniversalAdFactory.verifyInterstitialAd(activity)
        idle()
        // Marks an ad as just closed, so the normal show right after is held back. A held-back
        // show still reports onAdClosed, which is why "normal closed" and then "force closed" come
        // first, without "showed".
        UniversalAdFactory.updateLastTimeAdClose()
        UniversalAdFactory.showInterstitialAd(activity, adListener = listener("normal"))
        UniversalAdFactory.forceShowInterstitial(activity, listener("force"))
        idle()
        // The last show is now 1 s ago, equal to forceAdIntervalTime, so the forced ad shows and
        // then closes.
        SmartInterstitialAd.setLastTimeAdShown(System.currentTimeMillis() - 1_000L)
        UniversalAdFactory.forceShowInterstitial(activity, listener("force"))
        idle()
        // With the last show put 60 s back, matching interAdIntervalTime, the normal interstitial
        // shows and closes.
        SmartInterstitialAd.setLastTimeAdShown(System.currentTimeMillis() - 60_000L)
        UniversalAdFactory.showInterstitialAd(activity, adListener = listener("normal"))
        idle()
        assertEquals(listOf("normal closed", "force closed", "force showed", "force closed", "normal showed",
            "normal closed"), calls)
    }

    @Test
    fun `failed loads reach each caller once`() {
        // While this property is set, every ad load fails.
        System.setProperty("stubs.ads.fail", "true")
        UniversalAdFactory.showBInterstitialAd(activity, fullScreen("inter"), { calls += "dismiss dialog" }, { calls += "showing" })
        // The null-activity call reports first ("none failed"), before the real activity's load
        // fails. Each failure is followed by the dismiss lambda, and both report code -100.
        UniversalAdFactory.showBInterstitialAd(null, fullScreen("none"), { calls += "dismiss dialog" }, { calls += "showing" })
        idle()
        // A failed rewarded load calls the failed-to-show callback, then the caller's lambda with
        // null.
        UniversalAdFactory.showRewardedAd(activity, fullScreen("rewarded")) { calls += "rewarded $it" }
        idle()
        UniversalAdFactory.loadAdManagerInterstitialAd(activity, "unit", { calls += "loaded" }, { calls += "failed" })
        UniversalAdFactory.showBannerAd(activity, activity.banner)
        idle()
        assertEquals(listOf("none failed -100", "dismiss dialog", "inter failed -100", "dismiss dialog", "rewarded failed -100",
            "rewarded null", "failed"), calls)
        // One failure event per ad kind. The null-activity interstitial call adds no event of its
        // own, and the banner failure shows only here.
        assertEquals(listOf("AdmobInter_FailedToLoad", "AdmobRewarded_FailedToLoad", "admob_banner_load_failed"),
            events().filter { "Failed" in it || "failed" in it })
    }

    @Test
    fun `remote config values come from the fetched file over the XML defaults`() {
        val file = File.createTempFile("remote", ".properties").apply { deleteOnExit() }
        // ad_interval sets the normal interval to 5000 and use_collapsible_banner turns collapsing
        // off. No force-interval key is given, so that interval stays 20000.
        file.writeText("ad_interval=5000\nuse_collapsible_banner=false\niaa_tatics=99\n")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        // The callback runs once after the fetch and copies the fetched values into
        // BLibInitializer.
        BLibInitializer.initRemoteConfig(activity, R.xml.remote_config_defaults) {
            BLibInitializer.instance.apply {
                interAdIntervalTime = RemoteConfigExt.interAdIntervalTime()
                forceAdIntervalTime = RemoteConfigExt.forceAdIntervalTime()
                useCollapsibleBanner = RemoteConfigExt.useCollapsibleBanner()
            }
            calls += "fetched"
        }
        idle()
        assertEquals(listOf("fetched"), calls)
        assertEquals(5000L, BLibInitializer.instance.interAdIntervalTime)
        assertEquals(20000L, BLibInitializer.instance.forceAdIntervalTime)
        assertFalse(BLibInitializer.instance.useCollapsibleBanner)

        // iaa_tatics at or above the device's API level lifts the interval
        UniversalAdFactory.verifyInterstitialAd(activity)
        idle()
        UniversalAdFactory.updateLastTimeAdClose()
        UniversalAdFactory.showInterstitialAd(activity, adListener = listener("normal"))
        idle()
        // Right after a marked close, the normal interstitial still shows and closes, which a 5000
        // ms interval alone would hold back.
        assertEquals(listOf("fetched", "normal showed", "normal closed"), calls)
    }
}
