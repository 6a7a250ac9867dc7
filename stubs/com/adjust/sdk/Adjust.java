/* Stand-in for Adjust's Adjust entry point (the Adjust SDK is not served by the registry here):
 * keeps the config it is started with; the tracking calls do nothing and nothing is sent. */
package com.adjust.sdk;

public final class Adjust {

    private static AdjustConfig config;

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
    }
}
