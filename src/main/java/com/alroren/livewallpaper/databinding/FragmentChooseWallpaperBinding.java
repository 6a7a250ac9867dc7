/*
 * Binds the fragment_choose_wallpaper layout, a ConstraintLayout root holding two image buttons, a
 * title, a RecyclerView, a ViewPager2, a loading LinearLayout, another ImageView and an ad block
 * wrapped in a LayoutNativeAdBinding. inflate builds the tree and passes it to bind. bind looks up
 * every child in a fixed order and throws on the first missing id, so a returned binding has no
 * null fields.
 */
package com.alroren.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alroren.livewallpaper.R;

public final class FragmentChooseWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSetting;

  /**
   * A nested binding made in bind from the layout_native_ad child view. It is a
   * LayoutNativeAdBinding, not the dialog variant used by the dialog bindings.
   */
  @NonNull
  public final LayoutNativeAdBinding layoutNativeAd;

  @NonNull
  public final LinearLayout loadingAdsLayout;

  @NonNull
  public final ImageView lottieView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentChooseWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSetting,
      @NonNull LayoutNativeAdBinding layoutNativeAd, @NonNull LinearLayout loadingAdsLayout,
      @NonNull ImageView lottieView, @NonNull RecyclerView rvCategory, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.layoutNativeAd = layoutNativeAd;
    this.loadingAdsLayout = loadingAdsLayout;
    this.lottieView = lottieView;
    this.rvCategory = rvCategory;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent. A true
    // attachToParent then requires a non-null parent to add it to.
    View root = inflater.inflate(R.layout.fragment_choose_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_back, btn_setting, layout_native_ad, loading_ads_layout,
    // lottie_view, rv_category, tv_title, view_pager. A break keeps id at the failed one, so only
    // the earliest missing view is reported. The code after the block is reached only by a break.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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
      // Built right after its view is found, so a failure inside the nested bind surfaces before
      // loading_ads_layout and the later views are looked up.
      LayoutNativeAdBinding binding_layoutNativeAd = LayoutNativeAdBinding.bind(layoutNativeAd);

      id = R.id.loading_ads_layout;
      LinearLayout loadingAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdsLayout == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      ImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup result is typed by assignment. A view with this id that is not a ViewPager2
      // throws ClassCastException rather than taking the missing-id path.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a ConstraintLayout,
      // even if all eight children were found.
      return new FragmentChooseWallpaperBinding((ConstraintLayout) rootView, btnBack, btnSetting,
          binding_layoutNativeAd, loadingAdsLayout, lottieView, rvCategory, tvTitle, viewPager);
    }
    // Maps the numeric id to its package:type/entry resource name for the message. For example, a
    // missing rv_category is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
