/*
 * Receives the Google Mobile Ads initialization status and forwards it, with the stored context
 * and completion callback, to UniversalAdFactory.postInitResult; the record holds no other state.
 */
package com.alroren.core;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import callback.BooleanCallback;

public record UniversalAdInitListener(Context context, BooleanCallback onInitDone) implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        UniversalAdFactory.Companion.postInitResult(this.onInitDone, this.context, initializationStatus);
    }
}
