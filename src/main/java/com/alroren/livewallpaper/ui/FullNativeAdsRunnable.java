/*
 * Runs one of three deferred steps on a FullNativeAdsFragment: code 0 shows the close button, code
 * 1 hides loading and shows close, and any other code resets the ad flag. The fragment is captured
 * at construction and passed to the static handlers.
 */
package com.alroren.livewallpaper.ui;

public final class FullNativeAdsRunnable implements Runnable {
    public final int action;
    public final FullNativeAdsFragment fragment;

    public FullNativeAdsRunnable(FullNativeAdsFragment fullNativeAdsFragment, int action) {
        this.action = action;
        this.fragment = fullNativeAdsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                FullNativeAdsFragment$initView$1.showCloseButton(this.fragment);
                break;
            case 1:
                FullNativeAdsFragment.hideLoadingShowClose(this.fragment);
                break;
            // All codes other than 0 and 1 reset the ad flag.
            default:
                FullNativeAdsFragment.resetAdFlag(this.fragment);
                break;
        }
    }
}
