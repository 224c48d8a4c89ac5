/*
 * Binds the content_market layout, whose root is a SwipeRefreshLayout holding two ViewPagers and a
 * FrameLayout. inflate builds the tree and passes it to bind. bind resolves area_pager, container
 * and notification_pager in that order, then reuses the root as refreshNoNetwork. Any missing
 * child ends binding with a NullPointerException naming its ID, so callers get either a fully
 * populated holder or no holder at all.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.R;

public final class ContentMarketBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewPager areaPager;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager notificationPager;

  @NonNull
  public final SwipeRefreshLayout refreshNoNetwork;

  private ContentMarketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewPager areaPager, @NonNull FrameLayout container,
      @NonNull ViewPager notificationPager, @NonNull SwipeRefreshLayout refreshNoNetwork) {
    this.rootView = rootView;
    this.areaPager = areaPager;
    this.container = container;
    this.notificationPager = notificationPager;
    this.refreshNoNetwork = refreshNoNetwork;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and the explicit addView attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_pager;
      ViewPager areaPager = ViewBindings.findChildViewById(rootView, id);
      if (areaPager == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notification_pager;
      ViewPager notificationPager = ViewBindings.findChildViewById(rootView, id);
      if (notificationPager == null) {
        break missingId;
      }

      // This cast runs after all lookups succeed, so a root that is not a SwipeRefreshLayout fails
      // with ClassCastException only once the three children are found.
      SwipeRefreshLayout refreshNoNetwork = (SwipeRefreshLayout) rootView;

      return new ContentMarketBinding((SwipeRefreshLayout) rootView, areaPager, container,
          notificationPager, refreshNoNetwork);
    }
    // Example: with area_pager present and container missing, id equals R.id.container and
    // notification_pager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
