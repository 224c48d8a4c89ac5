/*
 * Holds the views of the activity_event layout, a CoordinatorLayout root containing a ViewPager
 * and an included app bar with tabs. inflate creates the tree and delegates to bind, which finds
 * both children by ID and throws NullPointerException naming the first one missing.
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

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * Uses ContentAppbarWithTabBinding, unlike the ContentAppbarBinding of the other layouts in this
   * package.
   */
  @NonNull
  public final ContentAppbarWithTabBinding toolbarLayout;

  private ActivityEventBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager pager,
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
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the optional addView below performs the attach and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The pager is checked first, so if both children are absent the error names pager.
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
      // The included subtree is wrapped in the tabbed app bar binding; exceptions from it
      // propagate.
      ContentAppbarWithTabBinding binding_toolbarLayout = ContentAppbarWithTabBinding.bind(toolbarLayout);

      return new ActivityEventBinding((CoordinatorLayout) rootView, pager, binding_toolbarLayout);
    }
    // Reached only via break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
