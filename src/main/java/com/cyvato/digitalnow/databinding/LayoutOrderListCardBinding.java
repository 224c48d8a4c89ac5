/*
 * Exposes the views of the layout_order_list_card layout: a CardView holding order id, serial,
 * status, total, trade date and point text views, plus two LinearLayout containers. Callers
 * inflate or bind once, then write into the public fields. bind checks all eight children in a
 * fixed order and never builds a partial binding, so a layout edit that drops any of these ids
 * fails at bind time rather than later.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutOrderListCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final LinearLayout orderItemParent;

  @NonNull
  public final TextView orderPoint;

  @NonNull
  public final LinearLayout orderPointLayout;

  @NonNull
  public final TextView orderSerial;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView orderTradeDate;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields can
   * be null.
   */
  private LayoutOrderListCardBinding(@NonNull CardView rootView, @NonNull TextView orderId,
      @NonNull LinearLayout orderItemParent, @NonNull TextView orderPoint,
      @NonNull LinearLayout orderPointLayout, @NonNull TextView orderSerial,
      @NonNull TextView orderStatus, @NonNull TextView orderTotal,
      @NonNull TextView orderTradeDate) {
    this.rootView = rootView;
    this.orderId = orderId;
    this.orderItemParent = orderItemParent;
    this.orderPoint = orderPoint;
    this.orderPointLayout = orderPointLayout;
    this.orderSerial = orderSerial;
    this.orderStatus = orderStatus;
    this.orderTotal = orderTotal;
    this.orderTradeDate = orderTradeDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static LayoutOrderListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The actual attach, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_item_parent;
      LinearLayout orderItemParent = ViewBindings.findChildViewById(rootView, id);
      if (orderItemParent == null) {
        break missingId;
      }

      id = R.id.order_point;
      TextView orderPoint = ViewBindings.findChildViewById(rootView, id);
      if (orderPoint == null) {
        break missingId;
      }

      id = R.id.order_point_layout;
      LinearLayout orderPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPointLayout == null) {
        break missingId;
      }

      id = R.id.order_serial;
      TextView orderSerial = ViewBindings.findChildViewById(rootView, id);
      if (orderSerial == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.order_trade_date;
      TextView orderTradeDate = ViewBindings.findChildViewById(rootView, id);
      if (orderTradeDate == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The cast succeeds only if the layout's root is a
      // CardView.
      return new LayoutOrderListCardBinding((CardView) rootView, orderId, orderItemParent,
          orderPoint, orderPointLayout, orderSerial, orderStatus, orderTotal, orderTradeDate);
    }
    // Lookups stop at the first failure. A layout missing both order_point and order_total reports
    // only order_point, because order_point is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
