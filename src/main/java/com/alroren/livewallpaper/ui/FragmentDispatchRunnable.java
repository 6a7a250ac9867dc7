/*
 * Defers one of five UI steps, picked by an integer code, on a target typed only as Object. Codes
 * 0 to 2 cast target to ChooseWallpaperFragment, DownloadWallpaperFragment or HomeFragment, code 3
 * to a plain View, and any other value to WallpaperListFragment. The target's type must match the
 * code, or the cast throws ClassCastException when run executes.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class FragmentDispatchRunnable implements Runnable {
    public final int action;
    /**
     * Held as Object because code 3 needs a View rather than a fragment.
     */
    public final Object target;

    public FragmentDispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ChooseWallpaperFragment.selectSillySmileyPage((ChooseWallpaperFragment) this.target);
                break;
            case 1:
                DownloadWallpaperFragment.showDoneButtonDelayed((DownloadWallpaperFragment) this.target);
                break;
            case 2:
                HomeFragment.showChooseButton((HomeFragment) this.target);
                break;
            case 3:
                IntroFragment.makeViewVisible((View) this.target);
                break;
            // Catch-all: every code above 3, and any negative one, goes to the ad-dismissed
            // handler.
            default:
                WallpaperListFragment$showWatchAdsDialog$dialog$1$1.handleAdDismissed((WallpaperListFragment) this.target);
                break;
        }
    }
}
