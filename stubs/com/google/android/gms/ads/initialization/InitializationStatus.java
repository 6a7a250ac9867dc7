/* Stand-in for Google Mobile Ads' InitializationStatus (not served by the registry here): what
 * MobileAds.initialize reports; the stand-in has no adapters to describe, so it carries nothing. */
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the real interface.
 */
public interface InitializationStatus {
}
