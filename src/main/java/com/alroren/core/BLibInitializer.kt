/*
 * Holds shared ad-library settings in one instance and starts the ad stack once per process.
 * initLibs first initializes preferences and stores the debug and Unity settings. It then applies
 * consent, starts AppLovin and passes the caller's completion callback to
 * UniversalAdFactory.initBAds. After that it logs and sends a summary analytics event, and finally
 * sets a flag so later calls return at once. The admob*AdUnit values are read while that event is
 * built, so callers must assign them before initLibs for the event to include them. Remote config
 * and UMP consent requests are separate entry points that callers invoke themselves.
 */
package com.alroren.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.alroren.core.logger.BLog
import com.alroren.core.ump.UMP
import com.alroren.core.utils.BPrefs
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.core.utils.StringUtils
import com.alroren.core.utils.UMPController
import com.google.android.gms.ads.initialization.InitializationStatus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The private constructor is only called by Holder, so instance and getInstance() always return
 * the same object.
 */
class BLibInitializer private constructor() {

    /**
     * Set to true only as the last step of initLibs and read at its start, which turns any later
     * initLibs call into a no-op.
     */
    private val mLibInit: AtomicBoolean = AtomicBoolean(false)
    private val isDebug: AtomicBoolean = AtomicBoolean(false)

    /**
     * Stays "-" until initLibs overwrites it, and logBLibInfo prints whichever value is current.
     */
    private var unityGameId: String = "-"
    private var unityTestMode: Boolean = false

    /**
     * These Int values are passed to StringUtils.getString with the context when initLibs builds
     * its analytics bundle, and the first three are printed by logBLibInfo.
     */
    var admobInterAdUnit: Int = 0
    var admobBannerAdUnit: Int = 0
    var admobRewardedAdUnit: Int = 0
    var admobAppOpenAdUnit: Int = 0
    var admobNativeAdUnit: Int = 0

    var maxAdContentRating: String? = null

    // Time between interstitial ads
    var interAdIntervalTime: Long = 20000L
    var forceAdIntervalTime: Long = 20000L

    var extraTimeToShowAd: Long = 20000L

    var useCollapsibleBanner: Boolean = true

    companion object {

        @JvmStatic
        fun getInstance(): BLibInitializer {
            return Holder.INSTANCE
        }

        /**
         * Initialized from Holder.INSTANCE when the companion is loaded, so it is the same object
         * getInstance() returns.
         */
        @JvmField
        val instance: BLibInitializer = Holder.INSTANCE

        @JvmStatic
        fun isDebugMode(): Boolean {
            return getInstance().isDebug.get()
        }

        @JvmStatic
        fun initLibs(context: Activity,
                     isDebug: Boolean,
                     unityGameId: String,
                     unityTestMode: Boolean,
                     onInitDone: (InitializationStatus) -> Unit,
                     appLovinSdkKey: String = "YOUR_APPLOVIN_SDK_KEY"
        ) {
            // A repeat call ignores its new arguments, and its onInitDone is never invoked.
            if (getInstance().mLibInit.get()) return

            BPrefs.init(context)

            getInstance().isDebug.set(isDebug)
            getInstance().unityGameId = unityGameId
            getInstance().unityTestMode = unityTestMode

            // Set consent for all ad networks
            UMP.setConsentForAll(context)

            // Init AppLovin Network
            initAppLovinNetwork(context, appLovinSdkKey)

            // Init B-Ads
            UniversalAdFactory.initBAds(context, unityGameId, unityTestMode, onInitDone)

            BLog.i("Init BLib Core Done, isDebug = $isDebug, unity game id = $unityGameId, unity test mode = $unityTestMode")

            // Boolean settings are stored as the strings "true" or "false", and the AppLovin key
            // is sent as given.
            val bundle = Bundle().apply {
                putString("is_debug", isDebug.toString())
                putString("unity_game_id", unityGameId)
                putString("unity_test_mode", unityTestMode.toString())
                putString("applovin_sdk", appLovinSdkKey)
                putString("admob_id_banner", StringUtils.getString(context, getInstance().admobBannerAdUnit))
                putString("admob_id_app_open", StringUtils.getString(context, getInstance().admobAppOpenAdUnit))
                putString("admob_id_full", StringUtils.getString(context, getInstance().admobInterAdUnit))
                putString("admob_id_native", StringUtils.getString(context, getInstance().admobNativeAdUnit))
                putString("admob_id_rewarded", StringUtils.getString(context, getInstance().admobRewardedAdUnit))
            }
            FirebaseHelper.logEvent("blib_init_done", bundle)

            // The flag is set only after every earlier step has returned, so if any of them
            // throws, a later call runs the whole sequence again.
            getInstance().mLibInit.set(true)
        }

        @JvmStatic
        fun initRemoteConfig(activity: Activity?, resId: Int, onFetched: () -> Unit) {
            // The log line prints as soon as RemoteConfigHelper.init returns, and onFetched is
            // delivered by RemoteConfigHelper on its own schedule.
            RemoteConfigHelper.init(activity, resId, onFetched)
            BLog.i("Init Remote Config Done")
        }

        @JvmStatic
        private fun initAppLovinNetwork(context: Context, appLovinSdkKey: String) {
            // The completion callback only sends an analytics event, and initLibs continues
            // without waiting for it.
            AppLovinSdk.getInstance(appLovinSdkKey, AppLovinSdkSettings(context), context)
                .initializeSdk { FirebaseHelper.logEvent("applovin_sdk_init_done") }
        }

        @JvmStatic
        fun initUMP(activity: Activity?) {
            // Retrieve the UMP consent information.
            val umpController = UMPController(activity)
            // Each call builds a new UMPController, so no controller state is kept between calls.
            umpController.requestConsentInfo()
        }

        @JvmStatic
        fun logBLibInfo() {
            BLog.i("isDebug = ${getInstance().isDebug.get()}, unity game id = ${getInstance().unityGameId}, unity test mode = ${getInstance().unityTestMode}")
            BLog.i("Admob Interstitial Ad Unit = ${getInstance().admobInterAdUnit}")
            BLog.i("Admob Banner Ad Unit = ${getInstance().admobBannerAdUnit}")
            BLog.i("Admob Rewarded Ad Unit = ${getInstance().admobRewardedAdUnit}")
            BLog.i("interAdIntervalTime = ${getInstance().interAdIntervalTime}")
            BLog.i("forceAdIntervalTime = ${getInstance().forceAdIntervalTime}")
            BLog.i("extraTimeToShowAd = ${getInstance().extraTimeToShowAd}")
            BLog.i("useCollapsibleBanner = ${getInstance().useCollapsibleBanner}")
        }
    }

    // Initialize a Singleton
    object Holder {
        val INSTANCE = BLibInitializer()
    }
}
