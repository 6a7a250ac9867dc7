/*
 * Load callback typed to this library's rewarded manager and the AdMob RewardedAd.
 */
package com.alroren.core.bads

import com.google.android.gms.ads.rewarded.RewardedAd

interface BRewardedAdLoadCallback : BAdLoadCallback<BRewardedAd,RewardedAd> {
}
