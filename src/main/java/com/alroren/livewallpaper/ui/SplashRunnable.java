/*
 * Runs one of two delayed steps for SplashFragment: code 0 calls the timeout handler and any other
 * code shows the intro screen. The fragment is stored at construction and passed to the static
 * handlers.
 */
package com.alroren.livewallpaper.ui;

public final class SplashRunnable implements Runnable {
    public final int action;
    public final SplashFragment fragment;

    public SplashRunnable(SplashFragment splashFragment, int action) {
        this.action = action;
        this.fragment = splashFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any code other than 0 goes straight to the intro screen.
        switch (this.action) {
            case 0:
                SplashFragment.onTimeout(this.fragment);
                break;
            default:
                SplashFragment.showIntroScreen(this.fragment);
                break;
        }
    }
}
