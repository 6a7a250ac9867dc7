/*
 * Sets up the app-rating and exit prompts for one activity, and on each show call decides which of
 * them appears. The nested Builder collects the options. The private constructor reads them back
 * through Builder's static getters and settles premium status. It then applies the maximum ad
 * content rating to the Mobile Ads request configuration, stores the native ad id and loads
 * CrsDialogFragment data. Next it configures AppRate and starts its monitoring. For non-premium
 * users it also builds a DialogExitApp whose yes button calls the rate listener. The show methods
 * try the rate dialog first, then fall back to the exit dialog, a caller-supplied exit listener,
 * or a direct rate-listener call.
 */
package com.dallavan.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.core.adv2.AdmobManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BRateApp {
    private final AppCompatActivity mActivity;
    private final OnRateListener mRateListener;
    /**
     * Fixed at construction. When true, show() skips the stored preference check, and AppRate gets
     * the library's own rate layout instead of the builder's.
     */
    private final boolean isAlwaysRate;
    /**
     * Starts as the builder's value and is also forced true when AdmobManager.isDisableAd reports
     * ads disabled.
     */
    private boolean isPremium;
    /**
     * Stays null for premium users, which sends showDialogExit down its rate-listener branch.
     */
    private DialogExitApp dialogExitApp;

    /**
     * These four constants are the Mobile Ads G, PG, T and MA ratings under age-style names, for
     * Builder.setMaxAdContentRating.
     */
    public static final String MAX_AD_CONTENT_RATING_3 = RequestConfiguration.MAX_AD_CONTENT_RATING_G;
    public static final String MAX_AD_CONTENT_RATING_7 = RequestConfiguration.MAX_AD_CONTENT_RATING_PG;
    public static final String MAX_AD_CONTENT_RATING_12 = RequestConfiguration.MAX_AD_CONTENT_RATING_T;
    public static final String MAX_AD_CONTENT_RATING_16 = RequestConfiguration.MAX_AD_CONTENT_RATING_MA;
    public static final String BOTTOM_SHEET_DIALOG_EXIT = "BottomDialogExit";

    /**
     * Passed unchanged to AppRate.showRateDialogIfMeetsConditions by the show and showRateDialog
     * overloads.
     */
    public interface OnShowRateDialogListener {
        void onShowRateDialog();
    }

    /**
     * Its return value becomes the result of show(rateListener, exitListener), and it stands in
     * for the built-in exit dialog.
     */
    public interface OnShowExitDialogListener {
        boolean onShowExitDialog();
    }

    /**
     * The int is ignored. This gives outside code a public path to the same construction that
     * Builder.build() uses.
     */
    public BRateApp(Builder builder, int ignored) {
        this(builder);
    }

    /**
     * Lets outside code trigger the same null-checked rate-listener call that the exit dialog's
     * yes button makes.
     */
    public static void dispatchRateClicked(BRateApp app) {
        app.notifyRateListener();
    }

    private BRateApp(Builder builder) {
        mActivity = Builder.getActivity(builder);
        mRateListener = Builder.getRateListener(builder);
        isPremium = Builder.getIsPremium(builder);
        isAlwaysRate = Builder.isAlwaysRate(builder);

        // The ad-disable check only runs when the builder did not already mark the user premium.
        if (!isPremium)
            isPremium = AdmobManager.isDisableAd(mActivity);

        // Copies the current global request configuration and replaces only the content rating, so
        // other settings on it are kept. The rating defaults to T, via MAX_AD_CONTENT_RATING_12.
        RequestConfiguration requestConfiguration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setMaxAdContentRating(Builder.getMaxAdContentRating(builder))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Passes the raw builder value, which is null when neither the three-argument Builder
        // constructor was used nor any other setter exists for it.
        PreferenceHelper.setNativeAdId(Builder.getActivity(builder),
                Builder.getNativeAdId(builder));

        CrsDialogFragment.loadData(mActivity);

        // Configuration must be complete before monitor() is called. When isAlwaysRate is false
        // the layout comes from the builder, whose default is 0 unless setLayoutDialogRateApp was
        // called.
        AppRate.with(mActivity)
                .setInstallDays(0)
                .setLaunchTimes(1)
                .setRemindInterval(90)
                .setDebug(false)
                .setLayout(isAlwaysRate ? R.layout.lib_core_dialog_rate_app :
                        Builder.getLayoutDialogRateApp(builder))
                .setOnRateListener(mRateListener)
                .monitor();

        // Premium users get no exit dialog
        if (!isPremium)
            dialogExitApp = new DialogExitApp.Builder(mActivity)
                    .setAdNativeId(Builder.getNativeAdId(builder))
                    .displayDoNotShowAgain(Builder.isDisplayDoNotShowAgain(builder))
                    .setLayoutDialogExit(Builder.getLayoutDialogExit(builder))
                    .useBottomSheetDialog(Builder.isUseBottomDialog(builder))
                    .setOnYesListener(this::notifyRateListener)
                    .build();
    }

    public static class Builder {
        private final AppCompatActivity activity;
        private boolean isPremium = false;
        private boolean displayDoNotShowAgain = true;
        /**
         * Only the single-argument constructor gives this the library's exit layout. The other two
         * constructors leave it at 0 unless setLayoutDialogExit is called.
         */
        private int layoutDialogExit;
        private int layoutDialogRateApp = 0;
        private boolean isAlwaysRate = false;
        private String maxAdContentRating = BRateApp.MAX_AD_CONTENT_RATING_12;
        /**
         * No setter exists, so this is set only through the three-argument constructor.
         */
        private String nativeAdId;
        private OnRateListener rateListener;
        private boolean useBottomDialog;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
            layoutDialogExit = R.layout.lib_core_dialog_exit_app;
        }

        public Builder(AppCompatActivity activity, OnRateListener rateListener) {
            this.activity = activity;
            this.rateListener = rateListener;
        }

        public Builder(AppCompatActivity activity, String nativeAdId, OnRateListener rateListener) {
            this.activity = activity;
            this.nativeAdId = nativeAdId;
            this.rateListener = rateListener;
        }

        public Builder isPremium(boolean premium) {
            this.isPremium = premium;
            return this;
        }

        public Builder displayDoNotShowAgain(boolean displayDoNotShowAgain) {
            this.displayDoNotShowAgain = displayDoNotShowAgain;
            return this;
        }

        public Builder setOnRateListener(OnRateListener rateListener) {
            this.rateListener = rateListener;
            return this;
        }

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public Builder setLayoutDialogExit(int layoutDialogExit) {
            this.layoutDialogExit = layoutDialogExit;
            return this;
        }

        public Builder setLayoutDialogRateApp(int layoutDialogRateApp) {
            this.layoutDialogRateApp = layoutDialogRateApp;
            return this;
        }

        /**
         * Feeds isAlwaysRate, which both bypasses the stored show-rate preference in show() and
         * selects the library rate layout.
         */
        public Builder setAlwaysRate(boolean rateWhenExit) {
            this.isAlwaysRate = rateWhenExit;
            return this;
        }

        public Builder useBottomSheetDialog(boolean useBottomDialog) {
            this.useBottomDialog = useBottomDialog;
            return this;
        }

        public BRateApp build() {
            return new BRateApp(this);
        }

        /**
         * The static getters take the builder as an argument. The BRateApp constructor uses them
         * to read the private fields.
         */
        public static AppCompatActivity getActivity(Builder builder) {
            return builder.activity;
        }

        public static boolean isDisplayDoNotShowAgain(Builder builder) {
            return builder.displayDoNotShowAgain;
        }

        public static boolean isAlwaysRate(Builder builder) {
            return builder.isAlwaysRate;
        }

        public static boolean getIsPremium(Builder builder) {
            return builder.isPremium;
        }

        public static int getLayoutDialogExit(Builder builder) {
            return builder.layoutDialogExit;
        }

        public static int getLayoutDialogRateApp(Builder builder) {
            return builder.layoutDialogRateApp;
        }

        public static String getMaxAdContentRating(Builder builder) {
            return builder.maxAdContentRating;
        }

        public static String getNativeAdId(Builder builder) {
            return builder.nativeAdId;
        }

        public static OnRateListener getRateListener(Builder builder) {
            return builder.rateListener;
        }

        public static boolean isUseBottomDialog(Builder builder) {
            return builder.useBottomDialog;
        }
    }

    /**
     * Safe to call with no listener. Shared by the exit dialog's yes button, dispatchRateClicked
     * and showDialogExit.
     */
    private void notifyRateListener() {
        if (mRateListener != null)
            mRateListener.onRateClicked();
    }

    @SuppressWarnings("WeakerAccess")
    public void setShowRateDialog(boolean showRateDialog) {
        // Stores the flag through PreferenceHelper and does nothing when no activity was given.
        if (null != mActivity)
            PreferenceHelper.setShowDialogRate(mActivity, showRateDialog);
    }

    public static void onRateApp(Context context) {
        PreferenceHelper.setAgreeShowDialog(context, false);
    }

    public static void onRemindLater(Context context) {
        PreferenceHelper.setRemindInterval(context);
    }

    /**
     * Returns the exit dialog's own show() result. With no dialog, as for premium users, it calls
     * the rate listener instead and returns false.
     */
    private boolean showDialogExit() {
        if (dialogExitApp != null && !isPremium)
            return dialogExitApp.show();
        else if (mRateListener != null)
            mRateListener.onRateClicked();
        return false;
    }

    public boolean show() {
        return show(null);
    }

    /**
     * Example: with isAlwaysRate false and the preference off, it goes straight to showDialogExit.
     * With isAlwaysRate true and AppRate showing its dialog, it returns false even though a dialog
     * appeared.
     */
    public boolean show(OnShowRateDialogListener showRateDialogListener) {
        if (isAlwaysRate || PreferenceHelper.isShowRateAppDialog(mActivity))
            if (AppRate.showRateDialogIfMeetsConditions(mActivity, showRateDialogListener))
                return !isAlwaysRate;
            else
                return showDialogExit();
        else
            return showDialogExit();
    }

    /**
     * Same decisions as show(listener), except that a non-null exit listener replaces
     * showDialogExit in both fallback branches.
     */
    public boolean show(OnShowRateDialogListener showRateDialogListener, OnShowExitDialogListener listener) {
        if (isAlwaysRate || PreferenceHelper.isShowRateAppDialog(mActivity)) {
            if (AppRate.showRateDialogIfMeetsConditions(mActivity, showRateDialogListener))
                return !isAlwaysRate;
            else if (listener != null)
                return listener.onShowExitDialog();
            else
                return showDialogExit();
        } else if (listener != null) {
            return listener.onShowExitDialog();
        } else
            return showDialogExit();
    }

    public boolean showRateDialog() {
        return showRateDialog(null);
    }

    /**
     * Ignores isAlwaysRate and never falls back to the exit dialog. It is false whenever the
     * stored preference is off.
     */
    public boolean showRateDialog(OnShowRateDialogListener showRateDialogListener) {
        if (PreferenceHelper.isShowRateAppDialog(mActivity))
            return AppRate.showRateDialogIfMeetsConditions(mActivity, showRateDialogListener);
        else
            return false;
    }
}
