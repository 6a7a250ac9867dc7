package com.alroren.livewallpaper.ui;

import android.view.View;

/**
 * Runs one of several fragment callbacks on target, chosen by action. Target must have the type
 * that the chosen case casts to, or run throws ClassCastException.
 */
public final class FragmentDispatchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public FragmentDispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object runnable = this.target;
        switch (action) {
            case 0:
                ChooseWallpaperFragment.selectSillySmileyPage((ChooseWallpaperFragment) runnable);
                break;
            case 1:
                DownloadWallpaperFragment.showDoneButtonDelayed((DownloadWallpaperFragment) runnable);
                break;
            case 2:
                HomeFragment.showChooseButton((HomeFragment) runnable);
                break;
            // In this case the target is a View, not a fragment.
            case 3:
                IntroFragment.makeViewVisible((View) runnable);
                break;
            // Any value other than 0 to 3 ends up here and needs a WallpaperListFragment target.
            default:
                WallpaperListFragment$showWatchAdsDialog$dialog$1$1.handleAdDismissed((WallpaperListFragment) runnable);
                break;
        }
    }
}
