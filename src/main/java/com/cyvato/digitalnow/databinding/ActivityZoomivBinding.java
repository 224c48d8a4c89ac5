/*
 * Binds an activity_zoomiv view tree whose root is a CoordinatorLayout, holding references to an
 * ImageButton, a RelativeLayout, a ProgressBar and a ZoomIV found beneath it. The inflate
 * overloads delegate to bind. bind checks each ID in turn and builds the instance only after all
 * four are found, so a returned binding never holds a null field.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.ZoomIV;

public final class ActivityZoomivBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ivMapBack;

  @NonNull
  public final RelativeLayout mapBack;

  @NonNull
  public final ProgressBar mapPg;

  @NonNull
  public final ZoomIV zoomMap;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ActivityZoomivBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton ivMapBack, @NonNull RelativeLayout mapBack, @NonNull ProgressBar mapPg,
      @NonNull ZoomIV zoomMap) {
    this.rootView = rootView;
    this.ivMapBack = ivMapBack;
    this.mapBack = mapBack;
    this.mapPg = mapPg;
    this.zoomMap = zoomMap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root rather than
    // the parent; attaching happens next when requested.
    View root = inflater.inflate(R.layout.activity_zoomiv, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomivBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this block with id still set to that view's ID. The checks run in the
    // order shown, so the first absent view is the one reported and later ones are never looked
    // up.
    missingId: {
      id = R.id.iv_map_back;
      ImageButton ivMapBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBack == null) {
        break missingId;
      }

      id = R.id.map_back;
      RelativeLayout mapBack = ViewBindings.findChildViewById(rootView, id);
      if (mapBack == null) {
        break missingId;
      }

      id = R.id.map_pg;
      ProgressBar mapPg = ViewBindings.findChildViewById(rootView, id);
      if (mapPg == null) {
        break missingId;
      }

      id = R.id.zoom_map;
      ZoomIV zoomMap = ViewBindings.findChildViewById(rootView, id);
      if (zoomMap == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree is not rooted at a CoordinatorLayout, even
      // when all four children were found.
      return new ActivityZoomivBinding((CoordinatorLayout) rootView, ivMapBack, mapBack, mapPg,
          zoomMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
