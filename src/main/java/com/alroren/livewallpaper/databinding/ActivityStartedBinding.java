/*
 * Gives typed access to the activity_started layout, whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and pass it to bind, which wraps an existing tree. The
 * root is exposed twice, through getRoot and as mainContainer.
 */
package com.alroren.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alroren.livewallpaper.R;

public final class ActivityStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private ActivityStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root instead of parent.
    // A true attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException, before any
    // binding is created.
    ConstraintLayout mainContainer = (ConstraintLayout) rootView;

    return new ActivityStartedBinding((ConstraintLayout) rootView, mainContainer);
  }
}
