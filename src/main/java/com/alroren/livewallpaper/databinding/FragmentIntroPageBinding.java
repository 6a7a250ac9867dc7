/*
 * Binds the fragment_intro_page layout, giving typed access to the ad_height view, a next button,
 * an image view, an ad container LinearLayout and the intro text. inflate builds the tree and
 * calls bind. bind finds each view by id beneath the root and throws if one is absent, so all five
 * fields are non-null once the object exists.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentIntroPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries this id. The other fields
   * get an implicit cast on assignment, and a wrongly typed view there throws ClassCastException.
   */
  @NonNull
  public final View adHeight;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutContainerAd;

  @NonNull
  public final TextView tvIntro;

  private FragmentIntroPageBinding(@NonNull ConstraintLayout rootView, @NonNull View adHeight,
      @NonNull MaterialButton btnNext, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutContainerAd, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.adHeight = adHeight;
    this.btnNext = btnNext;
    this.imageView = imageView;
    this.layoutContainerAd = layoutContainerAd;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only lends layout params; adding to the
    // parent is done just below when asked.
    View root = inflater.inflate(R.layout.fragment_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentIntroPageBinding.bind(root);
  }

  @NonNull
  public static FragmentIntroPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null among ad_height, btn_next, image_view, layout_container_ad and tv_intro ends
    // the block. For example, a layout lacking image_view fails there even if tv_intro is also
    // absent.
    missingId: {
      id = R.id.ad_height;
      View adHeight = ViewBindings.findChildViewById(rootView, id);
      if (adHeight == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_container_ad;
      LinearLayout layoutContainerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAd == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      return new FragmentIntroPageBinding((ConstraintLayout) rootView, adHeight, btnNext, imageView,
          layoutContainerAd, tvIntro);
    }
    // Reached only by break; the message is built from the resource name of whichever id was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
