/*
 * Runnable that carries a boolean flag into NativeAdHolder. Selector 0 calls
 * preloadStoredUnitRetry and any other value calls preloadStoredUnit, each with the stored context
 * and the flag as forceRefresh.
 */
package com.dallavan.core.adv2.ktx;

import android.content.Context;

public record NativeAdTask(NativeAdHolder holder, Context context, boolean enabled, int selector) implements Runnable {
    @Override
    public final void run() {
        boolean forceRefresh = this.enabled;
        switch (selector) {
            case 0:
                NativeAdHolder.preloadStoredUnitRetry(holder, context, forceRefresh);
                break;
            default:
                NativeAdHolder.preloadStoredUnit(holder, context, forceRefresh);
                break;
        }
    }
}
