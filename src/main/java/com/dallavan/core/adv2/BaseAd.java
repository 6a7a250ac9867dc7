/*
 * Common base for ad wrappers that keeps the context, unit id and callback, guards loading with a
 * flag, and stores an app-wide on/off switch in private SharedPreferences. loadAd is the entry
 * point: it returns early when ads are disabled or a load is already marked, otherwise it sets
 * isLoading and hands over to the subclass's _loadAd. isLoading is protected so subclasses can
 * reset it, and results reach callers through adListener.
 */
package com.dallavan.core.adv2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAd {
    private static final String AD_PREFS = "com.ad_base.prefs";
    private static final String KEY_AD_DISABLE = AD_PREFS + ".disable_ad";
    protected Context mContext;
    protected String adUnitId;

    protected AtomicBoolean isLoading = new AtomicBoolean(false);
    private final AtomicBoolean isDestroy = new AtomicBoolean(false);
    protected AdmobManager admobManager;
    protected IAdCallback adListener;

    public BaseAd(Context context, String adUnitId, IAdCallback adListener) {
        this.mContext = context;
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public static void disableAd(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_AD_DISABLE, true);
        // apply makes the new value visible to isDisableAd at once, while the disk write happens
        // asynchronously.
        editor.apply();
    }

    public static void enableAd(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_AD_DISABLE, false);
        editor.apply();
    }

    /**
     * A null context yields false, so ads count as enabled, and a key that was never written also
     * reads as false.
     */
    public static boolean isDisableAd(Context context) {
        if (context != null) {
            return context.getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AD_DISABLE, false);
        }
        return false;
    }

    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {
        // A disabled switch returns before isLoading is touched, so no load is left marked as
        // pending.
        if (isDisableAd(mContext)) return;
        if (isLoading.get()) return;
        isLoading.set(true);
        _loadAd();
    }

    public abstract void _loadAd();

    public void onDestroy() {
        isDestroy.set(true);
    }

    public void setAdManager(AdmobManager admobManager) {
        this.admobManager = admobManager;
    }

    public interface IAdCallback {
        void onAdLoaded(Object ad);

        void onAdFailedToLoad(Object ad, int code);

        void onAdClosed(Object ad);

        void onAdShowingOnScreenContent(Object ad);

        void onUserEarnedReward();

        void onRewardedAdFailedToShow(String code);
    }
}
