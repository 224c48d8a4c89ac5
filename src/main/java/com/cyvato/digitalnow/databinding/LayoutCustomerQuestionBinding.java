/*
 * Binds the customer-question layout, a LinearLayout with three TextViews for a badge, a date and
 * a title. inflate builds the tree, optionally adds it to a parent, and returns bind's result.
 * bind finds each TextView by id under the root and stores it in a final field. If a view is
 * absent it throws a NullPointerException whose message gives the resource name of the first
 * absent id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutCustomerQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerBadge;

  @NonNull
  public final TextView customerDate;

  @NonNull
  public final TextView customerTitle;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private LayoutCustomerQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customerBadge, @NonNull TextView customerDate,
      @NonNull TextView customerTitle) {
    this.rootView = rootView;
    this.customerBadge = customerBadge;
    this.customerDate = customerDate;
    this.customerTitle = customerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only shapes LayoutParams; addView attaches it afterwards and fails with
    // a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_customer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is badge, date, title; with date and title both missing, only customer_date appears in
    // the error.
    missingId: {
      id = R.id.customer_badge;
      TextView customerBadge = ViewBindings.findChildViewById(rootView, id);
      if (customerBadge == null) {
        break missingId;
      }

      id = R.id.customer_date;
      TextView customerDate = ViewBindings.findChildViewById(rootView, id);
      if (customerDate == null) {
        break missingId;
      }

      id = R.id.customer_title;
      TextView customerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new LayoutCustomerQuestionBinding((LinearLayout) rootView, customerBadge, customerDate,
          customerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
