/* Stand-in for Google Mobile Ads' InterstitialAd (not served by the registry here): loads as the
 * stand-in is told (StandInAds), shows nothing real. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        StandInAds.load(loadCallback, new InterstitialAd(adUnitId));
    }

    /**
     * Activity is ignored and nothing is shown, unlike the real ad.
     */
    public void show(Activity activity) {
        showStandIn(null);
    }
}
