package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;

/**
 * Closes the rate dialog after the stars have shown. Modes 1 and 3 (four and five stars) also
 * open the store; 0, 2 and 4 (three, one and two stars) only close it.
 */
record RateDismissDelayRunnable(int mode, Dialog dialog, Context context, OnRateListener onRate) implements Runnable {
    @Override
    public void run() {
        switch (mode) {
            case 0:
                DialogRateManager.dismissRateDialogQuietly(dialog, context, onRate);
                break;
            case 1:
                DialogRateManager.closeAndOpenStoreSilently(dialog, context, onRate);
                break;
            case 2:
                DialogRateManager.dismissRateDialogSilently(dialog, context, onRate);
                break;
            case 3:
                DialogRateManager.closeAndOpenStore(dialog, context, onRate);
                break;
            // This branch handles mode 4 and any other value not listed above.
            default:
                DialogRateManager.dismissRateDialogForever(dialog, context, onRate);
                break;
        }
    }
}
