/*
 * Paid-event listener bound to one native ad that forwards each AdValue to a handler chosen by
 * selector. Selector 0 reaches FullNativeAd.reportNativeAdRevenue, 1 reaches the static
 * NativeAdHolder.onPaidEvent, 2 reaches its Companion counterpart, and any other value reaches
 * AdsUtils.Companion.reportNativeAdRevenue. The selector is fixed at construction, so every event
 * takes the same route.
 */
package com.alroren.core.bads;

import com.alroren.livewallpaper.utils.AdsUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public record PaidEventDispatcher(NativeAd nativeAd, int selector) implements OnPaidEventListener {
    @Override
    public final void onPaidEvent(final AdValue adValue) {
        switch (selector) {
            case 0:
                FullNativeAd.reportNativeAdRevenue(nativeAd, adValue);
                break;
            case 1:
                NativeAdHolder.onPaidEvent(nativeAd, adValue);
                break;
            case 2:
                NativeAdHolder.Companion.onPaidEvent(nativeAd, adValue);
                break;
            default:
                AdsUtils.Companion.reportNativeAdRevenue(nativeAd, adValue);
                break;
        }
    }
}
