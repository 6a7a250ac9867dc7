/*
 * Wraps one rewarded ad. loadAd lets only one request run at a time and does nothing when ads are
 * disabled; _loadAd stores the ad that arrives. showAd shows the ad with a reward callback, but
 * first replaces the build-time adListener with the listener it is given, so every later load,
 * close, failure and reward event goes to that listener. When the ad is dismissed, the shared
 * counter is released, the last show time is recorded and the next load starts.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class BRewardedAd extends BaseAd {
    private static final String TAG = "BRewardedAd";

    private RewardedAd mRewardedAd;

    public BRewardedAd(Builder builder) {
        super(Builder.getContext(builder), Builder.getAdUnitId(builder), Builder.getAdListener(builder));
    }

    /**
     * Called by the SDK when the user earns the reward. The RewardItem is ignored and only a bare
     * notification is passed on.
     */
    private void notifyUserEarnedReward(RewardItem rewardItem) {
        Log.d(TAG, "onUserEarnedReward");

        if (adListener != null) {
            adListener.onUserEarnedReward();
        }
    }

    @Override
    public void _loadAd() {
        Log.d(TAG, "Loading rewarded ad");

        RewardedAd.load(mContext, adUnitId, createAdRequest(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(TAG, "onRewardedAdFailedToLoad");
                        mRewardedAd = null;
                        isLoading.set(false);
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(BRewardedAd.this, loadAdError.getCode());
                        }

                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        Log.d(TAG, "onRewardedAdLoaded");
                        mRewardedAd = rewardedAd;
                        isLoading.set(false);
                        if (adListener != null) {
                            adListener.onAdLoaded(BRewardedAd.this);
                        }
                    }
                });
    }

    public void destroy() {
        if (mRewardedAd != null) {
            mRewardedAd = null;
        }
    }

    /**
     * Checks isLoading and then sets it. A second call while a request is running returns at once,
     * and both load callbacks clear the flag however the request ends.
     */
    @Override
    public void loadAd() {
        if (isDisableAd(mContext)) return;
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        _loadAd();
    }

    public boolean showAd(Activity activity, IAdCallback adListener) {
        Log.d(TAG, "showing rewarded ad");

        // The listener is replaced even when nothing is shown, so after a false return the result
        // of the reload still reaches the new listener.
        this.adListener = adListener;

        if (mRewardedAd != null && !isDisableAd(mContext)) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    Log.d(TAG, "onRewardedAdClosed");
                    // Balances the increment made in onAdShowedFullScreenContent.
                    admobManager.adDecrement();
                    // A shown ad cannot be shown again, so showAd waits for the reload.
                    mRewardedAd = null;

                    loadAd();
                    if (BRewardedAd.this.adListener != null) {
                        BRewardedAd.this.adListener.onAdClosed(BRewardedAd.this);
                    }
                    AdmobManager.getInstance().updateLastTimeAdShown();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                    super.onAdFailedToShowFullScreenContent(e);
                    Log.d(TAG, "onRewardedAdFailedToShow");
                    // The ad that failed to show stays cached until the new request's result
                    // replaces it.
                    loadAd();
                    if (BRewardedAd.this.adListener != null) {
                        BRewardedAd.this.adListener.onRewardedAdFailedToShow(e.getMessage());
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // The counter goes up only once the ad is actually on screen, not when show is
                    // called.
                    admobManager.adIncrement();
                }
            });
            // A true result means only that the show was requested; a display failure arrives
            // later through onAdFailedToShowFullScreenContent.
            mRewardedAd.show(activity, this::notifyUserEarnedReward);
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

        public BRewardedAd build() {
            return new BRewardedAd(this);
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
