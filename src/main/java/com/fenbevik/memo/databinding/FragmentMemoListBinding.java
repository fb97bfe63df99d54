/*
 * Binds the fragment_memo_list layout, giving typed fields for the add button, the coordinator
 * layout, the memo list, the textEmpty view and the root layout. inflate creates the tree, and
 * bind resolves four children by id while taking layoutRoot straight from the root view. A missing
 * child ends bind with a NullPointerException naming it, so a constructed binding never holds a
 * null field.
 */
package com.fenbevik.memo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevik.memo.R;

public final class FragmentMemoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonAdd;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView rvListMemo;

  @NonNull
  public final TextView textEmpty;

  private FragmentMemoListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonAdd, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout layoutRoot, @NonNull RecyclerView rvListMemo,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutRoot = layoutRoot;
    this.rvListMemo = rvListMemo;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. The explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_memo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups check buttonAdd, coordinatorLayout, rv_list_memo and textEmpty in that order.
    // For example, if buttonAdd and coordinatorLayout are found but rv_list_memo is not, the break
    // leaves id at R.id.rv_list_memo and textEmpty is never searched.
    missingId: {
      id = R.id.buttonAdd;
      FloatingActionButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // layoutRoot needs no lookup because it is the root view itself, so id is left unchanged
      // here and layoutRoot and getRoot refer to the same LinearLayout. A root of another type
      // throws ClassCastException on this cast.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rv_list_memo;
      RecyclerView rvListMemo = ViewBindings.findChildViewById(rootView, id);
      if (rvListMemo == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public layoutRoot.
      return new FragmentMemoListBinding((LinearLayout) rootView, buttonAdd, coordinatorLayout,
          layoutRoot, rvListMemo, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
