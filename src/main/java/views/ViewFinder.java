package views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The child lookup the generated bindings call, under each of the names they use. */
public final class ViewFinder {
  private ViewFinder() {}

  @Nullable
  public static View findChildViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  @Nullable
  public static View findChildById(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  @Nullable
  public static View find(int id, View rootView) {
    return findChildViewById(id, rootView);
  }
}
