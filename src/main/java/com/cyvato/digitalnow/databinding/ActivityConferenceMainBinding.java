/*
 * Binds the activity_conference_main layout, rooted in a RelativeLayout, to typed fields: two
 * ImageRunPager views, a TextView, a RecyclerView, a SwipeRefreshLayout and the included app bar.
 * inflate creates the view tree and passes it to bind. bind resolves every child by ID and either
 * returns an immutable holder or throws, naming the first view it could not find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.ImageRunPager;

public final class ActivityConferenceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageRunPager bottomAD;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  @NonNull
  public final ImageRunPager topAD;

  private ActivityConferenceMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageRunPager bottomAD, @NonNull TextView empty, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull ContentAppbarBinding toolbarLayout,
      @NonNull ImageRunPager topAD) {
    this.rootView = rootView;
    this.bottomAD = bottomAD;
    this.empty = empty;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbarLayout = toolbarLayout;
    this.topAD = topAD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; it is added to the parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_conference_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order bottomAD, empty, recycler, refresh, toolbarLayout, topAD; if
    // several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bottomAD;
      ImageRunPager bottomAD = ViewBindings.findChildViewById(rootView, id);
      if (bottomAD == null) {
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
      // Turns the included app bar subtree into its own binding before the remaining lookup.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      id = R.id.topAD;
      ImageRunPager topAD = ViewBindings.findChildViewById(rootView, id);
      if (topAD == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type raises
      // ClassCastException rather than the missing-view exception.
      return new ActivityConferenceMainBinding((RelativeLayout) rootView, bottomAD, empty, recycler,
          refresh, binding_toolbarLayout, topAD);
    }
    // id still holds the failed lookup's ID, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
