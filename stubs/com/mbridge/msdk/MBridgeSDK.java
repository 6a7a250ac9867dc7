/* Stand-in for the Mintegral SDK object that MBridgeSDKFactory.getMBridgeSDK() returns (the
 * Mintegral SDK is not served by the registry here): keeps the consent and do-not-track status it
 * is given; nothing is sent. */
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {

    private volatile int consentStatus;
    private volatile boolean doNotTrackStatus;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean status) {
        doNotTrackStatus = status;
    }
}
