/*
 * Binds the fragment_setting layout. bind gathers the back button, the feedback, language,
 * privacy-policy, rate-us and share-app rows, the title and version text and the included big
 * native-ad layout into final fields. inflate creates the tree and feeds its root to bind, and
 * getRoot returns the ConstraintLayout root. Because bind throws on the first missing id, callers
 * can use every field without null checks.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.livewallpaper.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout language;

  /**
   * A nested LayoutNativeAdBigBinding, built by bind from the included ad layout's root.
   */
  @NonNull
  public final LayoutNativeAdBigBinding layoutNativeAd;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout feedback, @NonNull LinearLayout language,
      @NonNull LayoutNativeAdBigBinding layoutNativeAd, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout rateUs, @NonNull LinearLayout shareApp, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedback = feedback;
    this.language = language;
    this.layoutNativeAd = layoutNativeAd;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.shareApp = shareApp;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent, when given, only shapes the layout params,
    // and attachment happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSettingBinding.bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Nine lookups run in declaration order, and id holds the one just tried. So if rate_us is
    // missing, the message names rate_us, and share_app, tv_title and tv_version are never looked
    // up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // Turns the found include root into its child binding after the null check, so the nested
      // bind gets a real view.
      LayoutNativeAdBigBinding binding_layoutNativeAd = LayoutNativeAdBigBinding.bind(layoutNativeAd);

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate_us;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnBack, feedback, language,
          binding_layoutNativeAd, privacyPolicy, rateUs, shareApp, tvTitle, tvVersion);
    }
    // getResourceName maps the numeric id back to its resource name, so the exception shows the
    // view's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
