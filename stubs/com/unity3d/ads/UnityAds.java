/* Stand-in for Unity Ads' UnityAds entry point (the Unity Ads SDK is not served by the registry
 * here): initialize keeps what it is given and reports success to the listener at once; nothing
 * is sent. */
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {

    /** Failure kinds of initialization; none is ever reported here, since it always succeeds. */
    public enum UnityAdsInitializationError {
    }

    private static String gameId;
    private static boolean testMode;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        synchronized (UnityAds.class) {
            UnityAds.gameId = gameId;
            UnityAds.testMode = testMode;
        }
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
