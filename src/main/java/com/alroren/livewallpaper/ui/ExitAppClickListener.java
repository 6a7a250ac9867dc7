/*
 * Handles the two buttons of ExitAppFragment with one listener class: code 0 calls the exit
 * handler and any other code calls the cancel handler, each receiving the stored fragment and the
 * clicked view.
 */
package com.alroren.livewallpaper.ui;

import android.view.View;

public final class ExitAppClickListener implements View.OnClickListener {
    public final int action;
    public final ExitAppFragment fragment;

    public ExitAppClickListener(ExitAppFragment exitAppFragment, int action) {
        this.action = action;
        this.fragment = exitAppFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes other than 0 all count as cancel.
        switch (this.action) {
            case 0:
                ExitAppFragment.onExitClick(this.fragment, view);
                break;
            default:
                ExitAppFragment.onCancelClick(this.fragment, view);
                break;
        }
    }
}
