/*
 * Binds the dialog_exit layout, a ConstraintLayout root with two MaterialButtons, a TextView and
 * an ad section wrapped in a LayoutNativeAdDialogBinding. inflate builds the tree and passes it to
 * bind. bind resolves the children in the order btn_cancel, btn_exit, layout_ads, tv_confirm, and
 * throws naming the first missing one, so a returned binding has every field set.
 */
package com.alroren.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.livewallpaper.R;
import com.google.android.material.button.MaterialButton;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnExit;

  /**
   * A nested binding created in bind from the layout_ads child view, not the child view itself.
   */
  @NonNull
  public final LayoutNativeAdDialogBinding layoutAds;

  @NonNull
  public final TextView tvConfirm;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnExit, @NonNull LayoutNativeAdDialogBinding layoutAds,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.layoutAds = layoutAds;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root and not parent. A true
    // attachToParent then needs a non-null parent to add it to.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every break exits with id naming the lookup that just failed. Success returns from inside
    // the block, so the statements after it run only for a missing view.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Built right after layout_ads is found, so any failure inside the nested bind happens
      // before tv_confirm is looked up.
      LayoutNativeAdDialogBinding binding_layoutAds = LayoutNativeAdDialogBinding.bind(layoutAds);

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // even when all four children exist.
      return new DialogExitBinding((ConstraintLayout) rootView, btnCancel, btnExit,
          binding_layoutAds, tvConfirm);
    }
    // Maps the numeric id to its package:type/entry resource name for the message. For example, a
    // missing btn_exit is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
