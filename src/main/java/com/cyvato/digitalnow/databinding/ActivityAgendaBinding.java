/*
 * Binds the activity_agenda layout, whose nine child views are looked up directly with no included
 * sub-bindings. They are a date label, three image buttons around it, a location spinner, a list,
 * an empty-state text view, a swipe-refresh container and a toolbar. inflate creates the views and
 * calls bind. bind fills the fields in declaration order, and the first view it cannot find aborts
 * with an exception naming that ID. Callers reach the views only through the final public fields
 * and getRoot.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.VPSwipeRefreshLayout;

/**
 * Can be made only through bind, since the constructor is private; once made, each field refers to
 * a view inside rootView.
 */
public final class ActivityAgendaBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that getRoot returns that type; bind casts the inflated root to
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addCalenderImageView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateLessImageView;

  @NonNull
  public final ImageView datePlusImageView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared with the app's own VPSwipeRefreshLayout type, so the view under R.id.refresh must be
   * that class, not a plain SwipeRefreshLayout.
   */
  @NonNull
  public final VPSwipeRefreshLayout refresh;

  /**
   * A Toolbar found directly in this layout, unlike the screens that bind an included app bar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityAgendaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addCalenderImageView, @NonNull TextView date,
      @NonNull ImageView dateLessImageView, @NonNull ImageView datePlusImageView,
      @NonNull TextView empty, @NonNull Spinner locationSpinner, @NonNull RecyclerView recycler,
      @NonNull VPSwipeRefreshLayout refresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCalenderImageView = addCalenderImageView;
    this.date = date;
    this.dateLessImageView = dateLessImageView;
    this.datePlusImageView = datePlusImageView;
    this.empty = empty;
    this.locationSpinner = locationSpinner;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A given parent only lends layout params, and attaching is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.activity_agenda, parent, false);
    // A true flag with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so the first absent ID wins. If both date and toolbar were
    // missing, the exception would name date.
    missingId: {
      id = R.id.addCalenderImageView;
      ImageView addCalenderImageView = ViewBindings.findChildViewById(rootView, id);
      if (addCalenderImageView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLessImageView;
      ImageView dateLessImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateLessImageView == null) {
        break missingId;
      }

      id = R.id.datePlusImageView;
      ImageView datePlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (datePlusImageView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      // findChildViewById is generic and its result is cast to the declared type. A view with this
      // ID but of another class throws ClassCastException rather than breaking out.
      VPSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter order. Several arguments share a
      // type, such as the three ImageViews, so a swap would still compile and wire the wrong
      // views.
      return new ActivityAgendaBinding((CoordinatorLayout) rootView, addCalenderImageView, date,
          dateLessImageView, datePlusImageView, empty, locationSpinner, recycler, refresh, toolbar);
    }
    // getResourceName gives the package:type/entry form, e.g. "com.cyvato.digitalnow:id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
