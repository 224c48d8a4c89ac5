/*
 * Gives typed access to the views of the activity_session layout: the header section as its own
 * nested binding, plus a pager, a refresh layout, tabs and a toolbar. inflate creates the layout
 * and hands the new root to bind, and callers can also pass bind a root they inflated themselves.
 * bind finds each required child in a fixed order and throws, naming the id, at the first one that
 * is missing.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.VPSwipeRefreshLayout;

public final class ActivitySessionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentSessionHeaderBinding contentLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final VPSwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentSessionHeaderBinding contentLayout, @NonNull ViewPager pager,
      @NonNull VPSwipeRefreshLayout refresh, @NonNull TabLayout tab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.refresh = refresh;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it. Attaching by hand keeps the returned
    // view as the new root, because inflate with attach set to true returns the parent instead.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return and lands on the throw below,
    // with id still holding the failing id. If both pager and tab were missing, the message would
    // name pager because it is checked first.
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the remaining ids are
      // checked.
      ContentSessionHeaderBinding binding_contentLayout = ContentSessionHeaderBinding.bind(contentLayout);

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

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySessionBinding((CoordinatorLayout) rootView, binding_contentLayout, pager,
          refresh, tab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
