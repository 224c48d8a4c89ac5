/*
 * Gives typed access to the views of the activity_speakers layout: a pager, a refresh layout and a
 * toolbar section held as a ContentAppbarWithTabBinding. inflate builds the layout and passes its
 * root to bind. bind checks the three children in order and throws at the first one missing.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.VPSwipeRefreshLayout;

public final class ActivitySpeakersBinding implements ViewBinding {
  /**
   * bind casts the received root to CoordinatorLayout once all children are found, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final VPSwipeRefreshLayout refresh;

  @NonNull
  public final ContentAppbarWithTabBinding toolbarLayout;

  private ActivitySpeakersBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager pager,
      @NonNull VPSwipeRefreshLayout refresh, @NonNull ContentAppbarWithTabBinding toolbarLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.refresh = refresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the new root for bind. parent is used for
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speakers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // pager is checked first, then refresh, then toolbarLayout. A null at any step breaks to the
    // throw with id naming that step.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.refresh;
      VPSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested binding type differs from the ContentAppbarBinding that the other activity
      // bindings here use for toolbarLayout.
      ContentAppbarWithTabBinding binding_toolbarLayout = ContentAppbarWithTabBinding.bind(toolbarLayout);

      return new ActivitySpeakersBinding((CoordinatorLayout) rootView, pager, refresh,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
