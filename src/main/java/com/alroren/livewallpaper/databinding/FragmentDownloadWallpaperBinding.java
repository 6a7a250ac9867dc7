/*
 * Maps the fragment_download_wallpaper layout onto typed fields, so callers reach its buttons,
 * wallpaper image, loading overlay, progress texts and embedded native-ad block without their own
 * id lookups. Callers either inflate the layout, which then binds it, or bind an existing view
 * tree. Both paths end in bind, which checks every required id before running the private
 * constructor, so a returned instance holds no null field.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.livewallpaper.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDownloadWallpaperBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final AppCompatImageButton btnHome;

  @NonNull
  public final ImageFilterView ivWallpaper;

  /**
   * Holds a nested binding object, not a view: bind wraps the view found under layout_native_ad
   * with LayoutNativeAdBigBinding.bind, so the ad's inner views are reached through this field.
   */
  @NonNull
  public final LayoutNativeAdBigBinding layoutNativeAd;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView lottieView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPercent;

  private FragmentDownloadWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnDone,
      @NonNull AppCompatImageButton btnHome, @NonNull ImageFilterView ivWallpaper,
      @NonNull LayoutNativeAdBigBinding layoutNativeAd, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView loadingView, @NonNull ImageView lottieView, @NonNull FrameLayout main,
      @NonNull TextView tvMessage, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnHome = btnHome;
    this.ivWallpaper = ivWallpaper;
    this.layoutNativeAd = layoutNativeAd;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.lottieView = lottieView;
    this.main = main;
    this.tvMessage = tvMessage;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent only supplies layout params, and attaching is
    // done explicitly below, so attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_download_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in this fixed order. If btn_back and btn_done exist but btn_home does not, id
    // holds R.id.btn_home when the break fires, and the exception names that resource.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageFilterView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked, so anything its bind
      // raises surfaces before a missing loading_layout or any later view would.
      LayoutNativeAdBigBinding binding_layoutNativeAd = LayoutNativeAdBigBinding.bind(layoutNativeAd);

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      ImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentDownloadWallpaperBinding((ConstraintLayout) rootView, btnBack, btnDone,
          btnHome, ivWallpaper, binding_layoutNativeAd, loadingLayout, loadingView, lottieView,
          main, tvMessage, tvPercent);
    }
    // Reached only through a break. The String missingId does not clash with the block label of
    // the same name, because Java keeps labels and variables apart. getResourceName turns the int
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
