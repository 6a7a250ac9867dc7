/*
 * Reward listener that casts the stored ad to BRewardedAd when selector is 0, or to
 * BRewardedInterstitialAd otherwise, then passes it with the RewardItem to that class's
 * notifyUserEarnedReward. An ad of the other type throws ClassCastException.
 */
package com.dallavan.core.adv2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public record RewardEarnedDispatcher(BaseAd ad, int selector) implements OnUserEarnedRewardListener {
    public void onUserEarnedReward(final RewardItem rewardItem) {
        switch (selector) {
            case 0:
                BRewardedAd.notifyUserEarnedReward((BRewardedAd) ad, rewardItem);
                break;
            default:
                BRewardedInterstitialAd.notifyUserEarnedReward((BRewardedInterstitialAd) ad, rewardItem);
                break;
        }
    }
}
