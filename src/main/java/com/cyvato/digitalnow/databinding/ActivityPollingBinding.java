/*
 * Holds typed references to the views of the activity_polling layout so callers avoid repeated
 * lookups. A caller either uses one of the two inflate methods, both of which end in bind, or
 * passes an already inflated root straight to bind. bind finds nine child views in a fixed order
 * and stops at the first one that is absent. The private constructor only stores what bind found,
 * so each public field is set once and is non-null on any instance.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvato.digitalnow.R;

public final class ActivityPollingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView durationTitle;

    @NonNull
    public final TextView interval;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Reached only from bind, after each argument has been checked for null. Several parameters
     * share the TextView type, so the argument order here and in bind's call must match position
     * by position, because a swap would still compile.
     */
    private ActivityPollingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull TextView description, @NonNull TextView durationTitle, @NonNull TextView interval,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh, @NonNull TextView title,
            @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.description = description;
      this.durationTitle = durationTitle;
      this.interval = interval;
      this.recycler = recycler;
      this.refresh = refresh;
      this.title = title;
      this.toolbar = toolbar;
      this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityPollingBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with false means no parent supplies layout params to the root, and attaching
      // it anywhere is left to the caller.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPollingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater always gets false, so it never adds the root itself. The parent is still
      // passed so the root receives layout params suited to it, and attaching is done on the next
      // lines instead.
      View root = inflater.inflate(R.layout.activity_polling, parent, false);
      if (attachToParent) {
        // If attachToParent is true and parent is null, this call throws NullPointerException
        // before bind runs.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityPollingBinding bind(@NonNull View rootView) {
      // Every view is required; the first missing one is reported by its resource name.
      int id;
      // Each step stores its ID in id before the lookup, so a break leaves id holding the first
      // missing view's ID. If both description and title are absent, description is reported
      // because it is checked earlier.
      missingId: {
        id = R.id.appbar;
        // findChildViewById searches the views below rootView, not rootView itself.
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        id = R.id.duration_title;
        TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
        if (durationTitle == null) {
          break missingId;
        }

        id = R.id.interval;
        TextView interval = ViewBindings.findChildViewById(rootView, id);
        if (interval == null) {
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

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.toolbar_layout;
        CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a CoordinatorLayout, for example
        // when bind is handed the root of a different layout.
        return new ActivityPollingBinding((CoordinatorLayout) rootView, appbar, description,
            durationTitle, interval, recycler, refresh, title, toolbar, toolbarLayout);
      }
      // Resource names take the form package:type/entry, so a missing appbar yields "Missing
      // required view with ID: com.cyvato.digitalnow:id/appbar".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
