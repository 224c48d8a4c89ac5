/*
 * Binds the layout_order_list_item layout, a RelativeLayout root with amount, amount-label and
 * goods-name text views. inflate always produces its view first and then delegates to bind. bind
 * accepts the root only if all three text views are present, and otherwise throws, naming the
 * first absent one.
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

public final class LayoutOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderAmountText;

  @NonNull
  public final TextView orderGoodsName;

  /**
   * Private, so instances come only from bind with all three views already found.
   */
  private LayoutOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderAmount, @NonNull TextView orderAmountText,
      @NonNull TextView orderGoodsName) {
    this.rootView = rootView;
    this.orderAmount = orderAmount;
    this.orderAmountText = orderAmountText;
    this.orderGoodsName = orderGoodsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false during inflation. The parent, if any, only shapes layout
    // params, and attaching happens below only when the flag is true.
    View root = inflater.inflate(R.layout.layout_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit, with id recording which lookup
    // failed.
    missingId: {
      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_amount_text;
      TextView orderAmountText = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountText == null) {
        break missingId;
      }

      id = R.id.order_goods_name;
      TextView orderGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsName == null) {
        break missingId;
      }

      return new LayoutOrderListItemBinding((RelativeLayout) rootView, orderAmount,
          orderAmountText, orderGoodsName);
    }
    // For example, if order_amount and order_amount_text are found but order_goods_name is not, id
    // is R.id.order_goods_name, and its resource name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
