/* Stand-in for AppLovin's AppLovinSdk (the AppLovin SDK is not served by the registry here): keeps
 * what it is given; initializeSdk calls its listener at once. Nothing is sent. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /** Called when initialization is done. */
    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    private static AppLovinSdk instance;

    private final String sdkKey;
    private final AppLovinSdkSettings settings;
    private final Context context;

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings, Context context) {
        this.sdkKey = sdkKey;
        this.settings = settings;
        this.context = context;
    }

    /** The first call makes the instance; later calls return it unchanged. */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings,
            Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(sdkKey, settings, context);
        }
        return instance;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            // Runs before initializeSdk returns; AppLovin calls it only after initialization
            // completes.
            listener.onSdkInitialized();
        }
    }
}
