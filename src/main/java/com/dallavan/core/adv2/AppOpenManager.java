/*
 * Loads one app-open ad through the Google Mobile Ads SDK, keeps it for up to four hours, and
 * shows it when the owning AdmobManager allows. Load results and show events go to an IAdCallback,
 * and dismissals or failed shows also go to an OnAppOpenAdListener. After each dismissal or failed
 * show the ad is dropped and a new load starts. setAdManager must be called before
 * showAdIfAvailable gets past its availability check, because the show path and its callbacks use
 * the manager without a null check.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppOpenManager {

    private static final String TAG = "AppOpenManager";
    /**
     * Static, so it is shared by every instance; set when an ad appears and cleared when it is
     * dismissed or fails to show.
     */
    public static boolean isShowingAd = false;
    /**
     * Set by onDestroy and read only by showAdIfAvailable, so loading still goes on after it is
     * set.
     */
    private final AtomicBoolean isDestroy = new AtomicBoolean(false);
    private final Application myApplication;
    private final String adUnitId;
    private final int orientation;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load, used for the four-hour freshness check.
     */
    private long loadTime = 0;
    private BaseAd.IAdCallback adListener;
    private AdmobManager admobManager;
    private OnAppOpenAdListener appOpenAdListener;

    public AppOpenManager(Application myApplication, String adUnitId) {
        this(myApplication, adUnitId, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT);
    }

    public AppOpenManager(Application myApplication, String adUnitId, int orientation) {
        this.orientation = orientation;
        this.myApplication = myApplication;
        this.adUnitId = adUnitId;

        // One callback object serves every load request this instance makes.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (adListener != null)
                            adListener.onAdFailedToLoad(AppOpenManager.this, loadAdError.getCode());
                        Log.d(TAG, "onAdFailedToLoad");
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        // Replaces any earlier ad and restarts the freshness clock.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();

                        if (adListener != null)
                            adListener.onAdLoaded(AppOpenManager.this);

                        Log.d(TAG, "onAdLoaded");
                    }
                };
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: four hours is 14,400,000 ms, so an ad loaded 14,000,000 ms ago is still fresh and
     * one loaded 15,000,000 ms ago is not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Skips the request when ads are disabled or a fresh ad is cached; a stale ad is replaced when
     * the new load succeeds.
     */
    public void loadAd() {
        if (AdmobManager.isDisableAd(myApplication)) {
            return;
        }
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.load(
                myApplication, adUnitId, getAdRequest(), orientation, loadCallback);
        Log.d(TAG, "loadAd");
    }

    public void onDestroy() {
        isDestroy.set(true);
    }

    public void setAdListener(BaseAd.IAdCallback adListener) {
        this.adListener = adListener;
    }

    public void setAdManager(AdmobManager admobManager) {
        this.admobManager = admobManager;
    }

    @SuppressWarnings("unused")
    public void setOnAppOpenAdListener(OnAppOpenAdListener appOpenAdListener) {
        this.appOpenAdListener = appOpenAdListener;
    }

    public boolean showAdIfAvailable(@Nullable final Activity activity) {
        // An ad already on screen or a missing or stale ad triggers a reload and reports false
        // without showing anything.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
            return false;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (adListener != null)
                            adListener.onAdClosed(AppOpenManager.this);
                        // Balances the increment from onAdShowedFullScreenContent, returning the
                        // counter to zero so a later app-open ad can pass the gate.
                        admobManager.adDecrement();
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                        if (appOpenAdListener != null) {
                            appOpenAdListener.onAppOpenAdDismiss();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                        admobManager.adIncrement();

                        if (adListener != null)
                            adListener.onAdShowingOnScreenContent(AppOpenManager.this);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // The ad that could not be shown is dropped and replaced, and the caller
                        // goes on as after a dismissal.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                        if (appOpenAdListener != null) {
                            appOpenAdListener.onAppOpenAdDismiss();
                        }
                    }
                };

        // Because of short-circuit order, canShowAppOpenAd runs only when the counter is zero, and
        // when it passes it stamps the show time before the disabled, destroyed and null-activity
        // checks run.
        if (admobManager.getAdCounter() != 0 || !admobManager.canShowAppOpenAd() || AdmobManager.isDisableAd(myApplication) || isDestroy.get() || activity == null) {
            return false;
        }

        // The callback is attached just before show, so each display uses the handlers built in
        // this call.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
        return true;
    }

    public interface OnAppOpenAdListener {
        void onAppOpenAdDismiss();
    }
}
