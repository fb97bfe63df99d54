/*
 * Binds the fragment_memo_item layout, exposing its sort image, the right-hand delete text, the
 * content text and a background and foreground pair of containers. The two inflate methods build
 * the tree and pass its root to bind. bind checks five children in a fixed order and throws a
 * NullPointerException naming the first missing one. Only when all five resolve does the private
 * constructor run, so each public field is non-null for the binding's lifetime, and getRoot
 * returns the FrameLayout root.
 */
package com.fenbevik.memo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.memo.R;

public final class FragmentMemoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final TextView textDeleteRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final LinearLayout viewForeground;

  private FragmentMemoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageSort,
      @NonNull TextView textDeleteRight, @NonNull TextView tvContent,
      @NonNull RelativeLayout viewBackground, @NonNull LinearLayout viewForeground) {
    this.rootView = rootView;
    this.imageSort = imageSort;
    this.textDeleteRight = textDeleteRight;
    this.tvContent = tvContent;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the root keeps layout params from parent while
    // attachment is left to the explicit addView. That call dereferences parent, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_memo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order imageSort, textDeleteRight, tvContent, view_background,
    // view_foreground. If, say, the first three resolve and view_background does not, id equals
    // R.id.view_background at the break and the message carries that resource name;
    // view_foreground is not checked.
    missingId: {
      id = R.id.imageSort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.textDeleteRight;
      TextView textDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteRight == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // All five views are known non-null here; the root cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new FragmentMemoItemBinding((FrameLayout) rootView, imageSort, textDeleteRight,
          tvContent, viewBackground, viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
