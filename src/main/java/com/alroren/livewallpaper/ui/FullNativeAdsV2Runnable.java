/*
 * Defers one of two close-button steps for FullNativeAdsFragmentV2: code 0 hides the loading state
 * and shows close, and any other code only shows the close button. Both steps go through static
 * helpers that receive the stored fragment.
 */
package com.alroren.livewallpaper.ui;

public final class FullNativeAdsV2Runnable implements Runnable {
    public final int action;
    public final FullNativeAdsFragmentV2 fragment;

    public FullNativeAdsV2Runnable(FullNativeAdsFragmentV2 fullNativeAdsFragmentV2, int action) {
        this.action = action;
        this.fragment = fullNativeAdsFragmentV2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                FullNativeAdsFragmentV2$initView$1.hideLoadingShowClose(this.fragment);
                break;
            // Any code besides 0 takes this path.
            default:
                FullNativeAdsFragmentV2$initView$1.showCloseButton(this.fragment);
                break;
        }
    }
}
