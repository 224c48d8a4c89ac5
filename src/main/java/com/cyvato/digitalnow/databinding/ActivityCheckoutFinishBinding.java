/*
 * Binds the activity_checkout_finish layout under a RelativeLayout root. It covers an included app
 * bar, a swipe-refresh container, two LinearLayout groups and many TextViews for order fields and
 * action links. inflate builds the views and hands the root to bind. bind runs 21 lookups in field
 * order, wrapping the include in its own binding along the way. The first absent ID makes bind
 * throw, so a binding never exists with only some views set.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Only bind creates instances, since the constructor is private; each public field is final and
 * assigned once.
 */
public final class ActivityCheckoutFinishBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns that type; bind casts the inflated root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Holds the binding for the included app bar, not the included view itself.
   */
  @NonNull
  public final ContentAppbarBinding include3;

  @NonNull
  public final TextView orderCancel;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDeliveryMethod;

  @NonNull
  public final TextView orderDiscountTotal;

  @NonNull
  public final TextView orderId;

  /**
   * A LinearLayout rather than a TextView; it is bound only by ID here, and nothing in this class
   * adds children to it.
   */
  @NonNull
  public final LinearLayout orderItemParent;

  @NonNull
  public final TextView orderReceiveTime;

  @NonNull
  public final TextView orderReceiverAddress;

  @NonNull
  public final TextView orderReceiverName;

  @NonNull
  public final TextView orderReceiverPhone;

  @NonNull
  public final TextView orderShipmentStatus;

  @NonNull
  public final TextView orderSubtotal;

  @NonNull
  public final TextView orderThank;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView orderTransactionDate;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView toMarket;

  @NonNull
  public final TextView toOrderTracking;

  /**
   * Most parameters are TextViews, so the compiler cannot catch a swapped pair. The argument list
   * in bind must follow this order exactly, or fields would point at the wrong views.
   */
  private ActivityCheckoutFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ContentAppbarBinding include3,
      @NonNull TextView orderCancel, @NonNull TextView orderDate,
      @NonNull TextView orderDeliveryMethod, @NonNull TextView orderDiscountTotal,
      @NonNull TextView orderId, @NonNull LinearLayout orderItemParent,
      @NonNull TextView orderReceiveTime, @NonNull TextView orderReceiverAddress,
      @NonNull TextView orderReceiverName, @NonNull TextView orderReceiverPhone,
      @NonNull TextView orderShipmentStatus, @NonNull TextView orderSubtotal,
      @NonNull TextView orderThank, @NonNull TextView orderTotal,
      @NonNull TextView orderTransactionDate, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView textView, @NonNull TextView toMarket, @NonNull TextView toOrderTracking) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.include3 = include3;
    this.orderCancel = orderCancel;
    this.orderDate = orderDate;
    this.orderDeliveryMethod = orderDeliveryMethod;
    this.orderDiscountTotal = orderDiscountTotal;
    this.orderId = orderId;
    this.orderItemParent = orderItemParent;
    this.orderReceiveTime = orderReceiveTime;
    this.orderReceiverAddress = orderReceiverAddress;
    this.orderReceiverName = orderReceiverName;
    this.orderReceiverPhone = orderReceiverPhone;
    this.orderShipmentStatus = orderShipmentStatus;
    this.orderSubtotal = orderSubtotal;
    this.orderThank = orderThank;
    this.orderTotal = orderTotal;
    this.orderTransactionDate = orderTransactionDate;
    this.refresh = refresh;
    this.textView = textView;
    this.toMarket = toMarket;
    this.toOrderTracking = toOrderTracking;
  }

  /**
   * Returns the RelativeLayout given to the constructor, the same view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. A non-null parent still supplies layout params for the root, and
    // attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.activity_checkout_finish, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutFinishBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    // Checks run top to bottom, and any null jumps past the return to the throw. If both
    // order_total and refresh were missing, the message would name order_total, since it is
    // checked first.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // include3 is looked up as a plain View, because it will be wrapped in a binding rather than
      // used as a typed widget.
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Runs before order_cancel is looked up, so anything ContentAppbarBinding.bind throws
      // surfaces ahead of later missing-view reports.
      ContentAppbarBinding binding_include3 = ContentAppbarBinding.bind(include3);

      id = R.id.order_cancel;
      TextView orderCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_delivery_method;
      TextView orderDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.order_discount_total;
      TextView orderDiscountTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountTotal == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_item_parent;
      // Cast to LinearLayout on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      LinearLayout orderItemParent = ViewBindings.findChildViewById(rootView, id);
      if (orderItemParent == null) {
        break missingId;
      }

      id = R.id.order_receive_time;
      TextView orderReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiveTime == null) {
        break missingId;
      }

      id = R.id.order_receiver_address;
      TextView orderReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverAddress == null) {
        break missingId;
      }

      id = R.id.order_receiver_name;
      TextView orderReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverName == null) {
        break missingId;
      }

      id = R.id.order_receiver_phone;
      TextView orderReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverPhone == null) {
        break missingId;
      }

      id = R.id.order_shipment_status;
      TextView orderShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderShipmentStatus == null) {
        break missingId;
      }

      id = R.id.order_subtotal;
      TextView orderSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (orderSubtotal == null) {
        break missingId;
      }

      id = R.id.order_thank;
      TextView orderThank = ViewBindings.findChildViewById(rootView, id);
      if (orderThank == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.order_transaction_date;
      TextView orderTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (orderTransactionDate == null) {
        break missingId;
      }

      id = R.id.refresh;
      // Typed as androidx SwipeRefreshLayout, so the view under R.id.refresh must be that class or
      // a subclass.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.to_market;
      TextView toMarket = ViewBindings.findChildViewById(rootView, id);
      if (toMarket == null) {
        break missingId;
      }

      // The last of the 21 lookups; reaching the return below means every field has a view.
      id = R.id.to_order_tracking;
      TextView toOrderTracking = ViewBindings.findChildViewById(rootView, id);
      if (toOrderTracking == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityCheckoutFinishBinding((RelativeLayout) rootView, buttonLayout,
          binding_include3, orderCancel, orderDate, orderDeliveryMethod, orderDiscountTotal, orderId,
          orderItemParent, orderReceiveTime, orderReceiverAddress, orderReceiverName,
          orderReceiverPhone, orderShipmentStatus, orderSubtotal, orderThank, orderTotal,
          orderTransactionDate, refresh, textView, toMarket, toOrderTracking);
    }
    // The name has the form package:id/entry, e.g. "com.cyvato.digitalnow:id/order_total".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
