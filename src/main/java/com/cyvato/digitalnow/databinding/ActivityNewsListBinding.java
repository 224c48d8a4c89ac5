/*
 * Binds a news list screen's toolbar, tab strip, pager and refresh layout to typed fields. inflate
 * builds the layout and passes the root to bind. bind looks up the four views in order and
 * constructs the holder only if all are present. There is no include here, so every field is a
 * plain view found directly.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.cyvato.digitalnow.R;

/**
 * Handles for R.layout.activity_news_list: the toolbar, the category tabs, their pager and the
 * refresh layout.
 */
public final class ActivityNewsListBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tab;

  /**
   * Typed as the androidx Toolbar, not the framework one; the view in the layout must be
   * compatible with this type.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsListBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager pager,
      @NonNull SwipeRefreshLayout refresh, @NonNull TabLayout tab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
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
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment follows through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pager;
      // Searches the root's descendants. The lookup order pager, refresh, tab, toolbar decides
      // which missing ID is reported first.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityNewsListBinding((CoordinatorLayout) rootView, pager, refresh, tab,
          toolbar);
    }
    // Example: if the tab view is absent, id is R.id.tab and the message ends in id/tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
