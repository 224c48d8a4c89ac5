/*
 * Binds the content_empty_cart layout, exposing its RelativeLayout root together with an
 * ImageView, a TextView and a nested RelativeLayout. inflate builds the tree and calls bind. bind
 * checks each required child by ID and throws a NullPointerException naming the first one missing.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ContentEmptyCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartEmpty;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView notice;

  @NonNull
  public final RelativeLayout parent;

  private ContentEmptyCartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartEmpty, @NonNull ImageView img, @NonNull TextView notice,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.cartEmpty = cartEmpty;
    this.img = img;
    this.notice = notice;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here is the container passed in, used for layout params. The root is
    // added explicitly below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_empty_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEmptyCartBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before any child
    // lookup.
    RelativeLayout cartEmpty = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new ContentEmptyCartBinding((RelativeLayout) rootView, cartEmpty, img, notice, parent);
    }
    // id still holds the ID whose lookup returned null, for example R.id.notice when img was found
    // but notice was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
