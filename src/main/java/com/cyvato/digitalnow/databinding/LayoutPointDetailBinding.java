/*
 * Gives typed access to the layout_point_detail layout, a RelativeLayout root with date, points
 * and title text views for one point transaction row. inflate creates the view tree, and bind
 * verifies that all three text views exist before building the binding. Because the constructor is
 * private, no binding can exist with a missing view.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutPointDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pointTransactionDate;

  @NonNull
  public final TextView pointTransactionPoints;

  @NonNull
  public final TextView pointTransactionTitle;

  private LayoutPointDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pointTransactionDate, @NonNull TextView pointTransactionPoints,
      @NonNull TextView pointTransactionTitle) {
    this.rootView = rootView;
    this.pointTransactionDate = pointTransactionDate;
    this.pointTransactionPoints = pointTransactionPoints;
    this.pointTransactionTitle = pointTransactionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the view is added exactly once, by addView
    // below. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date, points, title, and the first one missing decides the id
    // reported.
    missingId: {
      id = R.id.point_transaction_date;
      TextView pointTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (pointTransactionDate == null) {
        break missingId;
      }

      id = R.id.point_transaction_points;
      TextView pointTransactionPoints = ViewBindings.findChildViewById(rootView, id);
      if (pointTransactionPoints == null) {
        break missingId;
      }

      id = R.id.point_transaction_title;
      TextView pointTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointTransactionTitle == null) {
        break missingId;
      }

      // Every view was found by this point. The root must be a RelativeLayout, or the cast throws.
      return new LayoutPointDetailBinding((RelativeLayout) rootView, pointTransactionDate,
          pointTransactionPoints, pointTransactionTitle);
    }
    // With only point_transaction_points absent, date passes, id becomes
    // R.id.point_transaction_points, the break lands here, and that id's full resource name forms
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
