/* Stand-in for Google Mobile Ads' RewardItem (not served by the registry here): the amount and type
 * of a reward; the stand-ins give 1 "Reward". */
package com.google.android.gms.ads.rewarded;

/**
 * A class here; the real RewardItem is an interface.
 */
public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
