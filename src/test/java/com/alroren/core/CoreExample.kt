/*
 * Drives the core library from a sample activity and prints each step instead of asserting. run()
 * initializes the libraries, then goes through banners, interstitials and rewarded ads, lifecycle,
 * listeners, VIP counting, the ad state model and consent. Results come back on the main looper,
 * so each call is followed by idle(). shown() reports only what is new since its previous call, so
 * each printed line covers just the calls made before it.
 */
package com.alroren.core

import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alroren.core.activity.BActivity
import com.alroren.core.bads.unity.BannerUnityAdHelper
import com.alroren.core.bads.unity.UnityAdsInitialization
import com.alroren.core.listeners.BListenerSingleton
import com.alroren.core.listeners.IActivityListener
import com.alroren.core.utils.BPrefs
import com.alroren.core.utils.VipHelper
import com.alroren.core.vm.AdStateViewModel
import com.alroren.core.vm.GenericViewModelFactory
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Test
import com.alroren.livewallpaper.runInRobolectric
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** A caller's activity: a BActivity holding an AdMob and a Unity banner container. */
class ExampleActivity : BActivity() {
    /**
     * Both containers are made in onCreate and stacked vertically, so they exist once setup() has
     * run.
     */
    lateinit var banner: FrameLayout
    lateinit var unityBanner: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        banner = FrameLayout(this)
        unityBanner = FrameLayout(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner)
            addView(unityBanner)
        })
    }
}

/**
 * The core library's example (README): an activity of a caller, on the ad stand-ins, uses what
 * com.alroren.core offers beside what the app calls, and prints what each shows. Run with
 * `mvn -q -o test-compile exec:exec -Dexec.executable=java -Dexec.args="-cp %classpath com.alroren.core.CoreExample"`
 * (-Dstubs.ump.required=true inside exec.args shows the consent form path). Not a test: surefire
 * doesn't run it.
 */
@RunWith(RobolectricTestRunner::class)
class CoreExample {
    /**
     * Number of analytics events already printed. shown() drops this many from the process-wide
     * list, so each print covers only new events.
     */
    private var seen = 0

    /** Lets [ms] of app time pass (ads initialize on a thread, results come on the main looper). */
    private fun idle(ms: Long = 100) {
        // The real sleep gives the initialization thread time to post its results. idleFor then
        // advances the paused main looper by ms, running those tasks and any delayed by up to ms;
        // idle() moves 100 ms.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The analytics events and library log lines since the last call. */
    private fun shown(): String {
        val events = FirebaseAnalytics.getLoggedEvents().drop(seen).map { it.name }
        seen += events.size
        // Log lines are cleared after reading instead of counted like events. Either way, each
        // call shows only what came since the previous one.
        val logs = ShadowLog.getLogsForTag(LibConst.TAG).map { it.msg }
        ShadowLog.clear()
        // For example, "events [admob_banner_impr]", with "; log [...]" appended only when the
        // library logged under its tag.
        return "events $events" + if (logs.isEmpty()) "" else "; log $logs"
    }

    /**
     * Recurses into containers: a FrameLayout or LinearLayout lists its children in brackets,
     * prefixed with unit id and size when it is an AdView. A TextView shows its text; any other
     * view shows only its class name.
     */
    private fun describe(view: View): String = when (view) {
        is TextView -> "\"${view.text}\""
        is FrameLayout, is LinearLayout -> view.javaClass.simpleName +
                (view as? com.google.android.gms.ads.AdView)?.let { "(${it.adUnitId}, ${it.adSize})" }.orEmpty() +
                (0 until view.childCount).joinToString(", ", "[", "]") { describe(view.getChildAt(it)) }
        else -> view.javaClass.simpleName
    }

    /**
     * Turns an interstitial caller's AdListener callbacks into printed lines, with onAdLoaded
     * printed as "ad showed".
     */
    private fun listener(name: String) = object : AdListener() {
        override fun onAdLoaded() = println("  $name: ad showed")
        override fun onAdClosed() = println("  $name: closed")
    }

    /**
     * Does the same for full-screen ads, adding the error code when showing fails.
     */
    private fun fullScreen(name: String) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() = println("  $name: ad showed")
        override fun onAdDismissedFullScreenContent() = println("  $name: dismissed")
        override fun onAdFailedToShowFullScreenContent(adError: AdError) = println("  $name: failed ${adError.code}")
    }

