/*
 * Stateless static helpers used across the app. They build the remove-ads, buy-pro,
 * settings-permission and more-apps dialogs, and launch intents for the Play Store, Facebook,
 * email, web pages, sharing and system settings. They also check permissions and installed
 * packages, load banner and interstitial ads, and fill a NativeAdView from a NativeAd. Dialog
 * button lambdas go through public wrappers such as clickAndDismiss, which call private *Action
 * methods. The buy-pro dialog is gated by a reminder time that PreferenceHelper stores.
 */
package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dallavan.core.adv2.AdmobManager;
import com.dallavan.core.adv2.BannerAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.core.content.ContextCompat;

public class BUtils {

    /**
     * Every '5' character in the localized message is replaced with the close time. With a value
     * of 10, a "5" in the text becomes "10".
     */
    public static void showRemoveAdsDialog(Activity activity, long remoteRemoveAdsDialogCloseTime,
                                           View.OnClickListener watchAdsListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout
                .lib_core_dialog_remove_ads, null);
        TextView title = dialogView.findViewById(R.id.msg_remove_ads);
        title.setText(activity.getString(R.string.msg_remove_ads).replace("5",
                remoteRemoveAdsDialogCloseTime + ""));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        Dialog mDialog = builder.create();

        // The caller's listener runs before the dialog is dismissed, and receives the tapped
        // button view.
        dialogView.findViewById(R.id.btn_watch_ads).setOnClickListener(v -> clickAndDismiss(watchAdsListener, mDialog, v));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismissDialog(mDialog, v));
        mDialog.show();
    }

    /**
     * Shows nothing unless AppRate.isOverDate accepts the stored buy-pro reminder time together
     * with the hour gap.
     */
    public static void showBuyProDialog(Activity activity, String packageName,
                                        int hourBetweenTwoAction) {
        if (AppRate.isOverDate(PreferenceHelper.getRemindIntervalBuyPro(activity),
                hourBetweenTwoAction)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout
                    .lib_core_dialog_buy_pro, null);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setView(view);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Buy opens the Play Store page for packageName, then cancels the dialog.
            view.findViewById(R.id.btn_buy).setOnClickListener(v -> openAppAndCancel(activity, packageName, dialog, v));

            // No records a new buy-pro reminder through PreferenceHelper before cancelling.
            view.findViewById(R.id.btn_no).setOnClickListener(v -> remindBuyProLater(activity, dialog, v));
            dialog.show();
        }
    }

    public static void showMoreAppDialog(FragmentManager fragmentManager) {
        new CrsDialogFragment().show(fragmentManager, "CrsDialogFragment");
    }

    /**
     * Returns false at the first permission that is not granted. An empty list returns true.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static long getInstallDate(Context context) {
        return PreferenceHelper.getInstallDate(context);
    }

    public static void openApp(Context context) {
        openApp(context, context.getPackageName());
    }

    public static void openApp(Context context, String appPackageName) {
        try {
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                    .setPackage("com.android.vending");
            context.startActivity(appStoreIntent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(context, "No apps found!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openFacebookPage(Context context, String facebookId, String pageUrl) {
        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
            facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(facebookIntent);
        } catch (Exception e) {
            Intent myWebLink = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            myWebLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myWebLink);
        }
    }

    /**
     * The subject is encoded, so characters such as '&' or '?' in it stay part of the subject.
     */
    public static void sendFeedback(Context context, String emailSubject, String emailAddress) {
        // The body is left empty. SENDTO with a mailto URI limits the chooser to email apps.
        String mailto = "mailto:" + emailAddress +
                "?subject=" + Uri.encode(emailSubject) +
                "&body=";
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "No apps found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for unknown packages, which maps to false. On
     * Android 11 and later, packages hidden by package-visibility rules also report false.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Falls back in three steps. First the all-files screen for this app, then the general
     * all-files list, then the app details screen through openAppSettings. Each step runs only if
     * launching the previous one threw.
     */
    public static void requestManagerAllFilesPermission(Context mContext, ActivityResultLauncher<Intent> launcher) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            launcher.launch(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                launcher.launch(intent);
            } catch (Exception ex) {
                openAppSettings(mContext, launcher);
            }
        }
    }

    /**
     * If no activity handles the package-specific details intent, it retries without the package
     * URI.
     */
    public static void openAppSettings(Context mContext, ActivityResultLauncher<Intent> launcher) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            launcher.launch(intent);
        } catch (ActivityNotFoundException anfe) {
            launcher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        }
    }

    public static void shareApp(Context context, String message) {
        Intent sendIntent = new Intent();
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message + ": https://play.google" +
                ".com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R
                .string.share)));
    }

    /**
     * Passes -1 as the style, which the full overload treats as "use the default dialog theme".
     */
    public static void showSettingsDialog(final Activity activity, int REQUEST_CODE,
                                          DialogInterface.OnClickListener onClickListener) {
        showSettingsDialog(activity, -1, REQUEST_CODE, onClickListener);
    }

    /**
     * Uses startActivityForResult with the caller's request code, so the activity receives the
     * result when the user returns. The fallback drops the package URI.
     */
    private static void openSettings(Activity activity, int REQUEST_CODE) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package",
                            activity.getPackageName(), null)), REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), REQUEST_CODE);
        }
    }

    /**
     * A style of -1 means the default theme. The dialog is not cancelable, so back or an outside
     * tap cannot close it. The user must choose Settings, which opens the app details, or Cancel,
     * which runs the caller's listener.
     */
    public static void showSettingsDialog(final Activity activity, int style, int REQUEST_CODE,
                                          DialogInterface.OnClickListener onClickListener) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        if (style == -1)
            builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(activity, style);
        }
        builder.setTitle(R.string.title_need_permissions);
        builder.setMessage(R.string.msg_need_permission);
        builder.setPositiveButton(R.string.goto_settings,
                (dialog, which) -> openSettings(activity, REQUEST_CODE));
        builder.setNegativeButton(android.R.string.cancel, onClickListener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Only ActivityNotFoundException is caught, and it leads to a toast.
     */
    public static void openWebPage(Context context, String urlString) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(context, "No application can handle this request. Please install a web " +
                    "browser or check your URL.", Toast.LENGTH_SHORT).show();
            activityNotFoundException.printStackTrace();
        }
    }

    /**
     * These private actions hold the button logic; the public wrappers further down expose them to
     * the dialog lambdas. Open and remind-later cancel the dialog, while the other two dismiss it.
     */
    private static void openAppAndCancelAction(Activity activity, String packageName,Dialog dialog, View view) {
        BUtils.openApp(activity, packageName);
        dialog.cancel();
    }

    private static void remindBuyProLaterAction(Activity activity, Dialog dialog, View view) {
        PreferenceHelper.setRemindIntervalBuyPro(activity);
        dialog.cancel();
    }

    private static void clickAndDismissAction(View.OnClickListener listener, Dialog dialog, View view) {
        listener.onClick(view);
        dialog.dismiss();
    }

    private static void dismissDialogAction(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The banner size is the adaptive size computed for this activity, and the ad starts loading
     * right away.
     */
    public static void loadBannerAd(Activity activity, ViewGroup bannerView, String banner_id) {
        new BannerAd.Builder(activity).withParentView(bannerView)
                .withAdUnitId(banner_id)
                .withBannerSize(BannerAd.getAdaptiveSize(activity))
                .buildBannerAd()
                .loadAd();
    }

    /**
     * Returns false when there is no AdmobManager instance; otherwise it returns that manager's
     * result.
     */
    public static boolean showInterstitialAd(Activity activity) {
        if (AdmobManager.getInstance() != null) {
            return AdmobManager.getInstance().showInterstitialAd(activity);
        } else {
            return false;
        }
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dismissDialogAction(dialog, view);
    }

    public static void openAppAndCancel(Activity activity, String packageName,Dialog dialog, View view) {
        openAppAndCancelAction(activity, packageName, dialog, view);
    }

    public static void clickAndDismiss(View.OnClickListener listener, Dialog dialog, View view) {
        clickAndDismissAction(listener, dialog, view);
    }

    public static void remindBuyProLater(Activity activity, Dialog dialog, View view) {
        remindBuyProLaterAction(activity, dialog, view);
    }

    /**
     * Defaults to disableGravity true and showIcon false.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView, true, false);
    }

    /**
     * Uses a random ad from PreloadNativeAdsList. If that yields null, the full overload hides the
     * view.
     */
    public static void populateNativeAdView(Context context, NativeAdView adView, boolean disableGravity) {
        populateNativeAdView(PreloadNativeAdsList.getInstance().getRandomAd(context), adView, disableGravity);
    }

    /**
     * Same as the four-argument overload with showIcon true.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean disableGravity) {
        populateNativeAdView(nativeAd, adView, disableGravity, true);
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd The object containing the ad's assets
     * @param adView   The view to be populated
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean disableGravity,
                                            boolean showIcon) {
        // A null view is ignored and a null ad hides the view, so callers can pass an ad that has
        // not loaded yet.
        if (adView == null)
            return;
        if (nativeAd == null) {
            adView.setVisibility(View.GONE);
            return;
        }

        adView.setVisibility(View.VISIBLE);

        // The media view is looked up and registered only when disableGravity is true. Otherwise
        // no media view is set on the ad view.
        if (disableGravity) {
            // Set the media view.
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Set other ad assets.
        TextView headlineTv = adView.findViewById(R.id.ad_headline);
        headlineTv.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineTv);

        Button callToActionBtn = adView.findViewById(R.id.ad_call_to_action);
        callToActionBtn.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToActionBtn);

        ImageView adIconImageView = adView.findViewById(R.id.ad_icon);
        NativeAd.Image icon = nativeAd.getIcon();

        // When the ad has no icon, showIcon true hides the image view and showIcon false leaves it
        // visible but empty. Example: the two-argument overload passes false, so an icon-less ad
        // keeps an empty visible icon.
        if (icon == null) {
            adIconImageView.setVisibility(showIcon ? View.GONE : View.VISIBLE);
        } else {
            adIconImageView.setImageDrawable(icon.getDrawable());
            adIconImageView.setVisibility(View.VISIBLE);
        }

        // The icon view is registered even when it is hidden.
        adView.setIconView(adIconImageView);

        // Star rating takes precedence over the advertiser. The advertiser text is shown only when
        // there is no rating, and hidden when both are missing.
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);
        RatingBar ratingBar = adView.findViewById(R.id.ad_stars);

        // Star rating, or the advertiser when there is none
        if (null == nativeAd.getStarRating()) {
            ratingBar.setVisibility(View.GONE);
            if (null == nativeAd.getAdvertiser()) {
                advertiser.setVisibility(View.GONE);
            } else {
                advertiser.setText(nativeAd.getAdvertiser());
                advertiser.setVisibility(View.VISIBLE);
            }
        } else {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }
        // Both views are registered whatever their visibility, so they must exist in the layout.
        adView.setAdvertiserView(advertiser);
        adView.setStarRatingView(ratingBar);

        // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
