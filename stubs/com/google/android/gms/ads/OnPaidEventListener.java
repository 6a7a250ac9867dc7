/* Stand-in for Google Mobile Ads' OnPaidEventListener (not served by the registry here): told the
 * (fixed, made-up) value of each impression. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
