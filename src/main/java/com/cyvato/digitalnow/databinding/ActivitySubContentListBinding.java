/*
 * Gives typed access to the views of activity_sub_content_list under a CoordinatorLayout root: a
 * text notice, an empty-state text, a refreshable list and an included app bar. inflate creates
 * the tree and delegates to bind. bind resolves the five children in declaration order and turns
 * the include into a ContentAppbarBinding. It either returns a fully set binding or throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Handles for R.layout.activity_sub_content_list, the list screen of sub contents and of
 * downloads. clipboardNotice is the notice shown when a link has been copied.
 */
public final class ActivitySubContentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView clipboardNotice;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only once every view is found, so all fields are non-null.
   */
  private ActivitySubContentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView clipboardNotice, @NonNull TextView empty, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.clipboardNotice = clipboardNotice;
    this.empty = empty;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. addView below attaches the root when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sub_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubContentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The layout id is clipboard_notice while the field is clipboardNotice; the lookup must use
      // the resource id.
      id = R.id.clipboard_notice;
      TextView clipboardNotice = ViewBindings.findChildViewById(rootView, id);
      if (clipboardNotice == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the include's root is known to exist, so its own
      // lookups run against a real view.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // Casting requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySubContentListBinding((CoordinatorLayout) rootView, clipboardNotice, empty,
          recycler, refresh, binding_toolbarLayout);
    }
    // Example: if only toolbarLayout is absent, the four earlier lookups pass and the message
    // names R.id.toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
