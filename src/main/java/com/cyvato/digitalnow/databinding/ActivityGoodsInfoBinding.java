/*
 * Binds the activity_goods_info layout, which has the longest list of required views here. bind
 * looks up seventeen IDs in a fixed order, from goods_add_cart to refresh, wraps the one included
 * layout in a ContentAppbarBinding midway, and passes the results in that order to the private
 * constructor. Any missing ID stops the search at once and becomes a NullPointerException naming
 * it. Fields are public and final, so callers read views straight off the binding, while the root
 * stays private behind getRoot.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.ImageRunPager;
import com.cyvato.digitalnow.widget.ScrollWebView;

public final class ActivityGoodsInfoBinding implements ViewBinding {
  /**
   * Private. getRoot returns it typed as RelativeLayout, the class bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goodsAddCart;

  @NonNull
  public final TextView goodsBuyNow;

  @NonNull
  public final ScrollWebView goodsDescWv;

  @NonNull
  public final ImageView goodsFavorite;

  @NonNull
  public final ImageRunPager goodsImg;

  @NonNull
  public final TextView goodsInStock;

  @NonNull
  public final TextView goodsIntro;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPoint;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsPriceOrig;

  @NonNull
  public final Spinner goodsSpec;

  @NonNull
  public final RecyclerView hashtagList;

  @NonNull
  public final LinearLayout hideWhenNoData;

  /**
   * The only field holding a binding instead of a view. The included app bar's children are read
   * through it.
   */
  @NonNull
  public final ContentAppbarBinding include;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * refresh is looked up last, so a layout lacking it fails only after every other ID has been
   * found.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Parameter order must match the argument order in bind. Several neighbouring parameters share
   * the TextView type, so a swap would still compile and silently put views in the wrong fields.
   */
  private ActivityGoodsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goodsAddCart, @NonNull TextView goodsBuyNow,
      @NonNull ScrollWebView goodsDescWv, @NonNull ImageView goodsFavorite,
      @NonNull ImageRunPager goodsImg, @NonNull TextView goodsInStock, @NonNull TextView goodsIntro,
      @NonNull TextView goodsName, @NonNull TextView goodsPoint, @NonNull TextView goodsPrice,
      @NonNull TextView goodsPriceOrig, @NonNull Spinner goodsSpec,
      @NonNull RecyclerView hashtagList, @NonNull LinearLayout hideWhenNoData,
      @NonNull ContentAppbarBinding include, @NonNull LinearLayout linearLayout,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.goodsAddCart = goodsAddCart;
    this.goodsBuyNow = goodsBuyNow;
    this.goodsDescWv = goodsDescWv;
    this.goodsFavorite = goodsFavorite;
    this.goodsImg = goodsImg;
    this.goodsInStock = goodsInStock;
    this.goodsIntro = goodsIntro;
    this.goodsName = goodsName;
    this.goodsPoint = goodsPoint;
    this.goodsPrice = goodsPrice;
    this.goodsPriceOrig = goodsPriceOrig;
    this.goodsSpec = goodsSpec;
    this.hashtagList = hashtagList;
    this.hideWhenNoData = hideWhenNoData;
    this.include = include;
    this.linearLayout = linearLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root gets no layout parameters from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up the parent's layout parameters
    // while this method keeps control of when it is added.
    View root = inflater.inflate(R.layout.activity_goods_info, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.goods_add_cart;
      TextView goodsAddCart = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddCart == null) {
        break missingId;
      }

      id = R.id.goods_buy_now;
      TextView goodsBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (goodsBuyNow == null) {
        break missingId;
      }

      id = R.id.goods_desc_wv;
      // findChildViewById is generic, so the cast to ScrollWebView happens on assignment. A view
      // of another class under this ID throws ClassCastException here rather than breaking to the
      // missing-ID error, and the same holds for ImageRunPager below.
      ScrollWebView goodsDescWv = ViewBindings.findChildViewById(rootView, id);
      if (goodsDescWv == null) {
        break missingId;
      }

      id = R.id.goods_favorite;
      ImageView goodsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (goodsFavorite == null) {
        break missingId;
      }

      id = R.id.goods_img;
      ImageRunPager goodsImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsImg == null) {
        break missingId;
      }

      id = R.id.goods_in_stock;
      TextView goodsInStock = ViewBindings.findChildViewById(rootView, id);
      if (goodsInStock == null) {
        break missingId;
      }

      id = R.id.goods_intro;
      TextView goodsIntro = ViewBindings.findChildViewById(rootView, id);
      if (goodsIntro == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_point;
      TextView goodsPoint = ViewBindings.findChildViewById(rootView, id);
      if (goodsPoint == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_price_orig;
      TextView goodsPriceOrig = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceOrig == null) {
        break missingId;
      }

      id = R.id.goods_spec;
      Spinner goodsSpec = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpec == null) {
        break missingId;
      }

      id = R.id.hashtag_list;
      RecyclerView hashtagList = ViewBindings.findChildViewById(rootView, id);
      if (hashtagList == null) {
        break missingId;
      }

      id = R.id.hide_when_no_data;
      LinearLayout hideWhenNoData = ViewBindings.findChildViewById(rootView, id);
      if (hideWhenNoData == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Bound in the middle of the sequence, so an exception from ContentAppbarBinding.bind
      // surfaces before linearLayout and refresh are checked.
      ContentAppbarBinding binding_include = ContentAppbarBinding.bind(include);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityGoodsInfoBinding((RelativeLayout) rootView, goodsAddCart, goodsBuyNow,
          goodsDescWv, goodsFavorite, goodsImg, goodsInStock, goodsIntro, goodsName, goodsPoint,
          goodsPrice, goodsPriceOrig, goodsSpec, hashtagList, hideWhenNoData, binding_include,
          linearLayout, refresh);
    }
    // Only a break reaches here, with id left at the failing lookup. If goods_add_cart through
    // goods_spec all exist but hashtag_list does not, the message carries hashtag_list's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
