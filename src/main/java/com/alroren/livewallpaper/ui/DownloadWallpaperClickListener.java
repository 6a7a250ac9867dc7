/*
 * Dispatches clicks in DownloadWallpaperFragment by an integer code: 0 handles the done button, 1
 * the home button, and any other value the back button. Each static handler receives the stored
 * fragment together with the clicked view.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class DownloadWallpaperClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadWallpaperFragment fragment;

    public DownloadWallpaperClickListener(DownloadWallpaperFragment downloadWallpaperFragment, int action) {
        this.action = action;
        this.fragment = downloadWallpaperFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly; every other code, negative values included, is treated
        // as back.
        switch (this.action) {
            case 0:
                DownloadWallpaperFragment.onDoneButtonClick(this.fragment, view);
                break;
            case 1:
                DownloadWallpaperFragment.onHomeButtonClick(this.fragment, view);
                break;
            default:
                DownloadWallpaperFragment.onBackButtonClick(this.fragment, view);
                break;
        }
    }
}
