/*
 * Wraps one full-screen interstitial ad. _loadAd asks the Mobile Ads SDK for an ad and caches it
 * together with its load time. showAd shows that cached ad once, and only if ads are enabled, the
 * ad is not older than adTimeoutMs and the shared counter shows no other full-screen ad is up;
 * otherwise it starts a load and returns false. Results are passed to two listeners: the
 * IAdCallback given at build time, called under syncLock, and the OnAdListener passed to each
 * showAd call. When the ad is dismissed, the counter is released and the next load starts at once.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BInterstitialAd extends BaseAd {
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), the default age after which showAd
     * treats a cached ad as stale.
     */
    public static final long AD_TIME_OUT = 10 * 60 * 1000;

    /**
     * Null until a load succeeds; it is cleared again by a failed load, once the ad is on screen,
     * or by destroy.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The default can be replaced through setTimeoutMs.
     */
    private long adTimeoutMs = AD_TIME_OUT;
    /**
     * Wall-clock time of the last successful load; showAd compares it against adTimeoutMs.
     */
    private long adLoadedTime = 0;

    /**
     * Locks every call to adListener made from the SDK callbacks below.
     */
    private final Object syncLock = new Object();

    public BInterstitialAd(Builder builder) {
        super(Builder.getContext(builder), Builder.getAdUnitId(builder), Builder.getAdListener(builder));
    }

    /**
     * When ads are disabled for the context, no request is made. Otherwise the result arrives
     * later in one of the two callbacks.
     */
    @Override
    public void _loadAd() {
        if (isDisableAd(mContext)) {
            return;
        }
        InterstitialAd.load(mContext, adUnitId, createAdRequest(),
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clears the cache and the loading flag, leaving the instance idle and empty,
                    // before the listener gets the error code.
                    mInterstitialAd = null;
                    isLoading.set(false);
                    synchronized (syncLock) {
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(BInterstitialAd.this, loadAdError.getCode());
                        }
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mInterstitialAd = interstitialAd;
                    // Stored so that showAd can reject this ad once it is older than adTimeoutMs.
                    adLoadedTime = System.currentTimeMillis();
                    isLoading.set(false);
                    synchronized (syncLock) {
                        if (adListener != null) {
                            adListener.onAdLoaded(BInterstitialAd.this);
                        }
                    }
                }
            });
    }

    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    /**
     * Besides reporting whether an ad is cached, a false result also starts a load, so polling
     * this method keeps sending requests.
     */
    public boolean isAdLoaded() {
        boolean result = mInterstitialAd != null;
        if (!result) {
            loadAd();
        }
        return result;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.adTimeoutMs = timeoutMs;
    }

    /**
     * Returns true only when the ad was handed to the SDK to show. Every false result except the
     * one for disabled ads also calls loadAd.
     */
    public boolean showAd(Activity activity, OnAdListener listener) {
        if (isDisableAd(mContext)) {
            return false;
        }
        if (mInterstitialAd != null) {
            // Example with the default timeout: an ad loaded at 1,000,000 ms and shown at
            // 1,700,000 ms gives 700,000 > 600,000, so a load starts and false is returned.
            if (System.currentTimeMillis() - adLoadedTime > adTimeoutMs) {
                loadAd();
                return false;
            }
            // A new callback is set on every show, so that it captures the listener passed to this
            // call.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    isLoading.set(false);
                    admobManager.adDecrement();
                    synchronized (syncLock) {
                        if (adListener != null) {
                            adListener.onAdClosed(BInterstitialAd.this);
                        }
                        // The next ad is requested straight after the close, so one can be ready
                        // for the following showAd.
                        loadAd();
                    }
                    if (listener != null) {
                        listener.onAdDismissedFullScreenContent();
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Undoes the increment after show, as dismissal does, so later ads are not refused.
                    admobManager.adDecrement();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    if (adListener != null) {
                        adListener.onAdShowingOnScreenContent(BInterstitialAd.this);
                    }
                    // With the cache cleared here, a second showAd before dismissal finds no ad
                    // and starts a load instead.
                    mInterstitialAd = null;
                }
            });
            // The shared counter is incremented here and decremented on dismissal or a failed show,
            // so a second full-screen ad is refused while one is already up.
            if (admobManager.getAdCounter() == 0) {
                mInterstitialAd.show(activity);
                admobManager.adIncrement();
                return true;
            } else {
                loadAd();
                return false;
            }
        } else {
            loadAd();
            return false;
        }
    }

    /**
     * Collects the constructor arguments; any value left unset is passed to BaseAd as null.
     */
    public static class Builder {

        private final Context mContext;
        private String adUnitId;
        private IAdCallback adListener;

        public Builder(Context context) {
            mContext = context;
        }

        public static IAdCallback getAdListener(Builder builder) {
            return builder.adListener;
        }

        public static String getAdUnitId(Builder builder) {
            return builder.adUnitId;
        }

        public static Context getContext(Builder builder) {
            return builder.mContext;
        }

        public BInterstitialAd build() {
            return new BInterstitialAd(this);
        }

        public Builder withAdCallback(IAdCallback callback) {
            adListener = callback;
            return Builder.this;
        }

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return Builder.this;
        }
    }

    /**
     * A per-show listener whose methods do nothing by default, so callers override only the events
     * they need. onAdClosed fires both after a dismissal and after a failed show.
     */
    public static abstract class OnAdListener {

        public void onAdDismissedFullScreenContent() {

        }

        public void onAdClicked() {

        }

        public void onAdClosed() {

        }

        public void onAdImpression() {

        }
    }
}
