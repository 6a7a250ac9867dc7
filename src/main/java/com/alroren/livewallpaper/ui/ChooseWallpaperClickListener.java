/*
 * Routes a click in ChooseWallpaperFragment by a code fixed at construction: 0 goes to the
 * back-button handler and every other value to the settings handler. Both receive the stored
 * fragment and the clicked view.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class ChooseWallpaperClickListener implements View.OnClickListener {
    public final int action;
    public final ChooseWallpaperFragment fragment;

    public ChooseWallpaperClickListener(ChooseWallpaperFragment chooseWallpaperFragment, int action) {
        this.action = action;
        this.fragment = chooseWallpaperFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value other than 0, not only 1, opens settings.
        switch (this.action) {
            case 0:
                ChooseWallpaperFragment.onBackButtonClicked(this.fragment, view);
                break;
            default:
                ChooseWallpaperFragment.onSettingClicked(this.fragment, view);
                break;
        }
    }
}
