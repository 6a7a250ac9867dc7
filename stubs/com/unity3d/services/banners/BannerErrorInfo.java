/* Stand-in for Unity Ads' BannerErrorInfo (the Unity Ads SDK is not served by the registry here):
 * only the type the banner listener names; no error is ever reported here. */
package com.unity3d.services.banners;

/**
 * Unlike Unity Ads, this has no errorCode or errorMessage fields.
 */
public class BannerErrorInfo {
}
