/*
 * Binds the fragment_language layout. bind looks up the apply and back controls, the main
 * FrameLayout, the language RecyclerView, the language text and the included native-ad layout, and
 * keeps each in a final field. inflate is the usual entry: it creates the tree and delegates to
 * bind, while bind can also wrap an existing root. A required view that cannot be found makes bind
 * throw, so no partly filled binding is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.livewallpaper.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnBack;

  /**
   * Uses LayoutNativeAdLanguageBinding, a different child binding from the one the home and intro
   * screens use for their ad layout.
   */
  @NonNull
  public final LayoutNativeAdLanguageBinding layoutNativeAd;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvLanguage;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApply,
      @NonNull ImageView btnBack, @NonNull LayoutNativeAdLanguageBinding layoutNativeAd,
      @NonNull FrameLayout main, @NonNull RecyclerView rvLanguage, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.layoutNativeAd = layoutNativeAd;
    this.main = main;
    this.rvLanguage = rvLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done by hand below, and asking for
    // it with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentLanguageBinding.bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups run in declaration order. The ad include is checked before main, so a layout
    // missing both reports layout_native_ad.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // Wraps the found include root. This only runs after the null check, so the nested bind
      // never receives null.
      LayoutNativeAdLanguageBinding binding_layoutNativeAd = LayoutNativeAdLanguageBinding.bind(layoutNativeAd);

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind needs this layout's own root; a child view or
      // another container throws ClassCastException.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, btnApply, btnBack,
          binding_layoutNativeAd, main, rvLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
