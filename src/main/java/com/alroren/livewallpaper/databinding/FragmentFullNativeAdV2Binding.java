/*
 * Binds the fragment_full_native_ad_v2 layout: a NativeAdView with MediaView, ad texts, icon,
 * stars, a call-to-action button, close and loading views, a tv_hint_user text view and no next
 * button. Either inflate overload ends in bind. bind checks thirteen ids in a fixed order and
 * constructs the binding only if all exist; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class FragmentFullNativeAdV2Binding implements ViewBinding {
  /**
   * Private and reached through getRoot; the constructor receives it already cast to
   * ConstraintLayout by bind.
   */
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
  public final AppCompatImageView closeAd;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvHintUser;

  /**
   * Plain View type: any widget carrying the view id satisfies bind, and callers get no
   * type-specific methods.
   */
  @NonNull
  public final View view;

  private FragmentFullNativeAdV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull AppCompatImageView adIcon,
      @NonNull ConstraintLayout adInfo, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull AppCompatImageView closeAd, @NonNull AppCompatImageView ivAd,
      @NonNull LinearLayout loadingView, @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvHintUser, @NonNull View view) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adInfo = adInfo;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.closeAd = closeAd;
    this.ivAd = ivAd;
    this.loadingView = loadingView;
    this.nativeAdView = nativeAdView;
    this.tvHintUser = tvHintUser;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullNativeAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: no parent layout params, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullNativeAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and addView is called separately; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_full_native_ad_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullNativeAdV2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Lookup order equals field order. If both tv_hint_user and view are missing, id still holds
    // R.id.tv_hint_user at the break, because lookups stop at the first null.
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

      // closeAd and loadingView are camel-case ids while the rest use underscores, so references
      // elsewhere must spell them exactly as R.id.closeAd and R.id.loadingView.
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

      id = R.id.tv_hint_user;
      TextView tvHintUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUser == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups return non-null views, which is what makes each
      // @NonNull field hold. The root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentFullNativeAdV2Binding((ConstraintLayout) rootView, adAdvertiser,
          adCallToAction, adHeadline, adIcon, adInfo, adMedia, adStars, closeAd, ivAd, loadingView,
          nativeAdView, tvHintUser, view);
    }
    // Only a break reaches here. getResourceName gives the full resource name of the failed id,
    // which is appended to the message. The local missingId and the block label coexist because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
