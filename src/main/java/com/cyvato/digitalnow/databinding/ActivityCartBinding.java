/*
 * Binds the activity_cart layout: a ViewPager and an included app bar with tabs, wrapped in its
 * own binding. inflate creates the views and hands the root to bind. bind fills both fields or
 * throws, naming the first missing ID.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * Uses ContentAppbarWithTabBinding, not the plain app-bar binding, so the included layout must
   * match that binding's views.
   */
  @NonNull
  public final ContentAppbarWithTabBinding toolbarLayout;

  private ActivityCartBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager pager,
      @NonNull ContentAppbarWithTabBinding toolbarLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes layout params; attachToParent
    // controls adding.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view is found as a plain View and then wrapped by
      // ContentAppbarWithTabBinding.bind.
      ContentAppbarWithTabBinding binding_toolbarLayout = ContentAppbarWithTabBinding.bind(toolbarLayout);

      // The cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new ActivityCartBinding((CoordinatorLayout) rootView, pager, binding_toolbarLayout);
    }
    // Only a break reaches here, so id is the failed lookup; with pager absent, pager is reported
    // even if toolbarLayout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
