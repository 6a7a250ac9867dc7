/*
 * Binds the fragment_home layout to typed fields. inflate builds the view tree and passes its root
 * to bind. bind looks up, by id, the choose-wallpaper button, the settings icon, the
 * privacy-policy and app-name text views and the included native-ad layout. Each found view is
 * kept in a final field, so callers reach it without their own lookups. If any required view is
 * absent, bind throws instead of returning, so a binding object only exists with every field set.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.livewallpaper.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChooseWallpaper;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Holds a child binding, not a raw view: bind wraps the included ad layout's root in
   * LayoutNativeAdIntroBinding, so its inner views are reached through this field.
   */
  @NonNull
  public final LayoutNativeAdIntroBinding layoutNativeAd;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView tvAppName;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChooseWallpaper, @NonNull ImageView btnSetting,
      @NonNull LayoutNativeAdIntroBinding layoutNativeAd, @NonNull TextView privacyPolicy,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.btnChooseWallpaper = btnChooseWallpaper;
    this.btnSetting = btnSetting;
    this.layoutNativeAd = layoutNativeAd;
    this.privacyPolicy = privacyPolicy;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the parent only supplies layout params. Attaching
    // happens in the next step, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentHomeBinding.bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still set.
    // For example, if btn_setting is absent, the error names btn_setting and the later ids are
    // never checked.
    missingId: {
      id = R.id.btn_choose_wallpaper;
      MaterialButton btnChooseWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseWallpaper == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      LayoutNativeAdIntroBinding binding_layoutNativeAd = LayoutNativeAdIntroBinding.bind(layoutNativeAd);

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, btnChooseWallpaper, btnSetting,
          binding_layoutNativeAd, privacyPolicy, tvAppName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
