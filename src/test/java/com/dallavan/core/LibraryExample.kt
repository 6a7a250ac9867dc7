/*
 * Drives the library from one ExampleActivity under Robolectric and prints what each feature
 * shows. run() first starts a CrossAppsServer on an empty temp file and points the
 * "crossapps.domain" property at it. It then walks the rate dialog, the exit dialog, the more-apps
 * dialog, the BUtils helpers and the ad managers in that order. Each library call is followed by
 * Host.idle or Host.idleUntil, so posted main-looper work and background threads finish before
 * dialogs, started intents or server state are read.
 */
package com.dallavan.core

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import com.dallavan.core.adv2.AdmobManager
import com.dallavan.core.adv2.BNativeAd
import com.dallavan.core.adv2.BaseAd
import com.dallavan.core.adv2.ktx.BannerAdHelper
import com.dallavan.core.adv2.ktx.InterstitialAdHelper
import com.dallavan.core.adv2.ktx.NativeAdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAdView
import crossapps.CrossAppsServer
import org.junit.Test
import com.alroren.livewallpaper.runInRobolectric
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

/**
 * A short example of com.dallavan.core (README): an app's activity calls the library for jobs 18-22
 * and prints what each one shows. The more-apps list comes from the bundled file, then from the
 * server stand-in (crossapps.CrossAppsServer). Not a test: surefire doesn't run it.
 * Run: mvn -q -o test-compile exec:java -Dexec.mainClass=com.dallavan.core.LibraryExample
 * (while pom.xml fixes exec:java's mainClass to AppRunner: mvn -q -o test-compile exec:exec
 * -Dexec.executable=java -Dexec.args="-cp %classpath com.dallavan.core.LibraryExample")
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class LibraryExample {
    /**
     * Every printed line is indented by two spaces; screen prints the shown, non-blank texts of
     * the top showing dialog, or [] when none shows.
     */
    private fun say(line: String) = println("  $line")
    private fun screen() = say("dialog shows: ${Host.dialogTexts()}")
    /**
     * Missing parts print as empty and trimEnd drops the trailing spaces, so a null intent prints
     * "started: null".
     */
    private fun intent(i: Intent?) = say("started: ${i?.action} ${i?.data ?: ""} ${i?.`package` ?: ""}".trimEnd())

    @Test
    fun run() {
        // createTempFile followed by delete leaves a unique path with no file behind it, so the
        // server starts with no list to serve.
        val appsFile = File.createTempFile("crossapps", ".json").apply { delete() }
        val server = CrossAppsServer.start(appsFile.toPath())
        System.setProperty("crossapps.domain", server.domain()) // before the library's first use
        // setup() takes the activity through create, start and resume, so its slot layout exists
        // and dialogs can attach to it.
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

        println("== 18 rate dialog (BRateApp, DialogRateManager)")
        val rate = BRateApp.Builder(activity, "native-id") { say("rate listener: onRateClicked") }.build()
        // idle(300) advances the main looper in three 100 ms steps and sleeps 5 ms before each
        // step, giving background threads real time to run.
        Host.idle(300)
        say("(BRateApp also started the app-list download: the server has no list yet, 404)")
        say("show() -> ${rate.show()}"); Host.idle(); screen()
        // Host.click clicks a view in the top dialog and then idles 100 ms, so the dismissal and
        // any follow-up are processed before the next read.
        Host.click(R.id.btn_remind_later)
        say("after 'later', show() -> ${rate.show()} (no rate dialog for 90 h; exit dialog: ${Host.dialogTexts().firstOrNull()})")
        Host.click(R.id.btn_no)
        AppRate.with(activity).setDebug(true) // shows it every time, for the demo
        // Host.started() takes the next started intent off the queue, so each read consumes it and
        // a later read sees only newer starts.
        rate.showRateDialog(); Host.click(R.id.star_3); Host.idle(400)
        say("3 stars: dialog open ${Host.dialog() != null}, store opened: ${Host.started() != null}")
        rate.showRateDialog(); Host.click(R.id.star_5); Host.idle(600)
        say("5 stars: toast '${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}'"); intent(Host.started())
        rate.showRateDialog(); Host.click(R.id.btn_rate); intent(Host.started())
        rate.showRateDialog(); Host.click(R.id.btn_no)
        // With debug off again, the last showRateDialog call reports the library's own decision
        // after a rating and 'no thanks'.
        AppRate.with(activity).setDebug(false)
        say("after rating / 'no thanks', showRateDialog() -> ${rate.showRateDialog()}")

        println("== 19 exit dialog (DialogExitApp)")
        val exit = DialogExitApp.Builder(activity).setAdNativeId("native-id")
            .setOnYesListener { say("yes listener: the app may close") }.build()
        Host.idle(300)
        say("show() -> ${exit.show()}"); Host.idle(); screen()
        Host.click(R.id.btn_yes)
        // A second exit dialog is built so that the 'never show' path runs on a new instance after
        // the first one was closed with yes.
        val exit2 = DialogExitApp.Builder(activity).setAdNativeId("native-id")
            .setOnYesListener { say("yes listener called at once") }.build()
        Host.idle(300)
        // The box is ticked while the dialog is open and before btn_no closes it; each click idles
        // in between.
        exit2.show(); Host.idle(); Host.click(R.id.cb_never_show); Host.click(R.id.btn_no)
        say("ticked 'do not show again', pressed cancel; then:")
        say("show() -> ${exit2.show()}, dialog shown: ${Host.dialog() != null}")

        println("== 20 more apps (BUtils.showMoreAppDialog, CrsDialogFragment)")
        // The library prints a stack trace for each entry whose res_id names no string (it then
        // keeps the JSON title, as documented): muted here.
        val err = System.err
        // Standard error goes to a null stream until the more-apps section ends; the saved stream
        // is put back afterwards.
        System.setErr(java.io.PrintStream(java.io.OutputStream.nullOutputStream()))
        // The file gets twelve entries with priority it % 5, so the values 0 to 4 repeat (app 5
        // and app 10 get 0, app 4 gets 4). The bundle id of app 12 is replaced by this app's
        // package name in upper case.
        appsFile.writeText((1..12).joinToString(",", "[", "]") {
            """{"priority":${it % 5},"title":"Server app $it","bundle_id":"com.example.app$it","icon_url":"","direct_link":"","bundle_type":0,"res_id":""}"""
        }.replace("com.example.app12", activity.packageName.uppercase()))
        // grid and titles look the grid up on every call, since a new dialog replaces the old one
        // between opens; titles casts each adapter item to CrsDialogFragment.AppModel.
        fun grid() = Host.dialog()?.findViewById<GridView>(R.id.grid_view)
        fun titles() = (0 until grid()!!.adapter.count).map { (grid()!!.adapter.getItem(it) as CrsDialogFragment.AppModel).title }
        BUtils.showMoreAppDialog(activity.supportFragmentManager)
        // idleUntil polls every 50 ms for up to 5000 ms, and its result is ignored here.
        Host.idleUntil { (grid()?.adapter?.count ?: 0) > 0 }
        say("first open (no cache yet), the bundled list: ${titles()}")
        Host.idleUntil { File(activity.cacheDir, "cross_apps.txt.replace").exists() } // downloaded after the first open
        // The back press closes the dialog, so the next showMoreAppDialog opens a new one that
        // reads the downloaded list.
        Host.dialog()!!.onBackPressed(); Host.idle()
        BUtils.showMoreAppDialog(activity.supportFragmentManager)
        Host.idleUntil { (grid()?.adapter?.count ?: 0) > 0 }
        say("next open, the cached list from the server (12 apps less this app, by priority, at most 9): ${titles()}")
        // The tap goes to position 0 with a null view and id 0, and the example waits until the
        // server has recorded a clicked bundle id.
        grid()!!.performItemClick(null, 0, 0)
        Host.idleUntil { server.clickedBundleIds().isNotEmpty() }
        say("tapped the first: server got click ${server.clickedBundleIds()}"); intent(Host.started())
        Host.dialog()!!.onBackPressed(); Host.idle()
        server.stop()
        System.setErr(err)

        println("== 21 BUtils")
        BUtils.showRemoveAdsDialog(activity, 10) { say("watch-ads listener called") }; Host.idle(); screen()
        Host.click(R.id.btn_watch_ads)
        BUtils.showBuyProDialog(activity, "com.example.pro", 24); Host.idle(); screen()
        Host.click(R.id.btn_buy); intent(Host.started())
        BUtils.showBuyProDialog(activity, "com.example.pro", 24); Host.idle(); Host.click(R.id.btn_no)
        BUtils.showBuyProDialog(activity, "com.example.pro", 24); Host.idle()
        say("after 'no thanks', buy-pro dialog again within 24 h: ${Host.dialog() != null}")
        BUtils.sendFeedback(activity, "Feedback", "dev@example.com"); intent(Host.started())
        BUtils.shareApp(activity, "Try this app")
        // The started intent is read as a wrapper whose EXTRA_INTENT holds the shared text.
        say("share: ${Host.started()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)}")
        BUtils.openApp(activity, "com.example.other"); intent(Host.started())
        say("has CAMERA: ${BUtils.hasPermissions(activity, Manifest.permission.CAMERA)}")
        // Once the permission is granted on the application shadow, the next hasPermissions call
        // sees CAMERA as granted.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        say("granted, has CAMERA: ${BUtils.hasPermissions(activity, Manifest.permission.CAMERA)}")
        BUtils.showSettingsDialog(activity, 7) { _, _ -> say("settings dialog cancelled") }; Host.idle()
        (Host.dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); Host.idle()
        intent(shadowOf(activity).nextStartedActivityForResult?.intent)
        // getInstallDate yields milliseconds, which Date turns into a printable time.
        say("install date: ${Date(BUtils.getInstallDate(activity))}")

        println("== 22 AdmobManager (adv2) on the ad stand-ins")
        val manager = AdmobManager.AdmobBuilder(activity.application).withBannerId("banner-id")
            .withInterstitialId("interstitial-id").withRewardedId("rewarded-id")
            .withRewardedInterstitialAd("rewarded-interstitial-id").withNativeId("native-id")
            .withOpenAdId("open-id").hasAppOpenAd(true).build()
        // One callback object logs every event by the ad's simple class name. It serves both as
        // the manager's listener and as the listener passed to the rewarded show calls.
        val events = object : BaseAd.IAdCallback {
            override fun onAdLoaded(ad: Any) = say("loaded: ${ad.javaClass.simpleName}")
            override fun onAdFailedToLoad(ad: Any, code: Int) = say("failed: ${ad.javaClass.simpleName} $code")
            override fun onAdClosed(ad: Any) = say("closed: ${ad.javaClass.simpleName}")
            override fun onAdShowingOnScreenContent(ad: Any) = say("showing: ${ad.javaClass.simpleName}")
            override fun onUserEarnedReward() = say("reward earned")
            override fun onRewardedAdFailedToShow(code: String) = say("rewarded failed to show: $code")
        }
        manager.setAdListener(events)
        // Everything is loaded before any show call, and idle(300) lets the load results arrive on
        // the main looper.
        manager.load(); Host.idle(300)
        say("showInterstitialAd -> ${manager.showInterstitialAd(activity)}"); Host.idle()
        say("showRewardedAd -> ${manager.showRewardedAd(activity, events)}"); Host.idle()
        say("showRewardedInterstitialAd -> ${manager.showRewardedInterstitialAd(activity, events)}"); Host.idle()
        manager.setOnAppOpenAdListener { say("app open ad dismissed") }
        manager.showAppOpenAd(activity); Host.idle()
        // slot() appends a FrameLayout to the vertical layout. isShown then tells whether the slot
        // is visible, and texts lists only shown, non-blank TextViews inside it.
        val banner = activity.slot()
        BUtils.loadBannerAd(activity, banner, "banner-id"); Host.idle()
        say("banner: shown ${banner.isShown}, ${Host.texts(banner)}")
        val native = activity.slot()
        AdmobNativeHelper.Builder(activity).setAdNativeId("native-id").setParentView(native).build().loadAd(); Host.idle()
        say("AdmobNativeHelper: ${Host.texts(native)}")
        PreloadNativeAdsList.getInstance().loadAds(activity, 2, object : BNativeAd.OnAdListener {
            override fun onAdLoaded() = say("preloaded a native ad")
            override fun onAdFailedToLoad() = say("native preload failed")
        }); Host.idle()
        // With attachToRoot true, inflate returns the slot itself, so its last child is the
        // NativeAdView that was just inflated.
        val adView = LayoutInflater.from(activity).inflate(R.layout.lib_core_admob_native, activity.slot(), true)
            .let { (it as android.view.ViewGroup).getChildAt(it.childCount - 1) as NativeAdView }
        BUtils.populateNativeAdView(activity, adView, true); Host.idle()
        // The size is read from the same PreloadNativeAdsList singleton that loadAds filled above.
        say("PreloadNativeAdsList (${PreloadNativeAdsList.getInstance().size()}) -> ${Host.texts(adView)}")
        InterstitialAdHelper.instance.loadAd(activity, "interstitial-id"); Host.idle()
        InterstitialAdHelper.instance.showAd(activity, object : AdListener() {
            override fun onAdOpened() = say("ktx interstitial opened")
            override fun onAdClosed() = say("ktx interstitial closed")
        }); Host.idle()
        NativeAdHolder.instance.preloadNativeAds(activity, "native-id"); Host.idle()
        // The headline read is null-safe, so an empty holder prints null in its place.
        say("ktx NativeAdHolder: ${NativeAdHolder.instance.size()} ads, one: ${NativeAdHolder.instance.getRandomNativeAd(activity)?.headline}")
        val ktxBanner = activity.slot()
        BannerAdHelper(activity, ktxBanner, "banner-id", object : AdListener() {
            override fun onAdLoaded() = say("ktx banner loaded")
        }).loadBanner(); Host.idle(300)
        say("ktx banner: shown ${ktxBanner.isShown}, ${Host.texts(ktxBanner)}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runInRobolectric(LibraryExample::class.java)
        }
    }
}
