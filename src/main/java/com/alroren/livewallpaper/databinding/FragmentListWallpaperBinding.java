/*
 * Binds the fragment_list_wallpaper layout, whose root is itself the RecyclerView. No child lookup
 * is needed, and the single field and getRoot return the same object.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.livewallpaper.R;

public final class FragmentListWallpaperBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvWallpaper;

  private FragmentListWallpaperBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvWallpaper) {
    this.rootView = rootView;
    this.rvWallpaper = rvWallpaper;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets the next step add the root to the parent when asked.
    View root = inflater.inflate(R.layout.fragment_list_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentListWallpaperBinding.bind(root);
  }

  @NonNull
  public static FragmentListWallpaperBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time, so bind rejects a null root
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself; this cast throws ClassCastException if bind is given a view
    // that is not a RecyclerView.
    RecyclerView rvWallpaper = (RecyclerView) rootView;

    return new FragmentListWallpaperBinding((RecyclerView) rootView, rvWallpaper);
  }
}
