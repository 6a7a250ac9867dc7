/*
 * Runnable that defers one NativeAdHolder reload using the stored context. Selector 0 calls
 * reloadNativeAd, and every other value, for example 1, calls reloadNativeAdAfterFailure.
 */
package com.alroren.core.bads;

import android.content.Context;

public record NativeAdActionTask(NativeAdHolder holder, Context context, int selector) implements Runnable {
    @Override
    public final void run() {
        switch (selector) {
            case 0:
                NativeAdHolder.reloadNativeAd(holder, context);
                break;
            default:
                NativeAdHolder.reloadNativeAdAfterFailure(holder, context);
                break;
        }
    }
}
