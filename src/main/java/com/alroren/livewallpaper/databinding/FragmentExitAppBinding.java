/*
 * Binds the fragment_exit_app layout: two buttons, two text views and a nested
 * LayoutNativeAdLanguageBinding for the ad slot. Both inflate overloads lead into bind, which
 * verifies each required id before constructing, so a returned binding has every field set.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.livewallpaper.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnStay;

  /**
   * A binding wrapper for the ad block rather than the view itself; its inner views come from
   * LayoutNativeAdLanguageBinding.bind.
   */
  @NonNull
  public final LayoutNativeAdLanguageBinding layoutNativeAd;

  @NonNull
  public final TextView tvExitApp;

  @NonNull
  public final TextView tvThankYou;

  private FragmentExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExit, @NonNull MaterialButton btnStay,
      @NonNull LayoutNativeAdLanguageBinding layoutNativeAd, @NonNull TextView tvExitApp,
      @NonNull TextView tvThankYou) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnStay = btnStay;
    this.layoutNativeAd = layoutNativeAd;
    this.tvExitApp = tvExitApp;
    this.tvThankYou = tvThankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added afterwards if asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitAppBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Views are checked in field order, and the first null leaves its id in id. For example, a
    // missing btn_stay after a present btn_exit yields a message naming btn_stay.
    missingId: {
      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      MaterialButton btnStay = ViewBindings.findChildViewById(rootView, id);
      if (btnStay == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // The wrapping happens mid-sequence, so tv_exit_app and tv_thank_you are checked only after
      // the nested bind returns.
      LayoutNativeAdLanguageBinding binding_layoutNativeAd = LayoutNativeAdLanguageBinding.bind(layoutNativeAd);

      id = R.id.tv_exit_app;
      TextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new FragmentExitAppBinding((ConstraintLayout) rootView, btnExit, btnStay,
          binding_layoutNativeAd, tvExitApp, tvThankYou);
    }
    // The int id is converted to its resource name, so the NullPointerException message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
