/*
 * Binds the activity_activities layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up a list, an empty-state text view and an included app bar by ID.
 * If any of them is absent, bind throws, so a binding either holds every view or is never made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class ActivityActivitiesBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout rather than View so that getRoot can return the narrower type and
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView scheduleEmpty;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityActivitiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView scheduleEmpty,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.scheduleEmpty = scheduleEmpty;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params for the
    // new root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_activities, parent, false);
    // Passing true needs a non-null parent, or the addView call fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.schedule_empty;
      TextView scheduleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEmpty == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included app bar is found as a plain View, then wrapped by ContentAppbarBinding.bind;
      // that result fills the toolbarLayout field.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityActivitiesBinding((CoordinatorLayout) rootView, recycler, scheduleEmpty,
          binding_toolbarLayout);
    }
    // Only a break reaches here, so id holds the first ID not found. For example, with recycler
    // present and schedule_empty absent, the message ends in id/schedule_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
