/* Stand-in for Unity Ads' UnityBannerSize (the Unity Ads SDK is not served by the registry
 * here): keeps the width and height it is given. */
package com.unity3d.services.banners;

public class UnityBannerSize {

    /**
     * Unlike Unity Ads, no getWidth or getHeight is offered here.
     */
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
