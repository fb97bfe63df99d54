/*
 * Binds the custom_menu_theme_item layout, exposing its switch and its dark-mode label as typed
 * fields. inflate builds the view tree and delegates to bind. bind looks up both children and
 * fails with a NullPointerException naming the first one absent, so every field is non-null once
 * an instance exists.
 */
package com.fenbevik.memo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.memo.R;

public final class CustomMenuThemeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swTheme;

  @NonNull
  public final TextView tvDarkMode;

  private CustomMenuThemeItemBinding(@NonNull LinearLayout rootView, @NonNull Switch swTheme,
      @NonNull TextView tvDarkMode) {
    this.rootView = rootView;
    this.swTheme = swTheme;
    this.tvDarkMode = tvDarkMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMenuThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMenuThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached. When attachToParent is true, the root is added explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_menu_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMenuThemeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order sw_theme then tv_dark_mode. The first null breaks out with id still
    // set to that view's id, which the lines after the block turn into a resource name.
    missingId: {
      id = R.id.sw_theme;
      Switch swTheme = ViewBindings.findChildViewById(rootView, id);
      if (swTheme == null) {
        break missingId;
      }

      id = R.id.tv_dark_mode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CustomMenuThemeItemBinding((LinearLayout) rootView, swTheme, tvDarkMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
