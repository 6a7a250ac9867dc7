/*
 * Runs one of two DummyActivity navigation steps when posted or executed: code 0 navigates home
 * and any other code navigates to exit. The activity reference is stored at construction and
 * passed to the static handler.
 */
package com.alroren.livewallpaper.ui;

public final class DummyActivityRunnable implements Runnable {
    public final int action;
    public final DummyActivity activity;

    public DummyActivityRunnable(DummyActivity dummyActivity, int action) {
        this.action = action;
        this.activity = dummyActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every code besides 0 leads to the exit navigation.
        switch (this.action) {
            case 0:
                DummyActivity.navigateToHome(this.activity);
                break;
            default:
                DummyActivity.navigateToExit(this.activity);
                break;
        }
    }
}
