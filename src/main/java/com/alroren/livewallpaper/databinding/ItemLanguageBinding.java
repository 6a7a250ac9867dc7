/*
 * Wraps the item_language layout, a LinearLayout root holding a flag image and a name label, in an
 * object with one typed field per view. inflate builds the view tree and hands it to bind, which
 * looks up each child and either returns a complete binding or throws; every field is final and
 * set once.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alroren.livewallpaper.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same LinearLayout as rootView, because bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout itemLanguage;

  @NonNull
  public final AppCompatImageView languageFlag;

  @NonNull
  public final TextView languageName;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLanguage,
      @NonNull AppCompatImageView languageFlag, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.itemLanguage = itemLanguage;
    this.languageFlag = languageFlag;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation never attaches; parent only supplies layout params here. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    LinearLayout itemLanguage = (LinearLayout) rootView;

    int id;
    // The root cast above has already run, so a root that is not a LinearLayout throws
    // ClassCastException before any child lookup.
    missingId: {
      id = R.id.language_flag;
      AppCompatImageView languageFlag = ViewBindings.findChildViewById(rootView, id);
      if (languageFlag == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, itemLanguage, languageFlag,
          languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
