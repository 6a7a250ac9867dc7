/*
 * Binds the dialog_download_failed layout, a ConstraintLayout root holding a close TextView, two
 * LinearLayouts and an ad section wrapped in its own LayoutNativeAdDialogBinding. inflate builds
 * the tree and hands it to bind. bind looks up each required child in a fixed order and either
 * returns a full binding or throws on the first missing id, so a constructed instance has no null
 * fields.
 */
package com.alroren.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.livewallpaper.R;

public final class DialogDownloadFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnTryAgain;

  /**
   * A nested binding, created during bind from the layout_ads child view rather than storing that
   * view directly.
   */
  @NonNull
  public final LayoutNativeAdDialogBinding layoutAds;

  @NonNull
  public final LinearLayout tvConfirm;

  private DialogDownloadFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull LinearLayout btnTryAgain,
      @NonNull LayoutNativeAdDialogBinding layoutAds, @NonNull LinearLayout tvConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTryAgain = btnTryAgain;
    this.layoutAds = layoutAds;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, not parent. attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadFailedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the lookup that failed. The return inside the
    // block runs only when all four views are found, so the code after the block is reached only
    // on failure.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      LinearLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a failure inside it surfaces
      // before the tv_confirm lookup runs.
      LayoutNativeAdDialogBinding binding_layoutAds = LayoutNativeAdDialogBinding.bind(layoutAds);

      id = R.id.tv_confirm;
      LinearLayout tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here even though every child was found.
      return new DialogDownloadFailedBinding((ConstraintLayout) rootView, btnClose, btnTryAgain,
          binding_layoutAds, tvConfirm);
    }
    // Converts the numeric id to its full resource name (package:type/entry) so the message names
    // the view. For example, a missing btn_try_again is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
