/*
 * Shows an exit confirmation with a preloaded native ad, or skips straight to the exit callback.
 * The constructor, reached through Builder, starts loading the ad unless the user has chosen never
 * to see the dialog, so building early gives the ad time to arrive. show() calls the listener at
 * once and returns false when that preference is set or no ad has loaded yet. Otherwise it shows
 * either a bottom sheet or an alert dialog and returns true. Confirming destroys the ad and then
 * calls the listener.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AlertDialog;

public class DialogExitApp {
    private final int layoutDialogExit;
    private final String mAdNativeId;
    private final AppCompatActivity mActivity;
    private AdLoader mAdLoader;
    private NativeAd mUnifiedNativeAd;
    private final OnYesListener mListener;
    private final boolean displayDoNotShowAgain;
    private final boolean useBottomDialog;

    private DialogExitApp(AppCompatActivity activity, String adNativeId, int layout, OnYesListener listener,
                          boolean displayDoNotShowAgain, boolean useBottomDialog) {
        mActivity = activity;
        mAdNativeId = adNativeId;
        // Zero selects the default layout. Builder already defaults to that layout, so zero only
        // arrives when it is passed to setLayoutDialogExit explicitly.
        if (layout == 0) {
            layoutDialogExit = R.layout.lib_core_dialog_exit_app;
        } else {
            layoutDialogExit = layout;
        }
        mListener = listener;
        this.displayDoNotShowAgain = displayDoNotShowAgain;
        if (!isNeverShow()) {
            loadNativeAds();
        }

        this.useBottomDialog = useBottomDialog;
    }

    /**
     * Reads the flag that the do-not-show-again checkbox writes; it defaults to false when it was
     * never stored.
     */
    private boolean isNeverShow() {
        return PreferenceHelper.getPreferences(mActivity).getBoolean("never_show_exit_dialog", false);
    }

    /**
     * Clearing the field after destroy makes a repeat call do nothing, and makes a later show()
     * skip straight to the listener.
     */
    private void destroyNativeAd() {
        if (mUnifiedNativeAd != null) {
            mUnifiedNativeAd.destroy();
            mUnifiedNativeAd = null;
        }
    }

    /**
     * Video assets start muted. A failed load only calls the superclass handler, so
     * mUnifiedNativeAd stays null and show() then falls through to the listener.
     */
    private void loadNativeAds() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        mAdLoader = new AdLoader.Builder(mActivity, mAdNativeId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        loadAd();
    }

    /**
     * Called by the loader on success; this is the only place that makes the ad available to
     * show().
     */
    private void onNativeAdLoaded(NativeAd rAd) {
        mUnifiedNativeAd = rAd;
    }

    /**
     * Closes the dialog without calling the listener and keeps the ad, so a later show() can
     * display it again.
     */
    private static void dismissDialogOnly(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdLoader.loadAd(adRequest);
    }

    /**
     * The listener is called without a null check, so one must be set through the Builder before
     * show() is used.
     */
    public boolean show() {
        if (isNeverShow() || mUnifiedNativeAd == null) {
            mListener.onYesClick();
            return false;
        }

        // The bottom sheet has only an exit button and no checkbox, so the do-not-show-again
        // option applies only to the alert dialog.
        if (useBottomDialog) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.lib_core_dialog_exit_app_bottom, null);
            BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
            dialog.setContentView(view);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateNativeAdView(mUnifiedNativeAd, adView);
            view.findViewById(R.id.btn_exit_app).setOnClickListener(v -> {
                destroyNativeAd();
                dialog.dismiss();
                mListener.onYesClick();
            });
            dialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View view = View.inflate(mActivity, layoutDialogExit, null);
            builder.setView(view);
            // With cancel disabled, the alert can only be closed through the yes or no buttons.
            builder.setCancelable(false);

            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateNativeAdView(mUnifiedNativeAd, adView);

            Dialog dialog = builder.create();
            view.findViewById(R.id.btn_no).setOnClickListener(v -> dismissDialogOnly(dialog, v));
            view.findViewById(R.id.btn_yes).setOnClickListener(v -> {
                destroyNativeAd();
                dialog.dismiss();
                mListener.onYesClick();
            });

            // The preference is written on every toggle, before the user picks yes or no. Leaving
            // the box checked makes isNeverShow true for every later show() and skips future ad
            // loads.
            if (displayDoNotShowAgain) {
                ((CheckBox) view.findViewById(R.id.cb_never_show)).setOnCheckedChangeListener((buttonView, isChecked) ->
                        PreferenceHelper.getPreferences(mActivity).edit().putBoolean("never_show_exit_dialog", isChecked).apply());
            } else {
                view.findViewById(R.id.cb_never_show).setVisibility(View.GONE);
            }
            dialog.show();
        }

        return true;
    }

    /**
     * Each asset view is filled and then registered with the NativeAdView. setNativeAd comes last
     * so the ad is attached after all its asset views are known. The advertiser line is shown only
     * when there is no star rating; when a rating exists, the advertiser view keeps its layout
     * visibility.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        callToActionView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToActionView);

        ImageView iconView = adView.findViewById(R.id.ad_icon);
        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        adView.setIconView(iconView);

        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        RatingBar starRatingView = adView.findViewById(R.id.ad_stars);
        if (nativeAd.getStarRating() == null) {
            starRatingView.setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                advertiserView.setVisibility(View.GONE);
            } else {
                advertiserView.setText(nativeAd.getAdvertiser());
                advertiserView.setVisibility(View.VISIBLE);
            }
        } else {
            starRatingView.setRating(nativeAd.getStarRating().floatValue());
            starRatingView.setVisibility(View.VISIBLE);
        }
        adView.setAdvertiserView(advertiserView);
        adView.setStarRatingView(starRatingView);
        adView.setNativeAd(nativeAd);
    }

    /**
     * Collects options with defaults: the checkbox is shown, the alert dialog is used and the
     * default layout is chosen. The ad unit id and listener stay null unless they are set.
     */
    public static class Builder {
        private String mAdNativeId;
        private final AppCompatActivity mActivity;
        private OnYesListener mListener;
        private boolean displayDoNotShowAgain = true;

        private boolean useBottomDialog;
        private int layoutDialogExit = R.layout.lib_core_dialog_exit_app;

        public Builder(AppCompatActivity activity) {
            mActivity = activity;
        }

        public Builder setLayoutDialogExit(int layout) {
            layoutDialogExit = layout;
            return this;
        }

        public Builder setOnYesListener(OnYesListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAdNativeId(String adNativeId) {
            mAdNativeId = adNativeId;
            return this;
        }

        public Builder displayDoNotShowAgain(boolean isShow) {
            displayDoNotShowAgain = isShow;
            return this;
        }

        public Builder useBottomSheetDialog(boolean isUse) {
            useBottomDialog = isUse;
            return this;
        }

        public DialogExitApp build() {
            return new DialogExitApp(mActivity, mAdNativeId, layoutDialogExit, mListener, displayDoNotShowAgain, useBottomDialog);
        }
    }

    public interface OnYesListener {
        void onYesClick();
    }

}
