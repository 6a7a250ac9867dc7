/*
 * Drives the app in Robolectric through AppHost the way a person would. It starts from
 * StartedActivity's splash and goes through the intro and language screens to home, the wallpaper
 * list, downloads, settings and exit, asserting on the fragment on top, the visible texts, toasts,
 * dialogs and the intents sent outside the app. The helpers throughIntro, toHome and
 * toWallpaperList chain those steps with the idle times each screen needs, so each test starts
 * from the screen it checks. Tests steer outcomes through the system properties
 * firebase.storage.dir and stubs.ads.fail, which clearSettings removes after each one. The last
 * test builds the wallpaper service directly and attaches its engine by reflection to follow the
 * media player's states.
 */
package com.alroren.livewallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import com.alroren.livewallpaper.service.VideoLiveWallpaperService
import com.alroren.livewallpaper.ui.ChooseWallpaperFragment
import com.alroren.livewallpaper.ui.DownloadWallpaperFragment
import com.alroren.livewallpaper.ui.DummyActivity
import com.alroren.livewallpaper.ui.ExitAppFragment
import com.alroren.livewallpaper.ui.HomeFragment
import com.alroren.livewallpaper.ui.IntroPageFragment
import com.alroren.livewallpaper.ui.LanguageFragment
import com.alroren.livewallpaper.ui.MainActivity
import com.alroren.livewallpaper.ui.SettingFragment
import com.alroren.livewallpaper.ui.SplashFragment
import com.alroren.livewallpaper.ui.StartedActivity
import com.alroren.livewallpaper.ui.WallpaperListFragment
import com.alroren.livewallpaper.ui.dialog.DownloadFailedDialog
import com.alroren.livewallpaper.ui.dialog.WatchAdsDialog
import com.alroren.livewallpaper.utils.LiveWallpaperUtils
import com.alroren.livewallpaper.utils.PrefUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's screens, driven from its start as a person would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AppScreensTest {
    /**
     * A getter, so each access reads the application of the test now running rather than one
     * captured when the instance was built.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * src/test/storage under the working directory, made absolute before it is passed on as
     * firebase.storage.dir or joined into the saved video path.
     */
    private val storage = File("src/test/storage").absoluteFile

    /**
     * System properties outlive a test in the same JVM, so the two that tests set are cleared
     * after every test; otherwise a storage folder or failing ads from one test would change the
     * next.
     */
    @After
    fun clearSettings() {
        listOf("firebase.storage.dir", "stubs.ads.fail").forEach { System.clearProperty(it) }
    }

    private fun AppHost.throughIntro(): AppHost {
        // Three taps pass the three intro pages. The 1000 ms idle after each is needed because
        // btn_next is gone from the screen right after a tap, as
        // introPagesThenTheLanguageScreenOfTheFirstRun checks.
        repeat(3) { click("btn_next").idle(1000) }
        return this
    }

    /** From the launcher to the home screen, as on the first run. */
    private fun toHome(): AppHost {
        // 5000 ms lets the splash run out and open the intro before the intro taps.
        val host = AppHost().start(StartedActivity::class.java).idle(5000).throughIntro()
        // English is picked by its text. Apply is followed by an ad that only closeAd dismisses,
        // and the idles let apply and the ad finish before home is expected.
        host.click("English").click("btn_apply").idle(4000).click("closeAd").idle(2000)
        // Checked here so that a broken first run fails at this point and not at a later step.
        assertTrue(host.topFragment() is HomeFragment)
        return host
    }

    private fun AppHost.toWallpaperList(category: String): AppHost {
        // category is clicked by its text, such as #Robot. The 4000 ms idle lets the chooser
        // screen finish loading first.
        click("btn_choose_wallpaper").idle(4000).click(category).idle(500)
        assertTrue(topFragment() is WallpaperListFragment)
        return this
    }

    /**
     * Names of the last count events FirebaseAnalytics has logged, in logging order.
     */
    private fun lastEvents(count: Int) = FirebaseAnalytics.getLoggedEvents().takeLast(count).map { it.name }

    @Test
    fun splashPlaysItsVideoAndBannerThenOpensTheIntro() {
        // There is no idle after start, so the splash is checked while it is still on screen,
        // before its five seconds run out.
        val host = AppHost().start(StartedActivity::class.java)
        assertTrue(host.topFragment() is SplashFragment)
        val video = host.views().filterIsInstance<VideoView>().single()
        // The video URI ends in the raw resource's numeric id. Matching "/" plus
        // R.raw.splash_video ties it to that resource whatever precedes it.
        assertTrue(shadowOf(video).videoURIString.endsWith("/" + R.raw.splash_video))
        assertTrue((host.find("iv_loading")!!.background as AnimationDrawable).isRunning)
        assertTrue("splash banner", "Test Ad" in host.texts())
        // Eight entries under All; the category lists checked later are cut from this list.
        assertEquals("the entries of assets/wallpaper/wallpaper_list.json", 8,
            com.alroren.livewallpaper.utils.WallpaperManager.getWallpaperList("All").size)
        // Five seconds of splash move on to the first intro page.
        host.idle(5000)
        assertTrue(host.topFragment() is IntroPageFragment)
        assertTrue(context.getString(R.string.intro_1) in host.texts())
    }

    @Test
    fun introPagesThenTheLanguageScreenOfTheFirstRun() {
        val host = AppHost().start(StartedActivity::class.java).idle(5000)
        host.click("btn_next")
        assertTrue(context.getString(R.string.intro_2) in host.texts())
        // Right after a tap btn_next is not on screen, so find returns null. The following
        // one-second idles bring it back before each further tap.
        assertEquals("next waits before it shows again", null, host.find("btn_next"))
        host.idle(1000).click("btn_next").idle(1000).click("btn_next").idle(500)
        assertTrue(host.topFragment() is LanguageFragment)
        // btn_apply may be absent or gone. A null from find counts as GONE through the elvis, so
        // either passes.
        assertEquals(View.GONE, host.find("btn_apply")?.visibility ?: View.GONE)
        // Every view's id name is checked rather than one find, so a back button anywhere in the
        // tree fails the check.
        assertTrue("no back on the first run", host.views().none { host.idName(it) == "btn_back" })
    }

    @Test
    fun applyingALanguageSavesItAndOpensHomeInIt() {
        val host = AppHost().start(StartedActivity::class.java).idle(5000).throughIntro()
        // Same path as toHome but with French. The result is checked twice: saved in preferences,
        // and applied as the first locale of the new MainActivity's configuration.
        host.click("French").click("btn_apply").idle(4000).click("closeAd").idle(2000)
        assertEquals("fr", PrefUtils.getLanguage(context))
        assertTrue(host.activity is MainActivity)
        assertEquals("fr", host.activity.resources.configuration.locales[0].language)
    }

    @Test
    fun homeOpensSettingsChooserAndPrivacyPolicy() {
        val host = toHome()
        // First tap, with no activity check: the VIEW intent is recorded as sent outside the app.
        host.click("privacy_policy")
        assertEquals(Intent.ACTION_VIEW, host.externalIntents.last().action)
        // With checkActivities(true), Robolectric refuses to start an intent nothing resolves. The
        // second tap therefore takes the app's not-found path and shows its toast.
        shadowOf(host.activity.application).checkActivities(true)
        host.click("privacy_policy")
        assertEquals(context.getString(R.string.app_not_found), host.latestToast())
        // Switched back off so that later clicks which send intents out are recorded again.
        shadowOf(host.activity.application).checkActivities(false)
        host.click("btn_setting").idle(500)
        assertTrue(host.topFragment() is SettingFragment)
        // back returns from settings to home before the wallpaper chooser is opened.
        host.back().click("btn_choose_wallpaper").idle(4000)
        assertTrue(host.topFragment() is WallpaperListFragment)
        // The chooser stays in the fragment manager beneath the list, so back from the list can
        // return to it.
        assertTrue(host.activity.supportFragmentManagerFragments().any { it is ChooseWallpaperFragment })
    }

    /**
     * Only valid while the host's activity is a MainActivity; the cast fails for any other.
     */
    private fun Activity.supportFragmentManagerFragments() =
        (this as MainActivity).supportFragmentManager.fragments

    @Test
    fun categoriesComeFromTheWallpaperListAndFilterIt() {
        val host = toHome().toWallpaperList("#Robot")
        // The category tags are read in on-screen order.
        assertEquals(listOf("#All", "#Silly Smile", "#2025", "#Anime", "#Robot"),
            host.views().filter { host.idName(it) == "tv_category" }.map { (it as android.widget.TextView).text.toString() })
        // Two tiles in #Robot. The failed-reward test relies on this count when it takes the other
        // tile as 1 - locked.
        assertEquals("robot_1 and robot_2", 2, host.views().count { host.idName(it) == "iv_wallpaper" })
    }

    @Test
    fun aLockedWallpaperAsksForTheRewardedAdAndTheRewardOpensIt() {
        // Downloads read from src/test/storage, so the wallpaper opened after the reward can be
        // fetched.
        System.setProperty("firebase.storage.dir", storage.path)
        val host = toHome().toWallpaperList("#Robot")
        // A tile is locked when the iv_ad badge in its parent is visible. indexOfFirst gives that
        // tile's position among the iv_wallpaper views, or -1 if none is locked.
        val locked = host.views().filter { host.idName(it) == "iv_wallpaper" }
            .indexOfFirst { (it.parent as View).findViewById<View>(R.id.iv_ad).visibility == View.VISIBLE }
        // The suffix @N picks the N-th view with that id on screen.
        host.click("iv_wallpaper@$locked")
        assertNotNull(host.dialogs().singleOrNull())
        assertTrue(host.topFragment() is WatchAdsDialog)
        // 3000 ms for the rewarded ad to load, show and pay out before the download screen is
        // expected.
        host.click("btn_watch_ads").idle(3000)
        assertTrue(host.topFragment() is DownloadWallpaperFragment)
        assertTrue("rewarded_ad_impr" in FirebaseAnalytics.getLoggedEvents().map { it.name })
    }

    @Test
    fun aFailedRewardShowsItsMessageAndNoNetworkShowsAToast() {
        val host = toHome().toWallpaperList("#Robot")
        val items = host.views().filter { host.idName(it) == "iv_wallpaper" }
        val locked = items.indexOfFirst { (it.parent as View).findViewById<View>(R.id.iv_ad).visibility == View.VISIBLE }
        // Set only after reaching the list, so the ads on the way there load normally and just the
        // rewarded ad asked for next fails.
        System.setProperty("stubs.ads.fail", "true")
        host.click("iv_wallpaper@$locked").click("btn_watch_ads").idle(1000)
        assertEquals(context.getString(com.dallavan.core.R.string.msg_load_reward_ad_fail), host.latestToast())
        assertTrue(host.topFragment() is WallpaperListFragment)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // With no active network, even an unlocked tile stays on the list and only a toast
        // appears.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // With two tiles, 1 - locked is the other one: a locked index of 0 gives 1, and 1 gives 0.
        host.click("iv_wallpaper@${1 - locked}")
        assertEquals(context.getString(R.string.msg_no_network_connection), host.latestToast())
        assertTrue(host.topFragment() is WallpaperListFragment)
    }

    @Test
    fun downloadThenSetOpensTheChooserAndSavesThePath() {
        System.setProperty("firebase.storage.dir", storage.path)
        val host = toHome().toWallpaperList("#2025")
        // The first tile whose iv_ad badge isn't visible needs no reward.
        val free = host.views().filter { host.idName(it) == "iv_wallpaper" }
            .indexOfFirst { (it.parent as View).findViewById<View>(R.id.iv_ad).visibility != View.VISIBLE }
        // 4000 ms for the download from the storage folder to finish.
        host.click("iv_wallpaper@$free").idle(4000)
        assertTrue(context.getString(R.string.msg_download_complete) in host.texts())
        // The download lands in cacheDir as exactly one .mp4 file (single fails otherwise). Its
        // path is what setting the wallpaper must save later.
        val saved = context.cacheDir.listFiles()!!.single { it.name.endsWith(".mp4") }
        System.clearProperty("firebase.storage.dir") // the next time, the saved file serves
        // btn_exit leaves the download screen; the same tile is then opened again and served from
        // the saved file.
        host.back().click("btn_exit").idle(500).click("iv_wallpaper@$free").idle(5000)
        assertTrue(context.getString(R.string.msg_download_complete) in host.texts())
        // btn_done shows an ad, and closing it leads on to the system's live wallpaper chooser
        // intent.
        host.click("btn_done").idle(2000).click("closeAd").idle(4000)
        val chooser = host.externalIntents.last()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(VideoLiveWallpaperService::class.java.name,
            chooser.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // Answers the chooser with RESULT_OK. Only after that answer are the path and the online
        // flag expected to be saved and the success text shown.
        host.result(Activity.RESULT_OK)
        assertEquals(saved.path, LiveWallpaperUtils.getVideoPath(context))
        assertTrue(LiveWallpaperUtils.isOnlineWallpaper(context))
        assertTrue(context.getString(R.string.msg_set_wallpaper_success) in host.texts())
    }

    @Test
    fun aMissingFileShowsTheFailureDialogAndRetryTriesAgain() {
        // Storage points at target/empty-storage, where the wallpaper file isn't found, so the
        // download fails.
        System.setProperty("firebase.storage.dir", File("target/empty-storage").absolutePath)
        val host = toHome().toWallpaperList("#2025")
        val free = host.views().filter { host.idName(it) == "iv_wallpaper" }
            .indexOfFirst { (it.parent as View).findViewById<View>(R.id.iv_ad).visibility != View.VISIBLE }
        var tile = host.find("iv_wallpaper@$free")!!
        // The click listener may sit on an ancestor of iv_wallpaper, so the loop climbs parents
        // until it reaches the view that has one.
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick() // and home at once: the download fails with the app in the background
        // leave and comeBack play the home button and a return from recent apps. The failure
        // dialog must be on top once the app is back.
        host.leave().comeBack().idle(2000)
        assertTrue(host.topFragment() is DownloadFailedDialog)
        // Real storage is restored before the retry, so try again finds the file.
        System.setProperty("firebase.storage.dir", storage.path)
        host.click("btn_try_again").idle(3000)
        assertTrue(context.getString(R.string.msg_download_complete) in host.texts())
    }

    @Test
    fun backOnHomeAsksToExitAndStayReturns() {
        val host = toHome()
        // Back on home opens the exit fragment instead of finishing the activity.
        host.back().idle(500)
        assertTrue(host.topFragment() is ExitAppFragment)
        host.click("btn_stay").idle(500)
        assertTrue(host.topFragment() is HomeFragment)
        // The second time, btn_exit finishes the activity.
        host.back().idle(500).click("btn_exit")
        assertTrue(host.activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsShowTheVersionAndSendMailShareAndStore() {
        val host = toHome()
        host.click("btn_setting").idle(500)
        assertTrue("Version (1.7.1)" in host.texts())
        // Each id becomes its on-screen rectangle; destructuring takes the version line's first
        // and the ad's second.
        val (version, ad) = listOf("tv_version", "ad_view").map { Rect().apply { host.find(it)!!.getGlobalVisibleRect(this) } }
        assertTrue("the version line stays above the native ad", version.bottom <= ad.top)
        // Three taps in a row, each sending one intent out: mail, a share chooser and the store
        // page.
        host.click("feedback").click("share_app").click("rate_us")
        val sent = host.externalIntents.takeLast(3)
        assertEquals(Intent.ACTION_SENDTO, sent[0].action)
        assertEquals(Intent.ACTION_CHOOSER, sent[1].action)
        // The store intent's data carries this app's package name.
        assertTrue(sent[2].dataString!!.contains(context.packageName))
        host.click("language").idle(500)
        assertTrue(host.topFragment() is LanguageFragment)
        // The language screen opened from settings applies the choice the same way and passes
        // through the closeAd ad.
        host.click("Dutch").click("btn_apply").idle(4000).click("closeAd").idle(2000)
        assertEquals("nl", PrefUtils.getLanguage(context))
    }

    @Test
    fun dummyActivityShowsTheFullScreenNativeAdThenTheInterstitialAndFinishes() {
        // 1000 ms in, the close button is still INVISIBLE; it only becomes tappable after a wait.
        val host = AppHost().start(DummyActivity::class.java).idle(1000)
        assertEquals("the close button waits", View.INVISIBLE, host.activity.findViewById<View>(R.id.closeAd).visibility)
        // After 10000 ms closeAd can be tapped. The close must log show_dummy_yes among the last
        // ten events and finish the activity.
        host.idle(10000).click("closeAd")
        assertTrue("show_dummy_yes" in lastEvents(10))
        assertTrue(host.activity.isFinishing)
    }

    @Test
    fun theWallpaperServicePlaysTheSavedVideoLoopingAndPausesWhenHidden() {
        // the device's part: each clip is 2 s long
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // The saved path is a real file under src/test/storage, while the preview path is an asset
        // name. The two modes get different values so each player's data source shows which one it
        // read.
        val saved = File(storage, "wallpapers/robot_2.mp4").path
        LiveWallpaperUtils.setOnlineWallpaper(context, true)
        LiveWallpaperUtils.setVideoPath(context, saved)
        LiveWallpaperUtils.setOnlineWallpaperPreviewMode(context, false)
        LiveWallpaperUtils.setVideoPathPreviewMode(context, "wallpaper/video/robot_1.mp4")
        val service = Robolectric.buildService(VideoLiveWallpaperService::class.java).create().get()
        // Any SurfaceView's holder serves as the surface handed to each engine.
        val holder = SurfaceView(context).holder

        fun play(preview: Boolean): Pair<WallpaperService.Engine, MediaPlayer> {
            // A new engine on each call, so the wallpaper and preview runs don't share a player.
            val engine = service.onCreateEngine()
            // the system's part: the engine is attached to the wallpaper, or to its preview
            val unsafe = ReflectionHelpers.getStaticField<Any>(Class.forName("sun.misc.Unsafe"), "theUnsafe")
            val attachment = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
                .invoke(unsafe, Class.forName(WallpaperService::class.java.name + "\$IWallpaperEngineWrapper"))
            ReflectionHelpers.setField(attachment, "mIsPreview", preview)
            ReflectionHelpers.setField(engine, "mIWallpaperEngine", attachment)
            engine.onSurfaceCreated(holder)
            // mediaPlayer is read by reflection only after onSurfaceCreated, once the engine has
            // set up its player.
            return engine to ReflectionHelpers.getField(engine, "mediaPlayer")
        }
        val (engine, player) = play(preview = false)
        // Outside preview, the player reads the saved file path.
        assertEquals(DataSource.toDataSource(saved), shadowOf(player).dataSource)
        assertTrue(player.isLooping)
        // Visible plays and hidden pauses; destroying the surface takes the player to END.
        engine.onVisibilityChanged(true)
        assertTrue(player.isPlaying)
        engine.onVisibilityChanged(false)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        engine.onSurfaceDestroyed(holder)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)

        val (previewEngine, previewPlayer) = play(preview = true)
        val previewSource = shadowOf(previewPlayer).dataSource
        // In preview the player is given an asset, so its data source matches neither stored path
        // as given.
        assertTrue("the preview plays the asset, not a file", previewSource != DataSource.toDataSource(saved)
            && previewSource != DataSource.toDataSource("wallpaper/video/robot_1.mp4"))
        // Ends the preview engine's player as well.
        previewEngine.onSurfaceDestroyed(holder)
    }
}
