package com.alroren.core.bads;

import com.alroren.livewallpaper.utils.AdsUtils;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.BooleanCallback;

/**
 * Routes a loaded native ad by selector: 0 full native, 1 holder, others AdsUtils.
 */
public record NativeAdLoadedDispatcher(BooleanCallback target, int selector) implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(final NativeAd ad) {
        BooleanCallback callback = this.target;
        switch (selector) {
            case 0:
                FullNativeAd.notifyNativeAdLoaded(callback, ad);
                break;
            case 1:
                NativeAdHolder.Companion.onNativeAdLoaded(callback, ad);
                break;
            // Any selector above 1 falls back to AdsUtils.
            default:
                AdsUtils.Companion.notifyFullNativeAdLoaded(callback, ad);
                break;
        }
    }
}
