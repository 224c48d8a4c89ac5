/*
 * Binds the activity_point_detail layout, whose root is a LinearLayout, to eight typed fields.
 * inflate builds the tree and hands its root to bind. bind looks up each child by id in field
 * order and breaks out at the first missing one to throw a NullPointerException with that id's
 * resource name; only when all eight are found does it call the private constructor. The refresh
 * field uses the app's VPSwipeRefreshLayout rather than the androidx SwipeRefreshLayout.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.VPSwipeRefreshLayout;

public final class ActivityPointDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPoint;

  @NonNull
  public final ViewPager pager;

  /**
   * The found view is cast to VPSwipeRefreshLayout, so a view under R.id.refresh that is not that
   * class or a subclass fails in bind with a ClassCastException.
   */
  @NonNull
  public final VPSwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the eight references unchecked; only bind calls it, after every lookup succeeded.
   */
  private ActivityPointDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPoint, @NonNull ViewPager pager,
      @NonNull VPSwipeRefreshLayout refresh, @NonNull TabLayout tab, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentPoint = currentPoint;
    this.pager = pager;
    this.refresh = refresh;
    this.tab = tab;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; without a parent, the root's layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent, when given, only lends LayoutParams and bind receives
    // the layout root, not parent; attaching is left to the addView below, which throws a
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // id is set before each lookup, so after a break it holds the first id not found; e.g. with
    // pager missing, current_point succeeds and id ends as R.id.pager.
    missingId: {
      id = R.id.current_point;
      TextView currentPoint = ViewBindings.findChildViewById(rootView, id);
      if (currentPoint == null) {
        break missingId;
      }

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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, which is also the type getRoot returns.
      return new ActivityPointDetailBinding((LinearLayout) rootView, currentPoint, pager, refresh,
          tab, textView2, textView3, textView4, toolbar);
    }
    // Runs only on the break path; the resource name makes the error readable instead of a raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
