/* Stand-in for IronSource's IronSource entry point (the IronSource SDK is not served by the
 * registry here): keeps the consent and metadata it is given; the lifecycle calls do nothing and
 * nothing is sent. */
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {

    private static final Map<String, String> META_DATA = new HashMap<>();
    private static volatile boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static void setMetaData(String key, String value) {
        synchronized (META_DATA) {
            META_DATA.put(key, value);
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
