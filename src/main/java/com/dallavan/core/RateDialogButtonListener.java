/*
 * One click listener type serves the three rate-dialog buttons. The mode picks the
 * DialogRateManager action, and each action gets the dialog, context, listener and clicked view.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The rate dialog's buttons: mode 0 rate (opens the store), 1 no, 2 remind later.
 */
record RateDialogButtonListener(int mode, Dialog dialog, Context context, OnRateListener onRate) implements View.OnClickListener {
    /**
     * Without a mode, the listener acts as the rate button (mode 0).
     */
    RateDialogButtonListener(Dialog dialog, Context context, OnRateListener onRate) {
        this(0, dialog, context, onRate);
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                DialogRateManager.closeAndOpenStoreAndNotify(dialog, context, onRate, v);
                break;
            case 1:
                DialogRateManager.declineRate(dialog, context, onRate, v);
                break;
            // Any mode other than 0 or 1 falls to remind later.
            default:
                DialogRateManager.remindLater(dialog, context, onRate, v);
                break;
        }
    }
}
