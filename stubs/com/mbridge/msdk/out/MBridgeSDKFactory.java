/* Stand-in for Mintegral's MBridgeSDKFactory (the Mintegral SDK is not served by the registry
 * here): hands out the one MBridgeSDK stand-in. */
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {

    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
