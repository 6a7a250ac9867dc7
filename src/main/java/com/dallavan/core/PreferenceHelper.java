package com.dallavan.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's preferences: the rate prompt state, the buy-pro reminder, the exit dialog's
 * "never show" flag and the native ad id.
 */
final class PreferenceHelper {
    /**
     * Every key lives in this one file, and renaming a key loses its stored value.
     */
    private static final String PREF_FILE_NAME = "lib_core_pref_file";
    static final String PREF_KEY_INSTALL_DATE = "lib_install_date";
    static final String PREF_KEY_LAUNCH_TIMES = "lib_launch_times";
    static final String PREF_KEY_REMIND_INTERVAL = "lib_remind_interval";
    /**
     * Read with default true, so the prompt is allowed until the user rates or declines.
     */
    static final String PREF_KEY_IS_AGREE_SHOW_DIALOG = "lib_is_agree_show_dialog";
    private static final String PREF_KEY_SHOW_DIALOG_RATE = "lib_show_dialog_rate";
    private static final String PREF_KEY_REMIND_INTERVAL_BUY_PRO = "lib_remind_interval_buy_pro";
    private static final String PREF_KEY_NATIVE_AD_ID = "lib_native_ad_id";

    private PreferenceHelper() {
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    static void setNativeAdId(Context context, String nativeAdId) {
        getPreferences(context).edit().putString(PREF_KEY_NATIVE_AD_ID, nativeAdId).apply();
    }

    /**
     * The app's own switch for the rate prompt, read by isShowRateAppDialog.
     */
    static void setShowDialogRate(Context context, boolean showDialogRate) {
        getPreferences(context).edit().putBoolean(PREF_KEY_SHOW_DIALOG_RATE, showDialogRate).apply();
    }

    static boolean isShowRateAppDialog(Context context) {
        return getPreferences(context).getBoolean(PREF_KEY_SHOW_DIALOG_RATE, true);
    }

    /**
     * The user's answer: false once the user has rated or declined, read by AppRate.
     */
    static void setAgreeShowDialog(Context context, boolean isAgree) {
        getPreferences(context).edit().putBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, isAgree).apply();
    }

    // Stores the current time; the prompt waits the remind interval from here.
    static void setRemindInterval(Context context) {
        // Despite the name, this stores a timestamp in ms, not an interval.
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_INTERVAL, System.currentTimeMillis()).apply();
    }

    static long getRemindIntervalBuyPro(Context context) {
        // 0 means the reminder time was never set.
        return getPreferences(context).getLong(PREF_KEY_REMIND_INTERVAL_BUY_PRO, 0);
    }

    static void setRemindIntervalBuyPro(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_INTERVAL_BUY_PRO, System.currentTimeMillis()).apply();
    }

    /**
     * The first call stores the current time, so the install date is the first time it is asked.
     */
    static long getInstallDate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // The contains check keeps later calls from moving the date. apply updates the in-memory
        // values at once, so the read below sees the new value.
        if (!preferences.contains(PREF_KEY_INSTALL_DATE))
            preferences.edit().putLong(PREF_KEY_INSTALL_DATE, System.currentTimeMillis()).apply();
        return preferences.getLong(PREF_KEY_INSTALL_DATE, 0);
    }
}
