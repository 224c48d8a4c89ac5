/*
 * Wraps the cart item layout, a CardView root holding nineteen child views. They are name,
 * quantity and spec texts, an icon, minus and plus texts, two remove ImageViews, several price
 * texts and titles, a ConstraintLayout with id buy_banned and a LinearLayout with id content.
 * inflate builds the tree and hands its root to bind, which resolves each child by id in a fixed
 * order and either builds the holder or throws naming the first id it could not find. Every field
 * is final, so a holder keeps pointing at the same views for its whole life without further
 * lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutCartItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout rather than a TextView, so it is a container; it is looked up by id
   * buy_banned like the other children.
   */
  @NonNull
  public final ConstraintLayout buyBanned;

  @NonNull
  public final TextView buyGoodsName;

  @NonNull
  public final TextView buyGoodsQuantity;

  @NonNull
  public final TextView buyGoodsSpec;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final TextView buyInvalidMsg;

  /**
   * buyMinusOne and buyPlusOne are plain TextViews; the holder sets no listeners, so any click
   * handling is attached by the caller.
   */
  @NonNull
  public final TextView buyMinusOne;

  @NonNull
  public final TextView buyOrNextTime;

  @NonNull
  public final TextView buyPlusOne;

  /**
   * Two separate ImageViews under ids buy_remove and buy_remove_invalid; the holder keeps both and
   * does not choose between them.
   */
  @NonNull
  public final ImageView buyRemove;

  @NonNull
  public final ImageView buyRemoveInvalid;

  @NonNull
  public final TextView buySubtotalYuan;

  @NonNull
  public final TextView buyYuan;

  /**
   * A LinearLayout found inside the card; it is distinct from the CardView root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView qtyTitle;

  @NonNull
  public final TextView specTitle;

  @NonNull
  public final TextView yuan;

  @NonNull
  public final TextView yuan2;

  /**
   * The argument order must match the call in bind. Many neighbours share a type, for example
   * buyMinusOne and buyOrNextTime are both TextViews, so a swap would still compile but wire the
   * wrong views.
   */
  private LayoutCartItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout buyBanned, @NonNull TextView buyGoodsName,
      @NonNull TextView buyGoodsQuantity, @NonNull TextView buyGoodsSpec,
      @NonNull ImageView buyIcon, @NonNull TextView buyInvalidMsg, @NonNull TextView buyMinusOne,
      @NonNull TextView buyOrNextTime, @NonNull TextView buyPlusOne, @NonNull ImageView buyRemove,
      @NonNull ImageView buyRemoveInvalid, @NonNull TextView buySubtotalYuan,
      @NonNull TextView buyYuan, @NonNull LinearLayout content, @NonNull TextView priceTitle,
      @NonNull TextView qtyTitle, @NonNull TextView specTitle, @NonNull TextView yuan,
      @NonNull TextView yuan2) {
    this.rootView = rootView;
    this.buyBanned = buyBanned;
    this.buyGoodsName = buyGoodsName;
    this.buyGoodsQuantity = buyGoodsQuantity;
    this.buyGoodsSpec = buyGoodsSpec;
    this.buyIcon = buyIcon;
    this.buyInvalidMsg = buyInvalidMsg;
    this.buyMinusOne = buyMinusOne;
    this.buyOrNextTime = buyOrNextTime;
    this.buyPlusOne = buyPlusOne;
    this.buyRemove = buyRemove;
    this.buyRemoveInvalid = buyRemoveInvalid;
    this.buySubtotalYuan = buySubtotalYuan;
    this.buyYuan = buyYuan;
    this.content = content;
    this.priceTitle = priceTitle;
    this.qtyTitle = qtyTitle;
    this.specTitle = specTitle;
    this.yuan = yuan;
    this.yuan2 = yuan2;
  }

  /**
   * Returns the CardView root itself, not the content LinearLayout found inside it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets only the layout params from the layout file and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached in the next step when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so on a break it names the first missing view in this
    // order. For example, if buy_icon and yuan2 are both absent, the fifth check breaks and the
    // message names buy_icon, never yuan2. findChildViewById searches below rootView, not the root
    // itself.
    missingId: {
      id = R.id.buy_banned;
      ConstraintLayout buyBanned = ViewBindings.findChildViewById(rootView, id);
      if (buyBanned == null) {
        break missingId;
      }

      id = R.id.buy_goods_name;
      TextView buyGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsName == null) {
        break missingId;
      }

      id = R.id.buy_goods_quantity;
      TextView buyGoodsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsQuantity == null) {
        break missingId;
      }

      id = R.id.buy_goods_spec;
      TextView buyGoodsSpec = ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsSpec == null) {
        break missingId;
      }

      id = R.id.buy_icon;
      ImageView buyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyIcon == null) {
        break missingId;
      }

      id = R.id.buy_invalid_msg;
      TextView buyInvalidMsg = ViewBindings.findChildViewById(rootView, id);
      if (buyInvalidMsg == null) {
        break missingId;
      }

      id = R.id.buy_minus_one;
      TextView buyMinusOne = ViewBindings.findChildViewById(rootView, id);
      if (buyMinusOne == null) {
        break missingId;
      }

      id = R.id.buy_or_next_time;
      TextView buyOrNextTime = ViewBindings.findChildViewById(rootView, id);
      if (buyOrNextTime == null) {
        break missingId;
      }

      id = R.id.buy_plus_one;
      TextView buyPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusOne == null) {
        break missingId;
      }

      id = R.id.buy_remove;
      ImageView buyRemove = ViewBindings.findChildViewById(rootView, id);
      if (buyRemove == null) {
        break missingId;
      }

      id = R.id.buy_remove_invalid;
      ImageView buyRemoveInvalid = ViewBindings.findChildViewById(rootView, id);
      if (buyRemoveInvalid == null) {
        break missingId;
      }

      id = R.id.buy_subtotal_yuan;
      TextView buySubtotalYuan = ViewBindings.findChildViewById(rootView, id);
      if (buySubtotalYuan == null) {
        break missingId;
      }

      id = R.id.buy_yuan;
      TextView buyYuan = ViewBindings.findChildViewById(rootView, id);
      if (buyYuan == null) {
        break missingId;
      }

      // content is searched for under the root like the others, so the CardView root cannot
      // satisfy this lookup.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.qty_title;
      TextView qtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtyTitle == null) {
        break missingId;
      }

      id = R.id.spec_title;
      TextView specTitle = ViewBindings.findChildViewById(rootView, id);
      if (specTitle == null) {
        break missingId;
      }

      id = R.id.yuan;
      TextView yuan = ViewBindings.findChildViewById(rootView, id);
      if (yuan == null) {
        break missingId;
      }

      id = R.id.yuan2;
      TextView yuan2 = ViewBindings.findChildViewById(rootView, id);
      if (yuan2 == null) {
        break missingId;
      }

      // This line runs only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a CardView.
      return new LayoutCartItemBinding((CardView) rootView, buyBanned, buyGoodsName,
          buyGoodsQuantity, buyGoodsSpec, buyIcon, buyInvalidMsg, buyMinusOne, buyOrNextTime,
          buyPlusOne, buyRemove, buyRemoveInvalid, buySubtotalYuan, buyYuan, content, priceTitle,
          qtyTitle, specTitle, yuan, yuan2);
    }
    // getResourceName gives the full resource name, so the exception message names the id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
