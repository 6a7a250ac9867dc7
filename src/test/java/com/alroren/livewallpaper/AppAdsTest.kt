package com.alroren.livewallpaper

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustThirdPartySharing
import com.alroren.core.BLibInitializer
import com.alroren.core.bads.NativeAdHolder
import com.alroren.livewallpaper.ui.DownloadWallpaperFragment
import com.alroren.livewallpaper.ui.FullNativeAdsFragment
import com.alroren.livewallpaper.ui.FullNativeAdsFragmentV2
import com.alroren.livewallpaper.ui.IntroFragment
import com.alroren.livewallpaper.ui.MainActivity
import com.alroren.livewallpaper.ui.SplashFragment
import com.alroren.livewallpaper.ui.StartedActivity
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Ads between screens, app-open ads, consent, remote config, analytics and push, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
// The ad classes are instrumented so that their clock (System.currentTimeMillis) is the looper's, as on a device.
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = ["com.alroren.core.bads"],
    shadows = [AppAdsTest.ShadowAdjust::class, AppAdsTest.ShadowMetaData::class])
class AppAdsTest {
    /** Keeps the revenues and the sharing settings the app sends to Adjust (the stand-in drops them). */
    @Implements(Adjust::class)
    class ShadowAdjust {
        companion object {
            /**
             * Static for the whole process, so setUp clears them before each test.
             */
            val revenues = CopyOnWriteArrayList<AdjustAdRevenue>()
            val sharing = CopyOnWriteArrayList<AdjustThirdPartySharing>()
            @JvmStatic @Implementation fun trackAdRevenue(revenue: AdjustAdRevenue) { revenues += revenue }
            @JvmStatic @Implementation fun trackThirdPartySharing(settings: AdjustThirdPartySharing) { sharing += settings }
        }
    }

