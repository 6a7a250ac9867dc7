/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served by the registry here):
 * told the reward when a rewarded stand-in is shown. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
