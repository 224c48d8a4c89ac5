/*
 * Binds a LinearLayout row holding four TextViews named for a goods line's amount, name, price and
 * total. Both inflate overloads create the view tree and pass its root to bind. bind finds each
 * TextView by id beneath that root and hands them to the private constructor. The result is either
 * an instance whose fields are all non-null, or a NullPointerException naming the first id that
 * was not found.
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

public final class LayoutCheckoutFinishItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGoodsAmount;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  @NonNull
  public final TextView itemGoodsTotal;

  /**
   * Only bind calls this, so each field is set once, to a view that was found.
   */
  private LayoutCheckoutFinishItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemGoodsAmount, @NonNull TextView itemGoodsName,
      @NonNull TextView itemGoodsPrice, @NonNull TextView itemGoodsTotal) {
    this.rootView = rootView;
    this.itemGoodsAmount = itemGoodsAmount;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
    this.itemGoodsTotal = itemGoodsTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; attachToParent true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_checkout_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutFinishItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run amount, name, price, total; if both name and total are missing, the exception
    // reports item_goods_name.
    missingId: {
      id = R.id.item_goods_amount;
      TextView itemGoodsAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsAmount == null) {
        break missingId;
      }

      id = R.id.item_goods_name;
      TextView itemGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsName == null) {
        break missingId;
      }

      id = R.id.item_goods_price;
      TextView itemGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsPrice == null) {
        break missingId;
      }

      id = R.id.item_goods_total;
      TextView itemGoodsTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new LayoutCheckoutFinishItemBinding((LinearLayout) rootView, itemGoodsAmount,
          itemGoodsName, itemGoodsPrice, itemGoodsTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
