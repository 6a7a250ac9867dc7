/* Stand-in for Google Mobile Ads' MobileAds (not served by the registry here): initialize only
 * calls back on the main looper; the request configuration and the muted flag are just kept. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static final InitializationStatus INITIALIZATION_STATUS = new InitializationStatus() {
    };

    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile boolean appMuted;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(INITIALIZATION_STATUS);
            }
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        MobileAds.requestConfiguration = requestConfiguration;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