    @Test
    fun run() {
        // setup() runs create, start and resume, so both containers exist before any ad call.
        val controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        val activity = controller.get()
        var initialized = false
        // The last lambda is the only sign that ad initialization finished. The loop below idles
        // until it fires, at most 100 rounds, or about 5 seconds of real sleep at 50 ms each.
        BLibInitializer.initLibs(activity, false, "", false, { initialized = true; println("initLibs: ads initialized") })
        repeat(100) { if (!initialized) idle() }
        // One more idle lets callbacks posted after initialization run before the events are
        // printed.
        idle()
        println("initLibs: ${shown()}")

        println("== banners")
        // The first call asks for a plain banner. The second leaves the collapsible choice at its
        // default and reloads into the same container, replacing the view.
        UniversalAdFactory.showBannerAd(activity, activity.banner, isReloading = false, isCollapsibleBanner = false)
        idle()
        println("plain banner: ${describe(activity.banner)}; ${shown()}")
        UniversalAdFactory.showBannerAd(activity, activity.banner, isReloading = true)
        idle()
        println("collapsible banner, reloading (useCollapsibleBanner = ${BLibInitializer.instance.useCollapsibleBanner}): " +
                "${describe(activity.banner)}; ${shown()}")
        // LibConst.OFF_LOAD_UNITY: the library itself doesn't start Unity, so its caller does.
        val app = activity.application as BTBApp
        // Unity gets the app's game id and test mode before the Unity banner loads into its own
        // container.
        UnityAdsInitialization.getInstance().start(activity, app.unityGameId, app.isUnityTestMode)
        BannerUnityAdHelper(activity.unityBanner).loadAd(activity)
        println("Unity banner (OFF_LOAD_UNITY = ${LibConst.OFF_LOAD_UNITY}, started by the caller): " +
                "${describe(activity.unityBanner)} visible=${activity.unityBanner.visibility == View.VISIBLE}; ${shown()}")

        println("== interstitials")
        println("availableInterstitialAd = ${UniversalAdFactory.availableInterstitialAd()}, " +
                "verifyInterstitialAd = ${UniversalAdFactory.verifyInterstitialAd(activity)}")
        UniversalAdFactory.forceShowInterstitial(activity, listener("forceShowInterstitial"), showFrom = "example")
        idle()
        println("  ${shown()}")
        // The first lambda is for closing the caller's waiting dialog, the second for when the ad
        // starts showing. Each prints as it fires, so their order against the callback lines is
        // visible.
        UniversalAdFactory.showBInterstitialAd(activity, fullScreen("showBInterstitialAd"),
            { println("  showBInterstitialAd: dismiss your waiting dialog") }, { println("  showBInterstitialAd: the ad is showing") })
        idle()
        println("  ${shown()}")
        // forceAdIntervalTime is the caller's setting (the app takes it from remote config).
        BLibInitializer.instance.forceAdIntervalTime = 1000
        UniversalAdFactory.forceShowInterstitial(activity, listener("forceShowInterstitial within forceAdIntervalTime"), showFrom = "example")
        Thread.sleep(BLibInitializer.instance.forceAdIntervalTime)
        UniversalAdFactory.forceShowInterstitial(activity, listener("forceShowInterstitial after forceAdIntervalTime"), showFrom = "example")
        idle()
        println("  ${shown()}")
        // Loads with the library's interstitial unit resource. The success callback prints the
        // unit id of the ad it got.
        UniversalAdFactory.loadAdManagerInterstitialAd(activity, activity.getString(BLibInitializer.instance.admobInterAdUnit),
            { println("  loadAdManagerInterstitialAd: loaded ${it.adUnitId}") }, { println("  loadAdManagerInterstitialAd: failed") })
        idle()
        // Captured from the callback so isRewarded can be printed after the looper has idled. It
        // stays null if the callback never ran.
        var rewarded: com.alroren.core.bads.BRewardedAd? = null
        UniversalAdFactory.showRewardedAd(activity, fullScreen("showRewardedAd")) {
            rewarded = it
            println("  showRewardedAd: dismiss your loading dialog")
        }
        idle()
        println("  rewarded = ${rewarded?.isRewarded}; ${shown()}")

        println("== BActivity")
        // Pause then resume go through BActivity's lifecycle overrides. The printed states are
        // STARTED after the pause and RESUMED after the resume.
        controller.pause()
        println("paused: ${activity.lifecycle.currentState}")
        controller.resume()
        println("resumed: ${activity.lifecycle.currentState}")

        println("== BListenerSingleton")
        BListenerSingleton.addListener("example", IActivityListener { println("  listener notified") })
        // The first notify reaches the listener. After removeListener with the same key, the
        // second reaches nobody.
        BListenerSingleton.doNotifyOnActivtyUpdate()
        BListenerSingleton.removeListener("example")
        BListenerSingleton.doNotifyOnActivtyUpdate()
        println("  removed: notifying again reaches nobody")

        println("== VipHelper")
        // Each increase is followed by reading isRequireVip. Starting fresh, this prints false,
        // false, true, and the decrease then prints true followed by false, matching
        // CoreLibraryTest's VIP test.
        repeat(3) { println("increaseRequireVip -> isRequireVip = ${VipHelper.increaseRequireVip(activity).let { VipHelper.isRequireVip(activity) }}") }
        println("decreaseRequireVip = ${VipHelper.decreaseRequireVip(activity)} -> isRequireVip = ${VipHelper.isRequireVip(activity)}")

        println("== AdStateViewModel")
        val model = ViewModelProvider(activity, GenericViewModelFactory("example")).get(AdStateViewModel::class.java)
        // LiveData hands a new observer the current value, so the initial state prints before
        // VISIBLE and CLOSED.
        model.state.observe(activity) { println("  observer: state $it") }
        model.setState(AdStateViewModel.AD_STATE_VISIBLE)
        model.setState(AdStateViewModel.AD_STATE_CLOSED)

        println("== BLibInitializer")
        BLibInitializer.initUMP(activity)
        // Lets the consent flow finish before BPrefs is read.
        idle()
        println("initUMP (stubs.ump.required = ${System.getProperty("stubs.ump.required")}): " +
                "consent obtained = ${BPrefs.isUMPObtained()}; ${shown()}")
        BLibInitializer.logBLibInfo()
        // Read straight from ShadowLog because shown() is not called after logBLibInfo.
        ShadowLog.getLogsForTag(LibConst.TAG).forEach { println("  logBLibInfo: ${it.msg}") }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Hands the class to runInRobolectric, so run() executes under Robolectric when
            // started through main.
            runInRobolectric(CoreExample::class.java)
        }
    }
}
