/*
 * Ads SDK initialization listener that sends the status to AdmobManager.onAdsInitialized when
 * selector is 0, and to MyApplication.onMobileAdsInitialized for any other selector, so one class
 * serves both start-up paths.
 */
package com.dallavan.core.adv2;

import com.alroren.livewallpaper.MyApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public record AdInitDispatcher(int selector) implements OnInitializationCompleteListener {
    public void onInitializationComplete(
            final InitializationStatus initializationStatus) {
        switch (selector) {
            case 0:
                AdmobManager.onAdsInitialized(initializationStatus);
                break;
            default:
                MyApplication.onMobileAdsInitialized(initializationStatus);
                break;
        }
    }
}
