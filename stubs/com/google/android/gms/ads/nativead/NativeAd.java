/* Stand-in for Google Mobile Ads' NativeAd (not served by the registry here): fixed plain text
 * assets, a star rating, no icon and no media. Its impression (AdListener.onAdImpression and the
 * paid event) is reported once, after NativeAdView.setNativeAd. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionReported;
    private boolean destroyed;

    /** Made by the stand-in AdLoader; adListener (may be null) hears the impression. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fixed text whatever was requested, unlike assets from a served ad.
     */
    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "Stand-in native ad: nothing is served.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public Double getStarRating() {
        return 4.5;
    }

    /** Always null: the stand-in has no images. */
    public Image getIcon() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return StandInAds.responseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /**
     * Only stops a pending impression; nothing is released.
     */
    public void destroy() {
        destroyed = true;
    }

    void reportImpression() {
        if (impressionReported || destroyed) {
            return;
        }
        impressionReported = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(StandInAds.paidValue());
        }
    }

    /** Told each ad an AdLoader hands out. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset; the stand-in never has one. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
