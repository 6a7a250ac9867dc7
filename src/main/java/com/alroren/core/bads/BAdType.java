/*
 * Two ad kinds, interstitial and rewarded, with getEntries exposing a Kotlin EnumEntries list
 * created once from values().
 */
package com.alroren.core.bads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BAdType {
    InterstitialAd,
    RewardedAd
    ;

    public static EnumEntries<BAdType> getEntries() {
        return entries;
    }

    private static final EnumEntries<BAdType> entries = EnumEntriesKt.enumEntries(values());
}
