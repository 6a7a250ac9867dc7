/*
 * Loaded-ad listener that routes a native ad to one of three handlers by selector. Selector 0 goes
 * to FullNativeAd.notifyNativeAdLoaded, 1 goes to NativeAdHolder.Companion.onNativeAdLoaded, and
 * any other value goes to AdsUtils.Companion.notifyFullNativeAdLoaded; each handler receives the
 * stored callback and the ad.
 */
package com.alroren.core.bads;

import com.alroren.livewallpaper.utils.AdsUtils;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.BooleanCallback;

public record NativeAdLoadedDispatcher(BooleanCallback target, int selector) implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(final NativeAd ad) {
        switch (selector) {
            case 0:
                FullNativeAd.notifyNativeAdLoaded(target, ad);
                break;
            case 1:
                NativeAdHolder.Companion.onNativeAdLoaded(target, ad);
                break;
            default:
                AdsUtils.Companion.notifyFullNativeAdLoaded(target, ad);
                break;
        }
    }
}
