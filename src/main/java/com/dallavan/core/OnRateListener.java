package com.dallavan.core;

/**
 * Called when the rate dialog is left by any of its exits, and by BRateApp when there is no exit
 * dialog to show.
 */
public interface OnRateListener {
    /**
     * There are no arguments, so the listener cannot tell which exit was taken.
     */
    void onRateClicked();
}
