/* Stand-in for AppLovin's AppLovinSdkSettings (the AppLovin SDK is not served by the registry
 * here): keeps the Context it is made with. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    private final Context context;

    public AppLovinSdkSettings(Context context) {
        this.context = context;
    }
}
