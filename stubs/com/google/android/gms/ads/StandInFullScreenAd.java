/* Common base of the full-screen ad stand-ins (interstitial, app open, rewarded, rewarded
 * interstitial); not part of the real API. show posts to the main looper the report of showed,
 * impression, the paid event, the reward and the dismissal; an ad shows only once, and none while
 * -Dstubs.ads.showFails=true (as with the app in the background). */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return StandInAds.responseInfo();
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** Plays the show sequence; rewardListener is null for ads without a reward. */
    protected final void showStandIn(OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        AdError error = shown ? new AdError(1, "The ad has already been shown.", StandInAds.ERROR_DOMAIN)
                : Boolean.getBoolean("stubs.ads.showFails")
                ? new AdError(3, "The app is not in the foreground.", StandInAds.ERROR_DOMAIN) : null;
        if (error != null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(error);
            }
            return;
        }
        shown = true;
        // Like the real SDK, the ad reports on the main looper, after the caller's show returns.
        StandInAds.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(StandInAds.paidValue());
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1, "Reward"));
            }
            // Dismissal follows at once here; a real full-screen ad is dismissed only when the
            // user closes it.
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
