/* Stand-in for Google Mobile Ads' AdLoadCallback (not served by the registry here): the base of the
 * full-screen load callbacks; both methods do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
