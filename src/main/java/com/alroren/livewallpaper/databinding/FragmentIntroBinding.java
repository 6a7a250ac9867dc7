/*
 * Binds the fragment_intro layout. inflate creates the views, and bind collects the next button,
 * the dots indicator, the ad FrameLayout, the ViewPager2 and the included native-ad layout into
 * final fields. bind checks each id in turn and throws on the first one it cannot find, so a
 * returned binding has every view present. getRoot hands back the ConstraintLayout that bind
 * received.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alroren.livewallpaper.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout layoutContainerAd;

  @NonNull
  public final LayoutNativeAdIntroBinding layoutNativeAd;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout layoutContainerAd,
      @NonNull LayoutNativeAdIntroBinding layoutNativeAd, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dotsIndicator = dotsIndicator;
    this.layoutContainerAd = layoutContainerAd;
    this.layoutNativeAd = layoutNativeAd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view is created without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      // Attached here rather than by the inflater, so parent may be null only when attachToParent
      // is false.
      parent.addView(root);
    }
    return FragmentIntroBinding.bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in a fixed order: btn_next, dots_indicator, layout_container_ad,
    // layout_native_ad, view_pager. A null result at any of them skips the rest and falls through
    // to the error below.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layout_container_ad;
      FrameLayout layoutContainerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAd == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // Only runs once the included view is known to exist; the nested bind then resolves the ad
      // layout's own children from it.
      LayoutNativeAdIntroBinding binding_layoutNativeAd = LayoutNativeAdIntroBinding.bind(layoutNativeAd);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other view type throws
      // ClassCastException, even after all lookups have succeeded.
      return new FragmentIntroBinding((ConstraintLayout) rootView, btnNext, dotsIndicator,
          layoutContainerAd, binding_layoutNativeAd, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
