/*
 * Exercises the com.dallavan.core library from ExampleActivity in Robolectric. It covers the rate,
 * exit, more-apps, remove-ads and buy-pro dialogs, the AppRate schedule, the cross-app list, and
 * AdmobManager's interstitial, rewarded, app-open and banner ads. Each test starts from a cleared
 * AppRate singleton, an emulated clock moved forward by a fixed span and a freshly set-up
 * activity, then drives dialogs through Host's click, idle and dialog lookups. Ad outcomes are
 * recorded as strings by recorder and compared as whole ordered lists. A CrossAppsServer started
 * once for the class serves appsFile and records tapped bundle ids.
 */
package com.dallavan.core

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import com.dallavan.core.adv2.AdmobManager
import com.dallavan.core.adv2.BInterstitialAd
import com.dallavan.core.adv2.BannerAd
import com.google.android.gms.ads.AdSize
import com.dallavan.core.adv2.BaseAd
import crossapps.CrossAppsServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.Instant

/** Jobs 18-22 of com.dallavan.core as an app's activity ([ExampleActivity]) uses them, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
// Instrumented, the library reads the emulated clock (System.currentTimeMillis), which the tests move on.
@Config(application = Application::class, instrumentedPackages = ["com.dallavan.core"])
class DallavanLibraryTest {
    /**
     * Set anew in setUp before every test.
     */
    private lateinit var activity: ExampleActivity
    /**
     * Counts calls of the listener that rateApp passes to the builder.
     */
    private var rateListenerCalls = 0
    private val events = ArrayList<String>()
    /**
     * Each callback appends one line naming the callback and the ad's class, so assertions compare
     * the exact order of events.
     */
    private val recorder = object : BaseAd.IAdCallback {
        override fun onAdLoaded(ad: Any) { events += "loaded ${ad.javaClass.simpleName}" }
        override fun onAdFailedToLoad(ad: Any, code: Int) { events += "failed ${ad.javaClass.simpleName} $code" }
        override fun onAdClosed(ad: Any) { events += "closed ${ad.javaClass.simpleName}" }
        override fun onAdShowingOnScreenContent(ad: Any) { events += "showing ${ad.javaClass.simpleName}" }
        override fun onUserEarnedReward() { events += "reward" }
        override fun onRewardedAdFailedToShow(code: String) { events += "failed to show $code" }
    }

    @Before
    fun setUp() {
        // Each test as a fresh process: AppRate keeps the first context it is given for good.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // The emulated clock starts at the epoch. It is moved forward by a fixed span so the
        // library's install-day and interval checks, and the hours later() adds, count from that
        // point.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.parse("2025-06-01T00:00:00Z").toEpochMilli())) // from 1970
        // setup() runs the activity through create, start and resume, so it can host dialogs.
        activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Clears the ad properties tests set, whether the test passed or not.
        listOf("stubs.ads.fail", "stubs.ads.delayMs", "stubs.ads.showFails").forEach { System.clearProperty(it) }
    }

    /**
     * Builds the rate flow with a listener that counts calls, then idles 300 ms so what the build
     * starts can finish before show.
     */
    private fun rateApp() = BRateApp.Builder(activity, "native-id") { rateListenerCalls++ }.build().also { Host.idle(300) }
    private fun exitDialog(onYes: () -> Unit) =
        DialogExitApp.Builder(activity).setAdNativeId("native-id").setOnYesListener(onYes).build().also { Host.idle(300) }
    /**
     * True while a showing dialog contains the rate message text.
     */
    private fun rateDialogShown() = activity.getString(R.string.lib_rate_dialog_message) in Host.dialogTexts()
    private fun storeUri(pkg: String) = Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
    private fun later(hours: Long) = ShadowSystemClock.advanceBy(Duration.ofHours(hours))
    /**
     * One app entry in the cross-apps JSON format. Only priority, title, bundle_id and res_id
     * vary; the icon and link fields are empty and bundle_type is 0.
     */
    private fun app(priority: Int, title: String, id: String, resId: String = "") =
        """{"priority":$priority,"title":"$title","bundle_id":"$id","icon_url":"","direct_link":"","bundle_type":0,"res_id":"$resId"}"""

    // 18
    @Test
    fun rateDialogOnFirstLaunchFiveStarsOpensTheStore() {
        val rate = rateApp()
        // show returns true when it puts the rate dialog on screen.
        assertTrue(rate.show())
        assertTrue(rateDialogShown())
        // Five stars closes the dialog, starts the store page for this package and calls the
        // listener once.
        Host.click(R.id.star_5)
        Host.idle(600)
        assertNull(Host.dialog())
        assertEquals(storeUri(activity.packageName), Host.started()!!.data)
        assertEquals(1, rateListenerCalls)
        // Once rated, showRateDialog gives false.
        assertFalse(rate.showRateDialog())
    }

    // 19
    @Test
    fun exitDialogShowsTheNativeAdAndYesCallsTheListener() {
        var yes = 0
        val exit = exitDialog { yes++ }
        assertTrue(exit.show())
        // The text "Test Ad" inside the dialog shows that the native ad was loaded into it.
        assertTrue("Test Ad" in Host.dialogTexts())
        Host.click(R.id.btn_yes)
        assertEquals(1, yes)
        assertNull(Host.dialog())
    }

    // 20
    @Test
    fun moreAppsShowsTheBundledListThenTheServersAndReportsATap() {
        // The server answers with two apps before the dialog is first opened. The first opening
        // still lists the bundled entries, and only the second shows the server's.
        appsFile.writeText("[${app(1, "Server app 1", "com.example.app1")},${app(2, "Server app 2", "com.example.app2")}]")
        fun titles(): List<String> {
            // idleUntil runs the looper until the grid's adapter has items, since the list is
            // filled in the background.
            Host.idleUntil { (Host.dialog()?.findViewById<GridView>(R.id.grid_view)?.adapter?.count ?: 0) > 0 }
            val adapter = Host.dialog()!!.findViewById<GridView>(R.id.grid_view).adapter
            return (0 until adapter.count).map { (adapter.getItem(it) as CrsDialogFragment.AppModel).title }
        }
        BUtils.showMoreAppDialog(activity.supportFragmentManager)
        assertEquals(listOf("Funny Faces Stickers", "Anime Live Wallpaper", "Our Facebook page", "Our website"), titles())
        // The fetched list is written to CACHE_FILE. The second opening reads it, ordered by
        // priority from high to low, so app2 (2) comes before app1 (1).
        assertTrue(Host.idleUntil { File(activity.cacheDir, CACHE_FILE).exists() })
        Host.dialog()!!.onBackPressed()
        Host.idle()
        BUtils.showMoreAppDialog(activity.supportFragmentManager)
        assertEquals(listOf("Server app 2", "Server app 1"), titles())
        // Earlier hits are dropped so that only the tap below is counted.
        server.clickedBundleIds().clear()
        // Item 0 is app2, the highest priority. The tap must report its bundle id to the server
        // and open its store page.
        Host.dialog()!!.findViewById<GridView>(R.id.grid_view).performItemClick(null, 0, 0)
        assertTrue(Host.idleUntil { server.clickedBundleIds().isNotEmpty() })
        assertEquals(listOf("com.example.app2"), server.clickedBundleIds())
        assertEquals(storeUri("com.example.app2"), Host.started()!!.data)
    }

    // 21
    @Test
    fun removeAdsDialogShowsTheCloseTimeAndWatchCallsTheListener() {
        var watch = 0
        // 10 is the number of minutes quoted in the message.
        BUtils.showRemoveAdsDialog(activity, 10) { watch++ }
        Host.idle()
        assertTrue("Watch an ad to remove ads for 10 minutes." in Host.dialogTexts())
        Host.click(R.id.btn_watch_ads)
        assertEquals(1, watch)
        assertNull(Host.dialog())
    }

    // 22
    @Test
    fun admobManagerLoadsThenShowsInterstitialAndRewardedAds() {
        val manager = AdmobManager.AdmobBuilder(activity.application).withInterstitialId("interstitial-id")
            .withRewardedId("rewarded-id").build()
        manager.setAdListener(recorder)
        manager.load()
        Host.idle()
        // load() fetches both ads, interstitial first.
        assertEquals(listOf("loaded BInterstitialAd", "loaded BRewardedAd"), events)
        events.clear()
        assertTrue(manager.showInterstitialAd(activity))
        Host.idle()
        // Set after the interstitial's reload, so only the rewarded ad's reload is delayed.
        System.setProperty("stubs.ads.delayMs", "1000") // the rewarded ad's reload takes a second
        assertTrue(manager.showRewardedAd(activity, recorder))
        Host.idle()
        // Right after showing, the rewarded ad is spent and its replacement is still held back by
        // the delay, so a second show returns false.
        assertFalse("the shown ad is spent", manager.showRewardedAd(activity, recorder))
        Host.idle(1000)
        // The interstitial shows, closes and reloads at once. The rewarded ad pays out and closes,
        // and reloads only after the 1000 ms idle.
        assertEquals(listOf("showing BInterstitialAd", "closed BInterstitialAd", "loaded BInterstitialAd",
            "reward", "closed BRewardedAd", "loaded BRewardedAd"), events)
    }

    @Test
    fun appRateWaitsForLaunchesDaysAndRemindIntervalAndStopsOnceDeclined() {
        // Thresholds: two launches, one install day and a one-hour remind interval. Each monitor()
        // call counts one launch.
        val appRate = AppRate.with(activity).setLaunchTimes(2).setInstallDays(1).setRemindInterval(1)
        appRate.monitor()
        assertFalse(AppRate.showRateDialogIfMeetsConditions(activity, null)) // 1 launch of 2
        appRate.monitor()
        assertFalse(AppRate.showRateDialogIfMeetsConditions(activity, null)) // installed less than a day ago
        // 24 hours cover the single install day.
        later(24)
        assertTrue(AppRate.showRateDialogIfMeetsConditions(activity, null))
        Host.click(R.id.btn_remind_later)
        assertFalse(AppRate.showRateDialogIfMeetsConditions(activity, null)) // reminded less than an hour ago
        later(1)
        assertTrue(AppRate.showRateDialogIfMeetsConditions(activity, null))
        // No declines for good: even a year later the dialog doesn't show.
        Host.click(R.id.btn_no)
        later(24 * 365)
        assertFalse(AppRate.showRateDialogIfMeetsConditions(activity, null))
    }

    @Test
    fun withAdsDisabledShowGivesNoExitDialogButTheRateListener() {
        // With ads disabled, show returns false and shows no dialog, but the rate listener still
        // runs once. The manager then loads nothing and can't show a rewarded interstitial.
        AdmobManager.disableAd(activity)
        val rate = rateApp()
        rate.setShowRateDialog(false)
        assertFalse(rate.show())
        assertNull(Host.dialog())
        assertEquals(1, rateListenerCalls)
        val manager = AdmobManager.AdmobBuilder(activity.application).withInterstitialId("interstitial-id")
            .withRewardedId("rewarded-id").withRewardedInterstitialAd("rewarded-interstitial-id").build()
        manager.setAdListener(recorder)
        manager.load()
        Host.idle()
        assertEquals(listOf<String>(), events)
        assertFalse(manager.showRewardedInterstitialAd(activity, recorder))
    }

    @Test
    fun exitDialogNeverShownAgainOnceTickedEvenByANewInstance() {
        var yes = 0
        exitDialog { yes++ }.show()
        Host.idle()
        Host.click(R.id.cb_never_show)
        Host.click(R.id.btn_no)
        assertEquals(0, yes)
        // After ticking never-show and pressing No, the yes listener wasn't called. A new exit
        // dialog then refuses to show and calls yes at once, so yes becomes 1.
        assertFalse(exitDialog { yes++ }.show())
        assertNull(Host.dialog())
        assertEquals(1, yes)
    }

    @Test
    fun appListSkipsThisAppAndInstalledOnesSortsByPriorityKeepsNineAndTakesTitlesFromResources() {
        // The installed package and this app's own id in upper case are both left out, even at
        // priority 9, so the id comparison ignores case.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.installed" })
        // Twelve apps with priority it % 3: apps 2, 5, 8 and 11 get 2; apps 1, 4, 7 and 10 get 1;
        // apps 3, 6, 9 and 12 get 0. App 2 takes its title from the app_name string.
        val listed = (1..12).map { app(it % 3, "App $it", "com.example.app$it", if (it == 2) "app_name" else "") }
        val others = listOf(app(9, "Me", activity.packageName.uppercase()), app(9, "Installed", "com.example.installed"))
        File(activity.cacheDir, CACHE_FILE).writeText((others + listed).joinToString(",", "[", "]"))
        var result: List<CrsDialogFragment.AppModel>? = null
        CrsDialogFragment.GetAppsTask({ result = it }, activity).execute()
        assertTrue(Host.idleUntil { result != null })
        // Sorted by priority from high to low, ties kept in list order, then cut to nine: the four
        // of priority 2, the four of priority 1 and App 3.
        assertEquals(listOf(activity.getString(R.string.app_name), "App 5", "App 8", "App 11", "App 1", "App 4", "App 7", "App 10", "App 3"),
            result!!.map { it.title })
    }

    @Test
    fun buyProDialogWaitsTheGivenHoursAfterNoThanks() {
        BUtils.showBuyProDialog(activity, "com.example.pro", 24)
        Host.idle()
        // No thanks holds the dialog back for the given 24 hours; at 24 hours later it shows
        // again.
        Host.click(R.id.btn_no)
        BUtils.showBuyProDialog(activity, "com.example.pro", 24)
        Host.idle()
        assertNull(Host.dialog())
        later(24)
        BUtils.showBuyProDialog(activity, "com.example.pro", 24)
        Host.idle()
        assertNotNull(Host.dialog())
    }

    @Test
    fun openAppFallsBackToTheMarketUriThenToAToast() {
        // With checkActivities(true), intents nothing resolves are refused. openApp can start
        // neither the app nor its market uri, so it ends in the toast.
        shadowOf(activity.application).checkActivities(true)
        BUtils.openApp(activity, "com.example.other")
        assertNull(Host.started())
        assertEquals("No apps found!", ShadowToast.getTextOfLatestToast())
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.other"))
        // Once the market intent resolves, openApp starts that one.
        shadowOf(activity.packageManager).addResolveInfoForIntent(market,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.market"; name = "Market" } })
        BUtils.openApp(activity, "com.example.other")
        assertEquals(market.data, Host.started()!!.data)
    }

    @Test
    fun interstitialWaitsTheIntervalInSecondsAfterTheLastOneClosed() {
        val manager = AdmobManager.AdmobBuilder(activity.application).withInterstitialId("interstitial-id")
            .withAdIntervalTime(30).build()
        manager.load()
        Host.idle()
        assertTrue(manager.showInterstitialAd(activity))
        Host.idle()
        var closed = 0
        assertFalse(manager.showInterstitialAd(activity, object : BInterstitialAd.OnAdListener() {
            override fun onAdClosed() { closed++ }
        }))
        assertEquals(1, closed)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        assertTrue(manager.showInterstitialAd(activity))
    }

    @Test
    fun failedInterstitialLoadIsReportedAndTheNextShowLoadsAgain() {
        // With stubs.ads.fail set, load reports failure code 3 to the recorder.
        System.setProperty("stubs.ads.fail", "true")
        val manager = AdmobManager.AdmobBuilder(activity.application).withInterstitialId("interstitial-id").build()
        manager.setAdListener(recorder)
        manager.load()
        Host.idle()
        assertEquals(listOf("failed BInterstitialAd 3"), events)
        System.clearProperty("stubs.ads.fail")
        var closed = 0
        // With no ad loaded, show returns false, calls onAdClosed and starts a new load. That load
        // succeeds now that the property is cleared.
        assertFalse(manager.showInterstitialAd(activity, object : BInterstitialAd.OnAdListener() {
            override fun onAdClosed() { closed++ }
        }))
        assertEquals(1, closed)
        Host.idle()
        assertEquals("loaded BInterstitialAd", events.last())
        assertTrue(manager.showInterstitialAd(activity))
    }

    @Test
    fun aFailedShowLetsTheNextAdShowAndDropsTheAppOpenAd() {
        val manager = AdmobManager.AdmobBuilder(activity.application).withInterstitialId("interstitial-id")
            .withOpenAdId("open-id").hasAppOpenAd(true).build()
        var dismissed = 0
        manager.setOnAppOpenAdListener { dismissed++ }
        manager.load()
        Host.idle()
        // With stubs.ads.showFails set, the interstitial's show fails. The app-open ad is dropped
        // with one call of its listener, and the next interstitial shows again.
        System.setProperty("stubs.ads.showFails", "true")
        assertTrue(manager.showInterstitialAd(activity))
        Host.idle()
        manager.showAppOpenAd(activity)
        Host.idle()
        System.clearProperty("stubs.ads.showFails")
        assertEquals(1, dismissed)
        assertTrue(manager.showInterstitialAd(activity))
    }

    @Test
    fun aBannerThatFailedToLoadLoadsAgain() {
        // The first load fails with the property set. Loading again without it must leave the
        // parent visible.
        System.setProperty("stubs.ads.fail", "true")
        val parent = FrameLayout(activity)
        val banner = BannerAd.Builder(activity).withParentView(parent).withAdUnitId("banner-id")
            .withBannerSize(AdSize.LARGE_BANNER).buildBannerAd()
        banner.loadAd()
        Host.idle()
        System.clearProperty("stubs.ads.fail")
        banner.loadAd()
        Host.idle()
        assertEquals(View.VISIBLE, parent.visibility)
    }

    companion object {
        /**
         * File in cacheDir where the fetched app list is kept.
         */
        private const val CACHE_FILE = "cross_apps.txt.replace"
        /**
         * A temp path whose file is deleted at once, so the server has nothing to serve until a
         * test writes it.
         */
        private val appsFile = File.createTempFile("crossapps", ".json").apply { delete() }
        // Before the library's first use: CrsDialogFragment reads crossapps.domain when it loads.
        private val server = CrossAppsServer.start(appsFile.toPath()).also { System.setProperty("crossapps.domain", it.domain()) }

        /**
         * Runs once after all tests to stop the shared server.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
