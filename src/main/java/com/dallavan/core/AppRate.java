package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rate dialog may show: after installDays days from the install date, launchTimes
 * launches and remindInterval hours since the last "remind later", unless the user has rated or
 * declined. Debug shows it every time.
 */
public final class AppRate {
    /**
     * Only the application context is stored, never the Activity passed to with().
     */
    @SuppressLint("StaticFieldLeak")
    private static AppRate singleton;

    private final Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean isDebug = false;
    private int layout = R.layout.lib_core_dialog_rate_app;
    private OnRateListener onRateListener;

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        // Later calls ignore their context and return the first instance, so the setters all
        // change one shared object.
        if (singleton == null)
            singleton = new AppRate(context);
        return singleton;
    }

    public AppRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public AppRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRate setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public AppRate setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    // 0 keeps the built-in layout, the Builder's default when no rate layout was set.
    public AppRate setLayout(int layout) {
        if (layout != 0)
            this.layout = layout;
        return this;
    }

    public AppRate setOnRateListener(OnRateListener onRateListener) {
        this.onRateListener = onRateListener;
        return this;
    }

    /**
     * Call once per launch: records the install date on the first one and counts launches.
     */
    public void monitor() {
        // Called for its side effect of storing the install date on the first launch.
        PreferenceHelper.getInstallDate(context);
        SharedPreferences preferences = PreferenceHelper.getPreferences(context);
        preferences.edit().putInt(PreferenceHelper.PREF_KEY_LAUNCH_TIMES,
                preferences.getInt(PreferenceHelper.PREF_KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    private boolean shouldShowRateDialog() {
        SharedPreferences preferences = PreferenceHelper.getPreferences(context);
        // installDays is converted to hours, e.g. 10 days gives 240. A remind time of 0 (never
        // set) counts as long past.
        return preferences.getBoolean(PreferenceHelper.PREF_KEY_IS_AGREE_SHOW_DIALOG, true)
                && preferences.getInt(PreferenceHelper.PREF_KEY_LAUNCH_TIMES, 0) >= launchTimes
                && isOverDate(PreferenceHelper.getInstallDate(context), installDays * 24)
                && isOverDate(preferences.getLong(PreferenceHelper.PREF_KEY_REMIND_INTERVAL, 0), remindInterval);
    }

    /**
     * Returns true when the dialog was shown; the listener, if any, is told first.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity, BRateApp.OnShowRateDialogListener listener) {
        // with() must have been called first, or singleton is null and this throws
        // NullPointerException.
        if (singleton.isDebug || singleton.shouldShowRateDialog()) {
            if (listener != null)
                listener.onShowRateDialog();
            DialogRateManager.create(activity, singleton.layout, singleton.onRateListener).show();
            return true;
        }
        return false;
    }

    /**
     * True when at least threshold hours have passed since targetDate (ms).
     */
    public static boolean isOverDate(long targetDate, int threshold) {
        // threshold * 60 * 60 is int arithmetic before the long multiply. For example, 240 hours
        // gives 864,000,000 ms.
        return System.currentTimeMillis() - targetDate >= threshold * 60 * 60 * 1000L;
    }
}
