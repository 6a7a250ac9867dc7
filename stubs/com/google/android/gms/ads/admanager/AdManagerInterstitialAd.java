/* Stand-in for Google Mobile Ads' AdManagerInterstitialAd (not served by the registry here): an
 * InterstitialAd stand-in loaded with an Ad Manager request. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    protected AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adManagerAdRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        StandInAds.load(loadCallback, new AdManagerInterstitialAd(adUnitId));
    }
}
