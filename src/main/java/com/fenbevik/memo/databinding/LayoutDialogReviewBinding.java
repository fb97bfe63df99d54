/*
 * Binds the dialog layout named in inflate, exposing a message text and three further text views,
 * tvNega, tvPos and tvUnknow. inflate builds the tree and hands its root to bind. bind looks up
 * all four by id and either passes them to the private constructor or throws a
 * NullPointerException carrying the resource name of the first absent one. The fields are
 * therefore non-null and fixed once a binding exists.
 */
package com.fenbevik.memo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.memo.R;

public final class LayoutDialogReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNega;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvUnknow;

  private LayoutDialogReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvNega, @NonNull TextView tvPos, @NonNull TextView tvUnknow) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvNega = tvNega;
    this.tvPos = tvPos;
    this.tvUnknow = tvUnknow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only shapes its layout params. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tvMessage, tvNega, tvPos and tvUnknow are checked in that order, and the first missing one
    // stops the search. For example, a layout lacking only tvPos leaves id at R.id.tvPos, and
    // tvUnknow is not looked up.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNega;
      TextView tvNega = ViewBindings.findChildViewById(rootView, id);
      if (tvNega == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tvUnknow;
      TextView tvUnknow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new LayoutDialogReviewBinding((LinearLayout) rootView, tvMessage, tvNega, tvPos,
          tvUnknow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
