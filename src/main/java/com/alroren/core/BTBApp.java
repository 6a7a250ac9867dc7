/*
 * Base Application that a subclass completes by supplying the ad unit ids and flags. onCreate
 * pushes the five AdMob unit ids and the content rating into the BLibInitializer singleton, then
 * initializes Firebase and starts FirebaseHelper. These values are therefore stored before
 * anything started here can read them.
 */
package com.alroren.core;

import android.app.Application;
import android.os.Build;

import com.alroren.core.utils.FirebaseHelper;
import com.alroren.core.utils.FixUtils;
import com.google.firebase.FirebaseApp;

public abstract class BTBApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The WebView step runs only when a subclass overrides fixWebViewBug to return true and
        // the device is on API 28 or newer, because Application.getProcessName exists only from
        // that level.
        if (fixWebViewBug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FixUtils.fixWebViewBug(this, getProcessName());
        }
        BLibInitializer.Companion.getInstance().setAdmobInterAdUnit(getAdmobFullAdUnitId());
        BLibInitializer.Companion.getInstance().setAdmobBannerAdUnit(getAdmobBannerAdUnitId());
        BLibInitializer.Companion.getInstance().setAdmobRewardedAdUnit(getAdmobRewardedAdUnitId());
        BLibInitializer.Companion.getInstance().setAdmobNativeAdUnit(getAdmobNativeAdUnitId());
        BLibInitializer.Companion.getInstance().setAdmobAppOpenAdUnit(getAdmobAppOpenUnitId());

        BLibInitializer.Companion.getInstance().setMaxAdContentRating(maxAdContentRating());
        // Firebase is initialized explicitly before FirebaseHelper is started with this
        // Application.
        FirebaseApp.initializeApp(this);
        FirebaseHelper.Companion.getInstance().start$BAdsLib_release(this);
    }

    public abstract int getAdmobFullAdUnitId();

    public abstract int getAdmobBannerAdUnitId();

    public abstract int getAdmobRewardedAdUnitId();

    public abstract int getAdmobNativeAdUnitId();

    public abstract int getAdmobAppOpenUnitId();

    public abstract String getUnityGameId();

    public abstract boolean isUnityTestMode();

    public abstract boolean isAppDebug();

    public boolean fixWebViewBug() {
        return false;
    }

    /**
     * Returns null unless a subclass overrides it, and that null is passed unchanged to
     * setMaxAdContentRating.
     */
    public String maxAdContentRating() {
        return null;
    }
}
