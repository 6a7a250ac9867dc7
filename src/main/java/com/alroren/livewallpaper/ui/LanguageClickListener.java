/*
 * Sends clicks in LanguageFragment to one of two instance handlers: code 0 applies the selection
 * and any other code goes back. The clicked view is handed to the handler.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final int action;
    public final LanguageFragment fragment;

    public LanguageClickListener(LanguageFragment languageFragment, int action) {
        this.action = action;
        this.fragment = languageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onApplyButtonClick(view);
                break;
            // Every nonzero code, not only 1, acts as back.
            default:
                this.fragment.onBackButtonClick(view);
                break;
        }
    }
}
