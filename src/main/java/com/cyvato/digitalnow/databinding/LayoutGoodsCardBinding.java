/*
 * Gives typed access to the views of a goods card: a CardView root with two image views, two text
 * views and a LinearLayout named info. Both inflate overloads create the views from
 * R.layout.layout_goods_card and end in bind. bind resolves the five children in a fixed order and
 * returns an instance holding them beside the root.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutGoodsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView goodsFavorite;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final LinearLayout info;

  private LayoutGoodsCardBinding(@NonNull CardView rootView, @NonNull ImageView goodsFavorite,
      @NonNull ImageView goodsIcon, @NonNull TextView goodsName, @NonNull TextView goodsPrice,
      @NonNull LinearLayout info) {
    this.rootView = rootView;
    this.goodsFavorite = goodsFavorite;
    this.goodsIcon = goodsIcon;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.info = info;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attachToParent is true, so the view is added with
    // addView afterwards. With a null parent, that branch throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked in the order favorite, icon, name, price, info, and the first one
    // absent ends the search. For example, if goods_favorite is found but goods_icon is not, id is
    // left at R.id.goods_icon and the message names that entry.
    missingId: {
      id = R.id.goods_favorite;
      ImageView goodsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (goodsFavorite == null) {
        break missingId;
      }

      id = R.id.goods_icon;
      ImageView goodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsIcon == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The root must itself be a
      // CardView, or the cast throws ClassCastException.
      return new LayoutGoodsCardBinding((CardView) rootView, goodsFavorite, goodsIcon, goodsName,
          goodsPrice, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
