/* Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (not served by the registry
 * here): told the outcome of AdManagerInterstitialAd.load. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
