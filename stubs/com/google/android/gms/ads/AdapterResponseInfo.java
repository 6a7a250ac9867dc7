/* Stand-in for Google Mobile Ads' AdapterResponseInfo (not served by the registry here): the ad
 * source of a loaded stand-in ad. */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;

    AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
