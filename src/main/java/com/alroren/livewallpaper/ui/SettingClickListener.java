package com.alroren.livewallpaper.ui;

import android.view.View;

/**
 * Dispatches a SettingFragment click by action. Codes 0 to 4 map to back, language, open app,
 * feedback and share.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SettingFragment settingFragment = this.fragment;
        switch (action) {
            case 0:
                SettingFragment.onBackButtonClick(settingFragment, view);
                break;
            case 1:
                SettingFragment.onLanguageClick(settingFragment, view);
                break;
            case 2:
                SettingFragment.onOpenAppClick(settingFragment, view);
                break;
            case 3:
                SettingFragment.onFeedbackClick(settingFragment, view);
                break;
            case 4:
                SettingFragment.onShareAppClick(settingFragment, view);
                break;
            // Any action outside 0 to 4 opens the privacy policy, so a mistyped code lands here
            // without an error.
            default:
                SettingFragment.onPrivacyPolicyClick(settingFragment, view);
                break;
        }
    }
}
