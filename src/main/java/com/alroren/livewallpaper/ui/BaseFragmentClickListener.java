/*
 * Routes a click to one of three fragment handlers chosen by an integer code fixed at
 * construction: 0 closes the ad in FullNativeAdsFragment, 1 closes it in FullNativeAdsFragmentV2,
 * and any other value runs IntroFragment's next step. The stored fragment must have the type that
 * its code expects.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

import com.alroren.livewallpaper.base.BaseFragment;

public final class BaseFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public BaseFragmentClickListener(BaseFragment baseFragment, int action) {
        this.action = action;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any code other than 0 or 1 falls through to the intro handler, so fragment must then be
        // an IntroFragment or the cast throws.
        switch (this.action) {
            case 0:
                FullNativeAdsFragment.onCloseAdClick((FullNativeAdsFragment) this.fragment, view);
                break;
            case 1:
                FullNativeAdsFragmentV2.onCloseAdClick((FullNativeAdsFragmentV2) this.fragment, view);
                break;
            default:
                IntroFragment.onNextClick((IntroFragment) this.fragment, view);
                break;
        }
    }
}
