/* Stand-in for Google Mobile Ads' RewardedAd (not served by the registry here): loads as the
 * stand-in is told (StandInAds), shows nothing real and grants the reward at once. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

public class RewardedAd extends StandInFullScreenAd {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Context and adRequest are ignored.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        StandInAds.load(loadCallback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        showStandIn(onUserEarnedRewardListener);
    }
}
