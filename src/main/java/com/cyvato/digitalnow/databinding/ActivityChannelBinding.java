/*
 * Binds the activity_channel layout: a list inside a SwipeRefreshLayout and an included app bar
 * with its own binding. inflate creates the views and passes the root to bind. bind resolves the
 * views in a fixed order, and any absent view stops it with an exception naming that ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityChannelBinding implements ViewBinding {
  /**
   * Kept as CoordinatorLayout so that getRoot returns that type; bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as androidx SwipeRefreshLayout, so any subclass placed under R.id.refresh also binds.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityChannelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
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
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only provides layout params; adding the root
    // happens separately.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The result is cast to SwipeRefreshLayout on assignment; a different view class under this
      // ID throws ClassCastException.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The app bar's own binding is created from the found include and stored, not the raw view.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivityChannelBinding((CoordinatorLayout) rootView, recycler, refresh,
          binding_toolbarLayout);
    }
    // Only a break reaches here. For example, with recycler found but refresh absent, id holds
    // R.id.refresh and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
