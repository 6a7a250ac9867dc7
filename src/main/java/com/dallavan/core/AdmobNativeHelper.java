/*
 * Loads an AdMob native ad and shows it inside a caller-supplied FrameLayout, reusing one
 * NativeAdView inflated at construction. The Builder collects the context, ad unit id, parent and
 * layout. The constructor then inflates the view and builds the AdLoader, whose callbacks fill the
 * view, swap it into the parent and notify the optional listener. Nothing is requested until
 * loadAd is called. A failed load triggers one automatic retry, and destroy releases the most
 * recently shown ad.
 */
package com.dallavan.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallavan.core.adv2.AdmobManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdmobNativeHelper {
    private NativeAd mUnifiedNativeAd;
    private AdLoader mAdLoader;
    private final Context mContext;
    private final String mAdNativeId;
    /**
     * Limits automatic retries to one: it is set just before the retry and cleared again after a
     * successful load.
     */
    private boolean isReload = false;
    /**
     * May stay null, so both callbacks check it before use.
     */
    private OnNativeAdListener mListener;

    // The last argument is not used.
    public AdmobNativeHelper(Context context, FrameLayout parent, String adUnitId, int layout, int reserved) {
        this(context, parent, adUnitId, layout);
    }

    public static class Builder {
        private final Context mContext;
        private String mAdNativeId;
        private FrameLayout mParentView;
        private int mLayoutAdNative;

        public Builder(Context context) {
            this.mContext = context;
            // Default layout, so build works without a call to setLayoutAdNative.
            mLayoutAdNative = R.layout.lib_core_admob_native;
        }

        public AdmobNativeHelper build() {
            // Setters that were never called pass null here; the trailing 0 only selects the
            // delegating public constructor.
            return new AdmobNativeHelper(mContext, mParentView, mAdNativeId, mLayoutAdNative, 0);
        }

        public Builder setAdNativeId(String adNativeId) {
            this.mAdNativeId = adNativeId;
            return this;
        }

        public Builder setLayoutAdNative(int layoutAdNative) {
            this.mLayoutAdNative = layoutAdNative;
            return this;
        }


        public Builder setParentView(FrameLayout parentView) {
            this.mParentView = parentView;
            return this;
        }
    }


    private AdmobNativeHelper(final Context context, final FrameLayout parent, String adUnitId, int layout) {
        mContext = context;
        mAdNativeId = adUnitId;
        // Any layout id of zero or below falls back to the default, e.g. a layout of 0 inflates
        // lib_core_admob_native.
        int lay = layout <= 0 ? R.layout.lib_core_admob_native : layout;
        // The layout's root must be a NativeAdView or this cast throws ClassCastException; this
        // single view instance is refilled for every later ad.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(lay, null);
        initNativeAd(parent, adView);
    }

    private void initNativeAd(ViewGroup parent, NativeAdView adView) {
        mAdLoader = new AdLoader.Builder(mContext, mAdNativeId)
                .forNativeAd(nativeAd -> {
                    // The ad is dropped when there is no parent or while the loader still reports
                    // it is loading.
                    if (parent == null || mAdLoader.isLoading()) return;
                    isReload = false;
                    populateNativeAdView(nativeAd, adView);
                    // Clearing first matters on reloads: adView is still attached from the
                    // previous ad, and addView would throw IllegalStateException for a view that
                    // already has a parent.
                    parent.removeAllViews();
                    parent.addView(adView);
                    if (mListener != null) mListener.onNativeAdLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Retry once after a failed load
                        if (!mAdLoader.isLoading() && !isReload) {
                            isReload = true;
                            loadAd();
                        }
                        // Runs on every failure, including the one that started the retry.
                        if (mListener != null) mListener.onAdFailedToLoad(loadAdError.getCode());
                    }
                })
                .build();
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Only the latest ad is kept, so the one it replaces is released here and destroy()
        // releases the latest.
        if (mUnifiedNativeAd != null && mUnifiedNativeAd != nativeAd) mUnifiedNativeAd.destroy();
        mUnifiedNativeAd = nativeAd;
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        callToActionView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToActionView);

        ImageView iconView = adView.findViewById(R.id.ad_icon);
        NativeAd.Image iconImage = nativeAd.getIcon();
        if (iconImage == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(iconImage.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        adView.setIconView(iconView);

        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        RatingBar ratingBar = adView.findViewById(R.id.ad_stars);

        // A star rating takes precedence, so the advertiser view is updated only when the ad has
        // no rating.
        if (nativeAd.getStarRating() == null) {
            ratingBar.setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                advertiserView.setVisibility(View.GONE);
            } else {
                advertiserView.setText(nativeAd.getAdvertiser());
                advertiserView.setVisibility(View.VISIBLE);
            }
        } else {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }
        adView.setAdvertiserView(advertiserView);
        adView.setStarRatingView(ratingBar);
        // Called after every asset view is registered, so the NativeAdView binds to the complete
        // set.
        adView.setNativeAd(nativeAd);
    }

    public void destroy() {
        // Only the latest ad is held, because populateNativeAdView already destroyed each one it
        // replaced.
        if (mUnifiedNativeAd != null) mUnifiedNativeAd.destroy();
    }

    public void loadAd() {
        // Checked on every call, including the automatic retry from onAdFailedToLoad.
        if (AdmobManager.isDisableAd(mContext)) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdLoader.loadAd(adRequest);
    }

    /**
     * Both methods are called from inside the AdLoader callbacks.
     */
    public interface OnNativeAdListener {
        void onNativeAdLoaded();

        void onAdFailedToLoad(int errorCode);
    }

    public void setNativeAdListener(OnNativeAdListener listener) {
        mListener = listener;
    }

}
