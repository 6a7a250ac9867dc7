/*
 * Binds the dialog_watch_ads layout, a ConstraintLayout root containing text views, a
 * LinearLayout, an image, a progress bar, an inner ConstraintLayout and an ad section wrapped in a
 * LayoutNativeAdDialogBinding. inflate builds the tree and hands it to bind. bind resolves the
 * eight children one by one in a fixed order. It stops at the first missing id and throws, so a
 * returned binding has all ten fields filled.
 */
package com.alroren.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.livewallpaper.R;

public final class DialogWatchAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNothanks;

  @NonNull
  public final LinearLayout btnWatchAds;

  @NonNull
  public final ImageView imgDialog;

  /**
   * A nested binding built in bind from the layout_ads child view, kept in place of that view.
   */
  @NonNull
  public final LayoutNativeAdDialogBinding layoutAds;

  /**
   * A child ConstraintLayout found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleExit;

  @NonNull
  public final TextView tvFreeWallpaper;

  @NonNull
  public final TextView tvWatch;

  private DialogWatchAdsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNothanks,
      @NonNull LinearLayout btnWatchAds, @NonNull ImageView imgDialog,
      @NonNull LayoutNativeAdDialogBinding layoutAds, @NonNull ConstraintLayout layoutMain,
      @NonNull ProgressBar progressBar, @NonNull TextView titleExit,
      @NonNull TextView tvFreeWallpaper, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.btnNothanks = btnNothanks;
    this.btnWatchAds = btnWatchAds;
    this.imgDialog = imgDialog;
    this.layoutAds = layoutAds;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.titleExit = titleExit;
    this.tvFreeWallpaper = tvFreeWallpaper;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent. attachToParent true
    // therefore needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.dialog_watch_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchAdsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_nothanks, btn_watch_ads, img_dialog, layout_ads, layout_main,
    // progress_bar, title_exit, tv_free_wallpaper, tv_watch. A break leaves id set to the failed
    // one, so when several views are absent only the earliest in this order is reported. The code
    // after the block runs only on a break.
    missingId: {
      id = R.id.btn_nothanks;
      TextView btnNothanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNothanks == null) {
        break missingId;
      }

      id = R.id.btn_watch_ads;
      LinearLayout btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      id = R.id.img_dialog;
      ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Created as soon as layout_ads is found. A failure inside the nested bind therefore occurs
      // before layout_main and the later views are checked.
      LayoutNativeAdDialogBinding binding_layoutAds = LayoutNativeAdDialogBinding.bind(layoutAds);

      id = R.id.layout_main;
      // The lookup searches the views under the root, so this finds the inner layout rather than
      // returning the root itself.
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_exit;
      TextView titleExit = ViewBindings.findChildViewById(rootView, id);
      if (titleExit == null) {
        break missingId;
      }

      id = R.id.tv_free_wallpaper;
      TextView tvFreeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // even after all lookups succeed.
      return new DialogWatchAdsBinding((ConstraintLayout) rootView, btnNothanks, btnWatchAds,
          imgDialog, binding_layoutAds, layoutMain, progressBar, titleExit, tvFreeWallpaper,
          tvWatch);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception names the
    // view. For example, a missing progress_bar is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
