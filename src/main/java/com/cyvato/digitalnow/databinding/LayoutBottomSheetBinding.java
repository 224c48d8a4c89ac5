/*
 * Wraps the bottom sheet layout, a LinearLayout root holding five TextViews with ids
 * order_status_0, order_status_1, order_status_3, order_status_9 and order_status_all. bind casts
 * the root, then looks up the five children in that order and throws with the first missing id.
 * The root is exposed twice, through getRoot and through the public field
 * fragmentHistoryMenuBottom, and both hold the same object.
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

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; no id lookup backs this field.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final TextView orderStatus0;

  @NonNull
  public final TextView orderStatus1;

  @NonNull
  public final TextView orderStatus3;

  @NonNull
  public final TextView orderStatus9;

  @NonNull
  public final TextView orderStatusAll;

  /**
   * Private; bind passes the root for both rootView and fragmentHistoryMenuBottom.
   */
  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull TextView orderStatus0,
      @NonNull TextView orderStatus1, @NonNull TextView orderStatus3,
      @NonNull TextView orderStatus9, @NonNull TextView orderStatusAll) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.orderStatus0 = orderStatus0;
    this.orderStatus1 = orderStatus1;
    this.orderStatus3 = orderStatus3;
    this.orderStatus9 = orderStatus9;
    this.orderStatusAll = orderStatusAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens next; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when all five children exist.
   */
  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // The root view itself is the menu container.
    LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // Order decides the message. With order_status_1 and order_status_all both missing, the break
    // comes at order_status_1 and that name is reported.
    missingId: {
      id = R.id.order_status_0;
      TextView orderStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus0 == null) {
        break missingId;
      }

      id = R.id.order_status_1;
      TextView orderStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus1 == null) {
        break missingId;
      }

      id = R.id.order_status_3;
      TextView orderStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus3 == null) {
        break missingId;
      }

      id = R.id.order_status_9;
      TextView orderStatus9 = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus9 == null) {
        break missingId;
      }

      id = R.id.order_status_all;
      TextView orderStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusAll == null) {
        break missingId;
      }

      // Passing the same LinearLayout twice is what makes getRoot() and fragmentHistoryMenuBottom
      // return one and the same view.
      return new LayoutBottomSheetBinding(fragmentHistoryMenuBottom, fragmentHistoryMenuBottom,
          orderStatus0, orderStatus1, orderStatus3, orderStatus9, orderStatusAll);
    }
    // getResourceName gives the full resource name of the missing id, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
