/* Stand-in for Google Mobile Ads' AdMobAdapter (not served by the registry here): only the class that
 * names the AdMob network's extras in a request. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
