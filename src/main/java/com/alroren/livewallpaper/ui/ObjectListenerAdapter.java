/*
 * Serves as a single adapter for four unrelated callback interfaces: activity results, paid ad
 * events, touch exploration changes and animatable view completion. Each callback forwards to a
 * different target type. An instance is therefore usable only in the role whose type matches
 * target, and any other callback fails with ClassCastException.
 */
package com.alroren.livewallpaper.ui;

import android.animation.Animator;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;

// Each callback casts target to the type that its listener role expects.
public final class ObjectListenerAdapter implements ActivityResultCallback<ActivityResult>, OnPaidEventListener, AccessibilityManager.TouchExplorationStateChangeListener, AnimatableView.Listener {
    /**
     * Single object reused by all four callbacks; its real type decides which of them can run
     * without a cast failure.
     */
    public final Object target;

    public ObjectListenerAdapter(Object target) {
        this.target = target;
    }

    /**
     * Delivers the wallpaper result to DownloadWallpaperFragment; target must be that fragment.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        DownloadWallpaperFragment.onWallpaperResult((DownloadWallpaperFragment) this.target, result);
    }

    /**
     * When the animatable view signals its end, the target Animator is started again, so the
     * animation keeps repeating for as long as this listener stays registered.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    /**
     * Passes the banner's reported ad value to SplashFragment together with the AdView that earned
     * it; target must be that AdView.
     */
    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        SplashFragment.reportBannerRevenue((AdView) this.target, adValue);
    }

    /**
     * Forwards the new touch exploration state to the SearchBar held in target, which must then be
     * a SearchBar.
     */
    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.handleTouchExplorationStateChanged((SearchBar) this.target, enabled);
    }
}