    /** Keeps what the app commits to Unity's MetaData (the stand-in's instance is dropped after commit). */
    @Implements(MetaData::class)
    class ShadowMetaData {
        @RealObject private lateinit var real: MetaData
        /**
         * toMap copies the values at commit, so later changes to the instance don't reach the
         * record.
         */
        @Implementation fun commit() { committed += ReflectionHelpers.getField<Map<String, Any>>(real, "values").toMap() }
        companion object { val committed = CopyOnWriteArrayList<Map<String, Any>>() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can send the last started app to the background.
     */
    private var host: AppHost? = null
    private var firstEvent = 0
    private val properties = ArrayList<String>()

    private fun events() = FirebaseAnalytics.getLoggedEvents().drop(firstEvent).map { it.name }
    private fun count(event: String) = events().count { it == event }
    /**
     * Every name set here is cleared in tearDown, including the one tearDown sets itself.
     */
    private fun property(name: String, value: String) { System.setProperty(name, value); properties += name }
    private fun start(activity: Class<out Activity>) = AppHost().start(activity).also { host = it }

    /**
     * To the background and back, as when the user switches apps.
     */
    private fun AppHost.leaveAndReturn() = leave().comeBack()

    private fun <T> field(target: Any, name: String): T = ReflectionHelpers.getField(target, name)
    /**
     * single() fails unless exactly one IntroFragment is attached.
     */
    private fun AppHost.intro() =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single().requireView()

    @Before
    fun setUp() {
        firstEvent = FirebaseAnalytics.getLoggedEvents().size
        // Each test is a new launch: the library's once-a-process setup (with its ad preloads) runs again.
        ReflectionHelpers.getField<AtomicBoolean>(BLibInitializer.instance, "mLibInit").set(false)
        // These recordings are static, so without clearing they would carry over from the previous
        // test.
        listOf(ShadowAdjust.revenues, ShadowAdjust.sharing, ShadowMetaData.committed).forEach { it.clear() }
    }

    @After
    fun tearDown() {
        // The process lifecycle is static: each test leaves the app in the background, and its
        // application no longer listens, so the next test starts as a fresh launch.
        host?.leave()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(app as LifecycleObserver)
        // Set through property(), so the loop below clears it with the others.
        property(FirebaseRemoteConfig.FILE_PROPERTY, File.createTempFile("none", ".properties").also { it.deleteOnExit() }.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // drops the values a test fetched
        properties.forEach { System.clearProperty(it) }
    }

    @Test
    fun `first run shows each ad between the screens, timed by the remote config, and reports screens and revenue`() {
        val config = File.createTempFile("remote", ".properties").also { it.deleteOnExit() }
        // Only the intervals are fetched; extraTimeToShowAd keeps its XML default of 20000.
        config.writeText("has_full_native=true\nad_interval=3000\nforce_ad_interval=4000\n")
        property(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        // 500 ms lets the splash put up its banner.
        val host = start(StartedActivity::class.java).idle(500)
        // remote config: fetched values over the XML defaults (a key missing from both would read 0)
        assertEquals(listOf(3000L, 4000L, 20000L),
            BLibInitializer.instance.run { listOf(interAdIntervalTime, forceAdIntervalTime, extraTimeToShowAd) })
        val banner = host.activity.findViewById<ViewGroup>(R.id.adViewContainer).getChildAt(0) as AdView
        assertEquals(app.getString(R.string.admob_banner_id_at_splash), banner.adUnitId)
        assertEquals("Test Ad", (banner.getChildAt(0) as TextView).text)

        host.idle(4000) // the splash video ends, its app-open ad shows and closes, then the intro
        assertEquals(1, count("app_open_ad_impr"))
        val introAd = host.intro()
        assertEquals(View.GONE, introAd.findViewById<View>(R.id.shimmer_layout).visibility)
        assertEquals(View.VISIBLE, introAd.findViewById<View>(R.id.ad_view).visibility)
        assertEquals("Test Ad", introAd.findViewById<TextView>(R.id.ad_headline).text)
        // Four pages, with 500 ms each for the next page's ad.
        repeat(4) { host.click("btn_next").idle(500) }
        assertTrue(host.topFragment() is FullNativeAdsFragment) // has_full_native: pages 1 and 4 are ads
        assertTrue("Test Ad" in host.texts())
        host.click("btn_next") // the last page: the language screen, with the interstitial over it (by interval)
        assertEquals(1, count("interstitial_ad_showing"))
        host.click("English").click("btn_apply").idle(3000) // loading screen, then the forced interstitial
        assertEquals(2, count("interstitial_ad_showing"))
        assertTrue(host.topFragment() is FullNativeAdsFragmentV2)
        assertTrue("Test Ad" in host.texts())
        host.click("closeAd")
        assertTrue(host.activity is MainActivity)

        // each screen's event once (the intro's two ad pages each log on_screen_full_native)
        assertEquals(listOf("on_screen_started_activity", "on_screen_splash", "on_screen_intro", "on_screen_intro_0",
            "on_screen_intro_1", "on_screen_full_native", "on_screen_intro_2", "on_screen_intro_3",
            "on_screen_full_native", "on_screen_intro_4", "on_screen_language", "on_screen_full_native_v2",
            "on_screen_main_activity", "on_screen_home").sorted(), events().filter { it.startsWith("on_screen") }.sorted())
        // Every Handle..._Done event has one Adjust revenue, so the two counts match.
        val paid = events().filter { it.startsWith("Handle") }
        assertTrue(paid.toSet().containsAll(listOf("HandleBannerAdRevenue_Done", "HandleAppOpenAdRevenue_Done",
            "HandleNativeAdRevenue_Done", "HandleInterstitialAdRevenue_Done")))
        assertEquals(paid.size, ShadowAdjust.revenues.size)
        assertEquals(setOf(listOf<Any>("admob_sdk", 0.001, "USD", "AdMob stand-in")), ShadowAdjust.revenues.map { revenue ->
            listOf("source", "revenue", "currency", "adRevenueNetwork").map { field<Any>(revenue, it) } }.toSet())
    }

    @Test
    fun `a wallpaper marked watch_ad plays the rewarded ad after the countdown, then opens its download`() {
        // the defaults an earlier start left (the SDK keeps them on disk); this one opens on MainActivity
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // The path is relative to the working directory, so the test must run from the module
        // root, where src/test/storage sits.
        property("firebase.storage.dir", File("src/test/storage").absolutePath)
        val host = start(MainActivity::class.java).idle(2000)
        host.click("btn_choose_wallpaper").idle(3000) // the loading screen, then the wallpapers
        host.click("iv_ad").idle(6000) // the watch-ads dialog counts down 5 s, then the ad plays
        assertEquals(1, count("rewarded_ad_impr"))
        assertEquals(1, count("HandleRewardedAdRevenue_Done"))
        assertTrue(host.topFragment() is DownloadWallpaperFragment)
    }

    @Test
    fun `an app-open ad shows when the app comes back on MainActivity, not on StartedActivity`() {
        // The splash's own app-open impressions are the baseline.
        val host = start(StartedActivity::class.java).idle(5000) // the splash and its own app-open ad
        val splashAds = count("app_open_ad_impr")
        // Coming back on StartedActivity adds no app-open ad.
        host.leaveAndReturn()
        assertEquals(splashAds, count("app_open_ad_impr"))

        // Same host, now on MainActivity, so the next return should show one ad.
        host.leave().start(MainActivity::class.java).idle(2000)
        val shown = count("app_open_ad_impr")
        val revenues = ShadowAdjust.revenues.size
        host.leaveAndReturn()
        assertEquals(shown + 1, count("app_open_ad_impr"))
        // The app-open ad shown on return also sends one revenue to Adjust.
        assertEquals(revenues + 1, ShadowAdjust.revenues.size)
        assertFalse("load_ump_form" in events()) // consent is not required here: no form
    }

    @Test
    fun `a required consent form is shown and its answer reaches Adjust and the partner networks`() {
        property("stubs.ump.required", "true")
        // the partners as in a new process, told nothing yet
        ReflectionHelpers.setStaticField(AppLovinPrivacySettings::class.java, "hasUserConsent", false)
        ReflectionHelpers.setStaticField(IronSource::class.java, "consent", false)
        ReflectionHelpers.setField(MBridgeSDKFactory.getMBridgeSDK(), "consentStatus", 0)
        start(MainActivity::class.java).idle(1000)
        assertEquals(listOf("load_ump_form", "ump_consent_OBTAINED"), events().filter { "ump" in it })
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
        // The DMA values are the strings "1", in one map under google_dma.
        val dma = mapOf("eea" to "1", "ad_personalization" to "1", "ad_user_data" to "1")
        // Exactly one sharing call, sent once consent is obtained.
        assertEquals(listOf(mapOf("google_dma" to dma)),
            ShadowAdjust.sharing.map { field<Map<String, Map<String, String>>>(it, "granularOptions") })
        assertEquals(listOf<Any?>(true, true, 1, true), listOf<Any?>(
            ReflectionHelpers.getStaticField<Boolean>(AppLovinPrivacySettings::class.java, "hasUserConsent"),
            ReflectionHelpers.getStaticField<Boolean>(IronSource::class.java, "consent"),
            field<Int>(MBridgeSDKFactory.getMBridgeSDK(), "consentStatus"), ShadowMetaData.committed.lastOrNull()?.get("gdpr.consent")))
    }

    @Test
    fun `a push message posts a notification that opens the app`() {
        val service = Robolectric.buildService(AppMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // The message's title isn't what is shown: the notification uses app_name and
        // welcome_back.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "New wallpapers")))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.welcome_back), notification.extras.getString(Notification.EXTRA_TEXT))
        // The pending intent starts StartedActivity.
        notification.contentIntent.send() // the user taps it
        assertEquals(StartedActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun `without ads the splash moves on after its timeout and the native ad slot stays hidden`() {
        property("stubs.ads.fail", "true")
        property("stubs.ads.delayMs", "9000") // the app-open ad gives no answer within the splash's 8 s timeout
        NativeAdHolder.Holder.INSTANCE.nativeList.clear() // no native ad loaded earlier in this process
        // 9500 ms stops half a second short of the 2 s video plus the 8 s timeout, so the splash
        // is still up.
        val host = start(StartedActivity::class.java).idle(9500) // the video (2 s), then most of the timeout
        assertTrue(host.topFragment() is SplashFragment)
        // The banner container holds an AdView, but no ad inside it.
        assertEquals(0, (host.activity.findViewById<ViewGroup>(R.id.adViewContainer).getChildAt(0) as AdView).childCount)
        // A shorter delay, so the intro's native ad fails about 1 s after its request.
        System.setProperty("stubs.ads.delayMs", "1000")
        // 9500 + 2000 = 11500 ms passes the 10 s mark.
        host.idle(2000) // the timeout, then delayed_start_intro: the intro, its native ad loading
        val slot = host.intro()
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.shimmer_layout).visibility)
        assertEquals(View.GONE, slot.findViewById<View>(R.id.ad_view).visibility)
        host.idle(1500) // the native ad's load fails
        // On failure both the shimmer and the ad are hidden, so the slot shows nothing.
        assertEquals(View.GONE, slot.findViewById<View>(R.id.shimmer_layout).visibility)
        assertEquals(View.GONE, slot.findViewById<View>(R.id.ad_view).visibility)
        assertEquals(0, count("app_open_ad_impr"))
    }
}
