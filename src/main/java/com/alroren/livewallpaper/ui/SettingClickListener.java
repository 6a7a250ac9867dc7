/*
 * Routes clicks from the settings screen to six SettingFragment instance handlers by a code fixed
 * at construction: 0 back, 1 language, 2 open app, 3 feedback, 4 share app, and any other value
 * the privacy policy. Each handler receives the clicked view.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 map one to one; every other value, including out-of-range ones, opens the
        // privacy policy.
        switch (this.action) {
            case 0:
                this.fragment.onBackButtonClick(view);
                break;
            case 1:
                this.fragment.onLanguageClick(view);
                break;
            case 2:
                this.fragment.onOpenAppClick(view);
                break;
            case 3:
                this.fragment.onFeedbackClick(view);
                break;
            case 4:
                this.fragment.onShareAppClick(view);
                break;
            default:
                this.fragment.onPrivacyPolicyClick(view);
                break;
        }
    }
}
