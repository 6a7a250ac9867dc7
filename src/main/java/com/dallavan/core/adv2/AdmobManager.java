/*
 * Builds one configured ad manager for Google Mobile Ads from an AdmobBuilder and initializes the
 * SDK. On load() it creates and preloads an interstitial ad, and also a rewarded ad, a
 * rewarded-interstitial ad and an app-open ad when each is configured. Every ad it creates reports
 * back through this object, which forwards each event to a single app-supplied listener. A shared
 * lastTimeAdShown stamp, in milliseconds, paces both interstitial and app-open ads against
 * adIntervalTime, and adCounter lets AppOpenManager hold back an app-open ad while it counts one
 * on screen. The first instance built is the one getInstance returns.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dallavan.core.PreloadNativeAdsList;
import com.dallavan.core.adv2.BaseAd.IAdCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unused")
public class AdmobManager implements BaseAd.IAdCallback {

    /**
     * Set only by the first constructor run; later builds leave it pointing at the first manager.
     */
    private static AdmobManager _mInstance;

    private final String bannerAdId;
    private final String interstitialAdId;
    private final String rewardedAdId;
    private final String rewardedInterstitialAdId;
    private final String nativeAdId;
    private final String openAdId;
    private final Context mContext;
    private final boolean hasRewardedAd;
    private final boolean hasRewardInterstitialAd;
    private BInterstitialAd interstitialAd;
    private BRewardedAd rewardedAd;
    private BRewardedInterstitialAd rewardedInterstitialAd;
    private AppOpenManager appOpenManager;
    private IAdCallback adListener;
    /**
     * Held in milliseconds: the constructor multiplies the builder's seconds by 1000, so
     * withAdIntervalTime(30) stores 30000.
     */
    private int adIntervalTime = 0;
    /**
     * Epoch milliseconds of the last show, close or manual update; it starts at zero, so the first
     * interval check passes.
     */
    private long lastTimeAdShown = 0;

    private final long interstitialAdTimeout;
    private final long nativeAdTimeout;

    // The initialization result is not used.
    private static void handleInitialization(InitializationStatus initializationStatus) {
    }

    public static void disableAd(Context context) {
        BaseAd.disableAd(context);
    }

    public static void enableAd(Context context) {
        BaseAd.enableAd(context);
    }

    /**
     * AppOpenManager raises this when its ad appears and lowers it on dismissal; any nonzero value
     * stops an app-open ad from being shown.
     */
    private final AtomicInteger adCounter = new AtomicInteger(0);

    private AdmobManager(@NonNull AdmobBuilder builder) {
        bannerAdId = AdmobBuilder.getBannerAdId(builder);
        interstitialAdId = AdmobBuilder.getInterstitialAdId(builder);
        rewardedAdId = AdmobBuilder.getRewardedAdId(builder);
        rewardedInterstitialAdId = AdmobBuilder.getRewardedInterstitialAdId(builder);
        nativeAdId = AdmobBuilder.getNativeAdId(builder);
        openAdId = AdmobBuilder.getOpenAdId(builder);
        mContext = AdmobBuilder.getApplication(builder);
        // Converts the builder's seconds to milliseconds; the int product overflows for intervals
        // beyond about 24 days.
        adIntervalTime = AdmobBuilder.getAdIntervalTime(builder) * 1000;
        hasRewardedAd = AdmobBuilder.getHasRewardedAd(builder);
        hasRewardInterstitialAd = AdmobBuilder.getHasRewardInterstitialAd(builder);
        interstitialAdTimeout = AdmobBuilder.getInterstitialAdTimeout(builder);
        nativeAdTimeout = AdmobBuilder.getNativeAdTimeout(builder);
        // Starts the SDK with the application context; handleInitialization ignores the completion
        // status.
        MobileAds.initialize(mContext, AdmobManager::handleInitialization);
        MobileAds.setAppMuted(AdmobBuilder.isMuted(builder));
        // The app-open manager exists only when the builder enabled it, which is why every
        // app-open method here null-checks it.
        if (AdmobBuilder.getHasAppOpenAd(builder)) {
            appOpenManager = new AppOpenManager(AdmobBuilder.getApplication(builder), openAdId, AdmobBuilder.getOrientation(builder));
            appOpenManager.setAdListener(this);
            appOpenManager.setAdManager(this);
        }
        // Writes the native-ad timeout into the shared PreloadNativeAdsList singleton, so each
        // newly built manager overwrites the value set by an earlier one.
        PreloadNativeAdsList.getInstance().setAdTimeoutMs(nativeAdTimeout);
        if (_mInstance == null)
            _mInstance = this;
    }

    @SuppressWarnings("unused")
    public static AdmobManager getInstance() {
        return _mInstance;
    }

    public static boolean isDisableAd(Context context) {
        return BaseAd.isDisableAd(context);
    }

    @SuppressWarnings("unused")
    public void adDecrement() {
        adCounter.set(adCounter.get() - 1);
    }

    public void adIncrement() {
        adCounter.set(adCounter.get() + 1);
    }

    /**
     * Returns true at most once per interval and stamps the current time when it does, so a true
     * result also starts a new interval; with an interval of 30000 and a stamp 20000 ms old it
     * returns false and leaves the stamp alone.
     */
    public boolean canShowAppOpenAd() {
        synchronized (this) {
            if ((System.currentTimeMillis() - lastTimeAdShown) <= adIntervalTime)
                return false;
            lastTimeAdShown = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Releases each full-screen ad and nulls its field, so a later load() builds fresh objects;
     * the app-open manager is not touched.
     */
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
    }

    public int getAdCounter() {
        return adCounter.get();
    }

    public IAdCallback getAdListener() {
        return adListener;
    }

    public BInterstitialAd getInterstitialContainer() {
        return interstitialAd;
    }

    @SuppressWarnings("unused")
    public String getNativeAdId() {
        return nativeAdId;
    }

    /**
     * When no interstitial object exists yet, this starts load() as a side effect and reports
     * false.
     */
    public boolean isInterstitialAdLoaded() {
        if (interstitialAd == null) {
            load();
            return false;
        }
        return interstitialAd.isAdLoaded();
    }

    /**
     * Creates each missing ad object once and starts its load; objects that already exist are not
     * reloaded here, while the app-open manager's loadAd does nothing if its cached ad is still
     * fresh.
     */
    public void load() {
        if (appOpenManager != null)
            appOpenManager.loadAd();
        {
            if (interstitialAd == null) {
                interstitialAd = (new BInterstitialAd.Builder(mContext))
                        .withAdUnitId(interstitialAdId)
                        .withAdCallback(this)
                        .build();
                interstitialAd.setTimeoutMs(interstitialAdTimeout);
                interstitialAd.setAdManager(this);
                interstitialAd.loadAd();
            }
            // These two ads are built only when the builder received their unit ids, since only
            // those setters turn the flags on.
            if (hasRewardedAd && rewardedAd == null) {
                rewardedAd = (new BRewardedAd.Builder(mContext))
                        .withAdCallback(this)
                        .withAdUnitId(rewardedAdId)
                        .build();
                rewardedAd.setAdManager(this);
                rewardedAd.loadAd();
            }
            if (hasRewardInterstitialAd && rewardedInterstitialAd == null) {
                rewardedInterstitialAd = (new BRewardedInterstitialAd.Builder(mContext))
                        .withAdCallback(this)
                        .withAdUnitId(rewardedInterstitialAdId)
                        .build();
                rewardedInterstitialAd.setAdManager(this);
                rewardedInterstitialAd.loadAd();
            }
        }
    }

    /**
     * Stamping on close makes the interval run from the moment the user dismissed an ad, not from
     * when it appeared.
     */
    @Override
    public void onAdClosed(Object adManager) {
        // Each forwarding callback tolerates a null listener, so events that arrive before
        // setAdListener is called are dropped.
        if (adListener != null)
            adListener.onAdClosed(adManager);
        lastTimeAdShown = System.currentTimeMillis();
    }

    @Override
    public void onAdFailedToLoad(Object adManager, int error) {
        if (adListener != null)
            adListener.onAdFailedToLoad(adManager, error);
    }

    @Override
    public void onAdLoaded(Object adManager) {
        if (adListener != null)
            adListener.onAdLoaded(adManager);
    }

    @Override
    public void onAdShowingOnScreenContent(Object adManager) {
        if (adListener != null)
            adListener.onAdShowingOnScreenContent(adManager);
    }

    @Override
    public void onRewardedAdFailedToShow(String error) {
        if (adListener != null)
            adListener.onRewardedAdFailedToShow(error);
    }

    @Override
    public void onUserEarnedReward() {
        if (adListener != null)
            adListener.onUserEarnedReward();
    }

    @SuppressWarnings("unused")
    public void setAdListener(IAdCallback adListener) {
        this.adListener = adListener;
    }

    @SuppressWarnings("unused")
    public void setOnAppOpenAdListener(AppOpenManager.OnAppOpenAdListener appOpenAdListener) {
        if (appOpenManager != null)
            appOpenManager.setOnAppOpenAdListener(appOpenAdListener);
    }

    @SuppressWarnings("unused")
    public void showAppOpenAd(Activity activity) {
        if (appOpenManager != null)
            appOpenManager.showAdIfAvailable(activity);
    }

    /**
     * Non-forced show that respects the stored adIntervalTime.
     */
    public boolean showInterstitialAd(Activity activity) {
        synchronized (this) {
            return showInterstitialAd(activity, false);
        }
    }

    public boolean showInterstitialAd(Activity activity, boolean isForceShowAd) {
        return showInterstitialAd(activity, isForceShowAd, null);
    }

    /**
     * Unlike the stored field, this interval is given in seconds and applies to this call only.
     */
    @SuppressWarnings("unused")
    public boolean showInterstitialAd(Activity activity, int adIntervalTime) {
        return showInterstitialAd(activity, adIntervalTime, null);
    }

    @SuppressWarnings("unused")
    public boolean showInterstitialAd(Activity activity, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            return showInterstitialAd(activity, false, onAdListener);
        }
    }

    @SuppressWarnings("unused")
    public boolean showInterstitialAd(Activity activity, int adIntervalTime, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            if (interstitialAd != null) {
                // The parameter shadows the field and is converted here: with 20 passed, a show
                // needs more than 20000 ms since lastTimeAdShown.
                if (System.currentTimeMillis() - lastTimeAdShown > adIntervalTime * 1000) {
                    if (interstitialAd.showAd(activity, onAdListener)) {
                        lastTimeAdShown = System.currentTimeMillis();
                        return true;
                    }
                }
                // On every path that shows nothing, the listener gets onAdClosed at once so the
                // caller can carry on as if an ad had been closed.
                if (onAdListener != null)
                    onAdListener.onAdClosed();
                return false;

            } else {
                // With no interstitial yet, this starts loading for a later call; the current call
                // still reports false.
                load();
                if (onAdListener != null)
                    onAdListener.onAdClosed();
            }
            return false;
        }
    }

    /**
     * Does the work for the boolean and listener overloads; isForceShowAd skips the interval check
     * but still reports false when showAd does.
     */
    public boolean showInterstitialAd(Activity activity, boolean isForceShowAd, BInterstitialAd.OnAdListener onAdListener) {
        synchronized (this) {
            if (interstitialAd != null) {
                if (isForceShowAd) {
                    if (interstitialAd.showAd(activity, onAdListener)) {
                        lastTimeAdShown = System.currentTimeMillis();
                        return true;
                    }
                } else if (System.currentTimeMillis() - lastTimeAdShown > adIntervalTime) {
                    if (interstitialAd.showAd(activity, onAdListener)) {
                        lastTimeAdShown = System.currentTimeMillis();
                        return true;
                    }
                }
                if (onAdListener != null)
                    onAdListener.onAdClosed();
                return false;

            } else {
                if (onAdListener != null)
                    onAdListener.onAdClosed();
                load();
            }
            return false;
        }
    }

    @SuppressWarnings("unused")
    public boolean showRewardedAd(Activity activity, IAdCallback adCallback) {
        // Returns false when rewarded ads were never configured or load() has not yet built the
        // object.
        if (rewardedAd != null) {
            return rewardedAd.showAd(activity, adCallback);
        }

        return false;
    }

    @SuppressWarnings("unused")
    public boolean showRewardedInterstitialAd(Activity activity, IAdCallback adCallback) {
        if (rewardedInterstitialAd != null) {
            return rewardedInterstitialAd.showAd(activity, adCallback);
        }

        return false;
    }

    @SuppressWarnings("unused")
    public void updateLastTimeAdShown() {
        lastTimeAdShown = System.currentTimeMillis();
    }

    /**
     * Backdates the stamp by the given milliseconds so the next interval check treats the last
     * show as that much older; with 10000 given and an interval of 30000, the next show is allowed
     * after a little over 20 s.
     */
    @SuppressWarnings("unused")
    public void updateLastTimeUnityAdShown(long unityAdIntervalTime) {
        lastTimeAdShown = System.currentTimeMillis() - unityAdIntervalTime;
    }

    /**
     * Collects unit ids and flags for AdmobManager; the static getters let the private constructor
     * read them, and ids that are never set stay null.
     */
    public static class AdmobBuilder {
        private final Application application;
        private String bannerAdId;
        private String interstitialAdId;
        private String rewardedAdId;
        private String rewardedInterstitialAdId;
        private String nativeAdId;
        private String openAdId;
        /**
         * Orientation passed to the app-open ad unless withOpenAdOrientation changes it.
         */
        private int orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        /**
         * In seconds; the manager converts it to milliseconds.
         */
        private int adIntervalTime = 0;
        private boolean hasAppOpenAd = false;
        private boolean hasRewardInterstitialAd = false;
        private boolean hasRewardedAd = false;
        private boolean isMuted = false;
        /**
         * 600000 ms, ten minutes. The setter takes seconds instead.
         */
        private long interstitialAdTimeout = BInterstitialAd.AD_TIME_OUT;
        /**
         * The default is used as is, while setNativeAdTimeout takes seconds and multiplies them by
         * 1000.
         */
        private long nativeAdTimeout = PreloadNativeAdsList.AD_TIME_OUT;

        public AdmobBuilder(Application application) {
            this.application = application;
        }

        public static int getAdIntervalTime(AdmobBuilder builder) {
            return builder.adIntervalTime;
        }

        public static Application getApplication(AdmobBuilder builder) {
            return builder.application;
        }

        public static String getBannerAdId(AdmobBuilder builder) {
            return builder.bannerAdId;
        }

        public static boolean getHasAppOpenAd(AdmobBuilder builder) {
            return builder.hasAppOpenAd;
        }

        public static boolean getHasRewardInterstitialAd(AdmobBuilder builder) {
            return builder.hasRewardInterstitialAd;
        }

        public static boolean getHasRewardedAd(AdmobBuilder builder) {
            return builder.hasRewardedAd;
        }

        public static String getInterstitialAdId(AdmobBuilder builder) {
            return builder.interstitialAdId;
        }

        public static long getInterstitialAdTimeout(AdmobBuilder builder) {
            return builder.interstitialAdTimeout;
        }

        public static boolean isMuted(AdmobBuilder builder) {
            return builder.isMuted;
        }

        public static String getNativeAdId(AdmobBuilder builder) {
            return builder.nativeAdId;
        }

        public static long getNativeAdTimeout(AdmobBuilder builder) {
            return builder.nativeAdTimeout;
        }

        public static String getOpenAdId(AdmobBuilder builder) {
            return builder.openAdId;
        }

        public static int getOrientation(AdmobBuilder builder) {
            return builder.orientation;
        }

        public static String getRewardedAdId(AdmobBuilder builder) {
            return builder.rewardedAdId;
        }

        public static String getRewardedInterstitialAdId(AdmobBuilder builder) {
            return builder.rewardedInterstitialAdId;
        }

        /**
         * Each call creates a new manager that initializes the SDK again; only the first becomes
         * the shared instance.
         */
        public AdmobManager build() {
            return new AdmobManager(this);
        }

        /**
         * Only this flag decides whether the manager creates an AppOpenManager; withOpenAdId alone
         * does not.
         */
        @SuppressWarnings("unused")
        public AdmobBuilder hasAppOpenAd(boolean hasAppOpenAd) {
            this.hasAppOpenAd = hasAppOpenAd;
            return this;
        }

        /**
         * Takes seconds and stores milliseconds: 15 becomes 15000.
         */
        public AdmobBuilder setInterstitialAdTimeout(long interstitialAdTimeout) {
            this.interstitialAdTimeout = interstitialAdTimeout*1000;
            return this;
        }

        public AdmobBuilder setMuted(boolean muted) {
            isMuted = muted;
            return this;
        }

        public AdmobBuilder setNativeAdTimeout(long nativeAdTimeout) {
            this.nativeAdTimeout = nativeAdTimeout*1000;
            return this;
        }

        public AdmobBuilder withAdIntervalTime(int adIntervalTime) {
            this.adIntervalTime = adIntervalTime;
            return this;
        }

        public AdmobBuilder withBannerId(@NonNull String adId) {
            this.bannerAdId = adId;
            return this;
        }

        public AdmobBuilder withInterstitialId(@NonNull String adId) {
            this.interstitialAdId = adId;
            return this;
        }

        public AdmobBuilder withNativeId(@NonNull String adId) {
            this.nativeAdId = adId;
            return this;
        }

        @SuppressWarnings("unused")
        public AdmobBuilder withOpenAdId(@NonNull String adId) {
            this.openAdId = adId;
            return this;
        }

        @SuppressWarnings("unused")
        public AdmobBuilder withOpenAdOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Setting the id also switches the rewarded ad on; there is no separate flag setter.
         */
        @SuppressWarnings("unused")
        public AdmobBuilder withRewardedId(@NonNull String adId) {
            hasRewardedAd = true;
            this.rewardedAdId = adId;
            return this;
        }

        /**
         * Setting the id also switches the rewarded-interstitial ad on, the only way to enable it.
         */
        @SuppressWarnings("unused")
        public AdmobBuilder withRewardedInterstitialAd(@NonNull String adId) {
            hasRewardInterstitialAd = true;
            this.rewardedInterstitialAdId = adId;
            return this;
        }
    }
}
