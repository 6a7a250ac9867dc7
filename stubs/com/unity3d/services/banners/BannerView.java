/* Stand-in for Unity Ads' BannerView (the Unity Ads SDK is not served by the registry here): an
 * empty layout that keeps its placement and size; load() reports onBannerLoaded to the listener
 * at once. Nothing is fetched or shown. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {

    /** Banner events; this stand-in only ever calls onBannerLoaded. */
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);
    }

    /**
     * Kept but not exposed here, unlike Unity Ads' BannerView, which offers getPlacementId() and
     * getSize().
     */
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }
}
