/*
 * Serves ad timing, screen delays, the premium index and pinned wallpaper paths from
 * RemoteConfigHelper, passing each fixed key with a hard-coded default. Each getter asks the
 * helper again on every call, except pinedList, which keeps its first non-empty result in
 * cachedPinedList. JSON list values are parsed with Gson into string lists, and a parse failure
 * returns an empty or cached list rather than throwing.
 */
package com.alroren.livewallpaper.utils

import com.alroren.core.utils.RemoteConfigHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RemoteConfigExt {
    private const val DELAYED_NEXT_BTN_MS = "delayed_next_btn_ms"
    private const val SHOW_DONE_BTN_TIME_MS = "show_done_btn_time_ms"
    private const val FORCE_SHOW_AD_INTERVAL_MS = "force_show_ad_interval_ms"
    private const val COUNTDOWN_WATCH_ADS_TIME = "countdown_dlg_wtc_ads"
    private const val LOADING_SCREEN_TIME_MS = "loading_screen_time_ms"
    private const val PREMIUM_INDEX = "premium_index"
    private const val WATCH_ADS_LIST = "wtc_ads_list"
    private const val USE_COLLAPSIBLE_BANNER = "use_collapsible_banner"
    private const val AD_TIME_INTERVAL_KEY = "ad_interval"
    private const val EXTRA_TIME_TO_SHOW_AD_IN_MS = "extra_ad_interval"
    private const val FORCE_SHOW_AD_IN_MS = "force_ad_interval"
    private const val SHOW_AD_ON_ITEM = "show_ad_on_item"

    fun delayedNextBtnMs(): Long = RemoteConfigHelper.getLongValue(DELAYED_NEXT_BTN_MS, 500L)

    fun delayedShowDummyCloseAdBtnMs(): Long =
        RemoteConfigHelper.getLongValue("delayed_show_adclosed_ms", 1500L)

    fun delayedToStartIntroScreen(): Long =
        RemoteConfigHelper.getLongValue("delayed_start_intro", 1200L)

    fun showDoneBtnTimeMs(): Long =
        RemoteConfigHelper.getLongValue(SHOW_DONE_BTN_TIME_MS, 2500L)

    fun forceShowAdIntervalMs(): Long =
        RemoteConfigHelper.getLongValue(FORCE_SHOW_AD_INTERVAL_MS, 500L)

    /**
     * Declared with a getter rather than as a stored val, so every access reads the helper again.
     */
    val countdownWatchAdsTime: Long
        get() = RemoteConfigHelper.getLongValue(COUNTDOWN_WATCH_ADS_TIME, 5000L)

    fun loadingScreenTimeMs(): Long =
        RemoteConfigHelper.getLongValue(LOADING_SCREEN_TIME_MS, 2500L)

    /**
     * The value is read as a long and narrowed to Int, with 1 as the default.
     */
    val premiumIndex: Int
        get() = RemoteConfigHelper.getLongValue(PREMIUM_INDEX, 1L).toInt()

    val watchAdsList: List<String>
        get() {
            // Any exception while reading or parsing, such as malformed JSON, gives a new empty
            // list, while an array like ["a","b"] gives two items.
            return try {
                val collectionType = object : TypeToken<ArrayList<String>>() {}.type
                val json = RemoteConfigHelper.getStringValue(WATCH_ADS_LIST, "[]")
                Gson().fromJson(json, collectionType)
            } catch (_: Exception) {
                ArrayList()
            }
        }

    fun useCollapsibleBanner(): Boolean =
        RemoteConfigHelper.getBooleanValue(USE_COLLAPSIBLE_BANNER, true)

    fun interAdIntervalTime(): Long =
        RemoteConfigHelper.getLongValue(AD_TIME_INTERVAL_KEY, 20000L)

    fun extraTimeToShowAd(): Long =
        RemoteConfigHelper.getLongValue(EXTRA_TIME_TO_SHOW_AD_IN_MS, 20000L)

    fun forceAdIntervalTime(): Long =
        RemoteConfigHelper.getLongValue(FORCE_SHOW_AD_IN_MS, 20000L)

    fun hasFullScreenNativeAd(): Boolean =
        RemoteConfigHelper.getBooleanValue("has_full_native", false)

    val pinedList: List<String>
        get() {
            // Once the cache holds anything, the config is never read again; if the array parses
            // as empty, it is read again on every call.
            if (cachedPinedList.isNotEmpty()) {
                return cachedPinedList
            }
            return try {
                cachedPinedList.clear()

                val collectionType = object : TypeToken<ArrayList<String>>() {}.type
                val json = RemoteConfigHelper.getStringValue("pined_list", "[]")
                cachedPinedList.addAll(Gson().fromJson(json, collectionType))

                cachedPinedList
            } catch (_: Exception) {
                cachedPinedList
            }
        }

    fun showAdOnItem(): Boolean {
        return RemoteConfigHelper.getBooleanValue(SHOW_AD_ON_ITEM, false)
    }

    fun showAdOnDoneButtonClicked(): Boolean {
        return RemoteConfigHelper.getBooleanValue("show_inter_on_done", true)
    }

    fun startedAct(): Boolean {
        // The config value acts as a modulus with a default of 1; zero or a negative value always
        // gives false.
        val modulus = RemoteConfigHelper.getLongValue("started_act", 1).toInt()
        // With a modulus of 4, a time of 1003 ms leaves remainder 3 and gives false, so about one
        // call in four passes; a modulus of 1 always passes.
        return modulus > 0 && (System.currentTimeMillis() % modulus).toInt() == 0
    }

    /**
     * Shared by all callers of this object and only filled by the pinedList getter.
     */
    private val cachedPinedList = mutableListOf<String>()
}
