/*
 * Wraps one rewarded interstitial ad, using the same single-request load guard and the same
 * listener replacement in showAd as the rewarded ad. The main difference is where the full-screen
 * callback is attached: it is set once on each newly loaded ad, so showAd only has to call show.
 * Both a dismissal and a failed show drop the cached ad, but only a dismissal starts a new load
 * and releases the shared counter.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class BRewardedInterstitialAd extends BaseAd {
    private static final String TAG = "BRewardedInterstitialAd";

    /**
     * Null until a load succeeds; it is cleared after a dismissal, a failed show or destroy. A
     * failed load leaves the current value in place.
     */
    private RewardedInterstitialAd rewardedInterstitialAd = null;

    public BRewardedInterstitialAd(Builder builder) {
        super(Builder.getContext(builder), Builder.getAdUnitId(builder), Builder.getAdListener(builder));
    }

    private void notifyUserEarnedReward(RewardItem rewardItem) {
        if (adListener != null) {
            adListener.onUserEarnedReward();
        }
    }

    @Override
    public void _loadAd() {
        Log.d(TAG, "Loading RewardedInterstitialAd ad");

        RewardedInterstitialAd.load(mContext, adUnitId,
                createAdRequest(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        isLoading.set(false);
                        Log.e(TAG, "onAdFailedToLoad");

                        if (adListener != null) {
                            adListener.onAdFailedToLoad(BRewardedInterstitialAd.this, loadAdError.getCode());
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        super.onAdLoaded(rewardedInterstitialAd);
                        rewardedInterstitialAd = ad;
                        isLoading.set(false);

                        // This callback reads the adListener field when each event fires, so it
                        // reports to whichever listener showAd set most recently.
                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        admobManager.adDecrement();
                                        // Clearing the ad before loadAd makes showAd return false
                                        // until the new ad arrives.
                                        rewardedInterstitialAd = null;

                                        loadAd();
                                        if (adListener != null) {
                                            adListener.onAdClosed(BRewardedInterstitialAd.this);
                                        }
                                        AdmobManager.getInstance().updateLastTimeAdShown();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // No new load starts here; the next showAd finds null and
                                        // calls loadAd itself.
                                        rewardedInterstitialAd = null;
                                        if (adListener != null) {
                                            adListener.onRewardedAdFailedToShow(adError.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The counter goes up only once the ad is on screen; the
                                        // matching decrement is in onAdDismissedFullScreenContent.
                                        admobManager.adIncrement();
                                    }
                                });
                        Log.d(TAG, "onAdLoaded");
                    }
                });
    }

    public void destroy() {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd = null;
        }
    }

    @Override
    public void loadAd() {
        if (isDisableAd(mContext)) return;
        // Checks the flag and then sets it, so a call made while a request is running returns
        // without starting another one.
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        _loadAd();
    }

    public boolean showAd(Activity activity, IAdCallback adListener) {
        Log.d(TAG, "showing BRewardedInterstitialAd");

        // The listener is replaced even on the false path, so the result of the reload reaches the
        // new listener.
        this.adListener = adListener;

        if (rewardedInterstitialAd != null && !isDisableAd(mContext)) {
            // The reward reaches the listener through notifyUserEarnedReward; close and failure
            // events come from the callback attached at load time.
            rewardedInterstitialAd.show(activity, this::notifyUserEarnedReward);
            return true;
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

        public BRewardedInterstitialAd build() {
            return new BRewardedInterstitialAd(this);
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
}
