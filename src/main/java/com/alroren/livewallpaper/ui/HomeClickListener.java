/*
 * Forwards clicks on the home screen to instance methods of HomeFragment chosen by code: 0 chooses
 * a wallpaper, 1 opens settings, and any other code opens the privacy policy. The clicked view is
 * passed along unchanged.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onChooseWallpaperClick(view);
                break;
            case 1:
                this.fragment.onSettingsClick(view);
                break;
            // Codes other than 0 and 1 all open the privacy policy.
            default:
                this.fragment.onPrivacyPolicyClick(view);
                break;
        }
    }
}
