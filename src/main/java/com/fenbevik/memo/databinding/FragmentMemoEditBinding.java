/*
 * Binds the fragment_memo_edit layout, giving typed access to its text field and to its root
 * layout. Only editText needs a lookup; layoutRoot is the root view itself, so it and getRoot
 * return the same object.
 */
package com.fenbevik.memo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.memo.R;

public final class FragmentMemoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutRoot;

  private FragmentMemoEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.editText = editText;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params. addView runs just
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_memo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // editText is the only child looked up, so it is the only id the error path below can report.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No search is needed because the root is this view. It is the same object as rootView, cast
      // the same way on the next line, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new FragmentMemoEditBinding((LinearLayout) rootView, editText, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
