/*
 * Binds the fragment_full_native_ad layout, a screen built around a Google Mobile Ads NativeAdView
 * and MediaView, plus ad texts, icon, rating stars, a call-to-action button, close and next
 * controls and a loading view. inflate produces the view tree and hands it to bind. bind resolves
 * thirteen ids in order and calls the private constructor only when all of them resolve, so every
 * public field of a returned instance is non-null. No ad content is set here; the fields only
 * expose the views.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.livewallpaper.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class FragmentFullNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final ConstraintLayout adInfo;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatImageView closeAd;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Looked up beneath rootView like the other views, so the NativeAdView sits under the
   * ConstraintLayout root rather than being the root itself.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Typed as plain View because bind asks findChildViewById for a View, so any widget carrying the
   * view id is accepted.
   */
  @NonNull
  public final View view;

  private FragmentFullNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull AppCompatImageView adIcon,
      @NonNull ConstraintLayout adInfo, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull MaterialButton btnNext, @NonNull AppCompatImageView closeAd,
      @NonNull AppCompatImageView ivAd, @NonNull LinearLayout loadingView,
      @NonNull NativeAdView nativeAdView, @NonNull View view) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adInfo = adInfo;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.btnNext = btnNext;
    this.closeAd = closeAd;
    this.ivAd = ivAd;
    this.loadingView = loadingView;
    this.nativeAdView = nativeAdView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_full_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullNativeAdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Ids are checked in field order. For a layout lacking both closeAd and iv_ad, id is
    // R.id.closeAd when the break fires, so only the first gap is reported.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_info;
      ConstraintLayout adInfo = ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // closeAd and loadingView use camel-case resource ids, unlike the underscored ones around
      // them, so references elsewhere must use R.id.closeAd and R.id.loadingView exactly.
      id = R.id.closeAd;
      AppCompatImageView closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException for a root of another type.
      return new FragmentFullNativeAdBinding((ConstraintLayout) rootView, adAdvertiser,
          adCallToAction, adHeadline, adIcon, adInfo, adMedia, adStars, btnNext, closeAd, ivAd,
          loadingView, nativeAdView, view);
    }
    // The block label and this String share a name without clashing, because Java keeps label and
    // variable names apart. getResourceName turns the int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
