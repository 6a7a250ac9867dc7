/* Stand-in for Google Mobile Ads' AdManagerAdRequest (not served by the registry here): an empty Ad
 * Manager request; the stand-ins ignore its content. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
