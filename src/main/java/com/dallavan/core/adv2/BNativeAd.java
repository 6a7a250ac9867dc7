/*
 * Pairs a native ad with the time, in milliseconds, at which it was fetched, so callers can judge
 * its age. The nested OnAdListener reports only whether a load succeeded or failed, with no
 * details.
 */
package com.dallavan.core.adv2;

import com.google.android.gms.ads.nativead.NativeAd;

public class BNativeAd {


    private long fetchedTimeMs;
    private NativeAd nativeAd;

    public BNativeAd(NativeAd nativeAd, long fetchedTimeMs) {
        this.nativeAd = nativeAd;
        this.fetchedTimeMs = fetchedTimeMs;
    }

    public long getFetchedTimeMs() {
        return fetchedTimeMs;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setFetchedTimeMs(long fetchedTimeMs) {
        this.fetchedTimeMs = fetchedTimeMs;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public interface OnAdListener {
        void onAdFailedToLoad();

        void onAdLoaded();

    }
}
