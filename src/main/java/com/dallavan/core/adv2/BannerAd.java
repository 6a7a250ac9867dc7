/*
 * Creates an AdView when the banner is built, adds it to the given parent view and keeps both
 * hidden until an ad loads. _loadAd sends the request through the AdView. The AdListener then
 * makes both views visible and notifies the callback on success, or passes on the error code on
 * failure. showAd and hideAd change only the AdView's visibility, never the parent's. Two static
 * helpers work out anchored and inline adaptive banner sizes.
 */
package com.dallavan.core.adv2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAd extends BaseAd {

    private final ViewGroup parentView;

    private final AdView adView;

    /**
     * Instances are made only through Builder.buildBannerAd. The builder's parent view is used
     * right away to add the AdView, so it must be set before building.
     */
    private BannerAd(Builder builder) {
        super(Builder.getContext(builder), Builder.getAdUnitId(builder), Builder.getAdListener(builder));
        parentView = Builder.getParentView(builder);
        adListener = Builder.getAdListener(builder);
        adView = new AdView(mContext);
        adView.setAdSize(Builder.getSize(builder));
        adView.setAdUnitId(adUnitId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(params);
        parentView.addView(adView);
        // Both views stay GONE so that no empty space is reserved before an ad arrives.
        parentView.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                isLoading.set(false);
                if (adListener != null) {
                    adListener.onAdFailedToLoad(BannerAd.this, adError.getCode());
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoading.set(false);
                // If ads were disabled while the request was running, the loaded ad stays hidden
                // and the listener is not told.
                if (isDisableAd(mContext)) {
                    return;
                }
                BannerAd.getAdView(BannerAd.this).setVisibility(View.VISIBLE);
                BannerAd.getParentView(BannerAd.this).setVisibility(View.VISIBLE);

                if (adListener != null) {
                    adListener.onAdLoaded(BannerAd.this);
                }
            }
        });
    }

    public static AdView getAdView(BannerAd bannerAd) {
        return bannerAd.adView;
    }

    public static ViewGroup getParentView(BannerAd bannerAd) {
        return bannerAd.parentView;
    }

    @Override
    public void _loadAd() {
        if (isDisableAd(mContext)) {
            return;
        }
        adView.loadAd(createAdRequest());
    }

    /**
     * Turns the screen width in pixels into dp, the unit the SDK expects. For example, 1080 px at
     * density 2.75 gives 392 dp after truncating 392.7. It uses the full display width, not the
     * parent view's width.
     */
    public static AdSize getAdaptiveSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }

    public static AdSize getInlineAdaptiveSize(Context context) {

        // A fixed width of 320 dp, whatever the screen size.
        int adWidth = 320;

        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                context, adWidth);
    }

    public void hideAd() {
        adView.setVisibility(View.GONE);
    }

    /**
     * Always returns true. Because the parent's visibility is not touched, nothing appears while
     * the parent is still GONE, which is the case before any ad has loaded.
     */
    public boolean showAd() {
        adView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Size and parent view have no defaults. The constructor passes the size to the AdView as it
     * is and calls addView on the parent view.
     */
    public static class Builder {

        private final Context mContext;
        private String adUnitId;
        private IAdCallback adListener;
        private AdSize size;
        private ViewGroup parentView;

        public Builder(Context context) {
            mContext = context;
        }

        public static IAdCallback getAdListener(Builder builder) {
            return builder.adListener;
        }

        public static String getAdUnitId(Builder builder) {
            return builder.adUnitId;
        }

        public static Context getContext(Builder builder) {
            return builder.mContext;
        }

        public static ViewGroup getParentView(Builder builder) {
            return builder.parentView;
        }

        public static AdSize getSize(Builder builder) {
            return builder.size;
        }

        public BannerAd buildBannerAd() {
            return new BannerAd(this);
        }

        public Builder withAdCallback(IAdCallback callback) {
            adListener = callback;
            return Builder.this;
        }

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return Builder.this;
        }

        public Builder withBannerSize(AdSize size) {
            this.size = size;
            return Builder.this;
        }

        public Builder withParentView(ViewGroup view) {
            parentView = view;
            return Builder.this;
        }
    }
}
