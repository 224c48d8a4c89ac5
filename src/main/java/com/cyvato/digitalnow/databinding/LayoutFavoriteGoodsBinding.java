/*
 * Gives typed access to the views of the favorite-goods card: a CardView root with two image views
 * and two text views. Either inflate overload builds the views from R.layout.layout_favorite_goods
 * and passes the root to bind. bind finds the four children and wraps them with the root in a new
 * instance. bind can also be used alone on a root that was inflated elsewhere.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutFavoriteGoodsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoritePrice;

  @NonNull
  public final ImageView favoriteRemove;

  @NonNull
  public final TextView favoriteTitle;

  private LayoutFavoriteGoodsBinding(@NonNull CardView rootView, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoritePrice, @NonNull ImageView favoriteRemove,
      @NonNull TextView favoriteTitle) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoritePrice = favoritePrice;
    this.favoriteRemove = favoriteRemove;
    this.favoriteTitle = favoriteTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens next through addView, so parent must be non-null whenever attachToParent
    // is true, or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_favorite_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. When a lookup returns null, the break leaves id
    // holding that view's id, and the lines after the block turn it into a full resource name for
    // the exception message.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_price;
      TextView favoritePrice = ViewBindings.findChildViewById(rootView, id);
      if (favoritePrice == null) {
        break missingId;
      }

      id = R.id.favorite_remove;
      ImageView favoriteRemove = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRemove == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Binding a root of any other type throws
      // ClassCastException here.
      return new LayoutFavoriteGoodsBinding((CardView) rootView, favoriteIcon, favoritePrice,
          favoriteRemove, favoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
