/* Stand-in for Google Mobile Ads' AdRequest (not served by the registry here): an empty request;
 * the stand-ins ignore its content. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
