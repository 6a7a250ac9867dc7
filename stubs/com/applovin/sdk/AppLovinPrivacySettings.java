/* Stand-in for AppLovin's AppLovinPrivacySettings (the AppLovin SDK is not served by the registry
 * here): keeps the flags it is given; nothing is sent. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {

    private static volatile boolean hasUserConsent;
    private static volatile boolean doNotSell;
    private static volatile boolean isAgeRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        isAgeRestrictedUser = value;
    }
}
