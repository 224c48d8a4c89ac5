/*
 * Binds R.layout.layout_address_card, rooted at a CardView, to its addr_title TextView and to a
 * nested ContentAddressCardBinding built from the child view with id cardLayout. bind finds
 * addr_title first, then cardLayout, and passes that subview to ContentAddressCardBinding.bind. A
 * missing id ends in a NullPointerException naming it.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutAddressCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addrTitle;

  /**
   * Nested binding for the cardLayout subview. Views inside that subview are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final ContentAddressCardBinding cardLayout;

  private LayoutAddressCardBinding(@NonNull CardView rootView, @NonNull TextView addrTitle,
      @NonNull ContentAddressCardBinding cardLayout) {
    this.rootView = rootView;
    this.addrTitle = addrTitle;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.addr_title;
      TextView addrTitle = ViewBindings.findChildViewById(rootView, id);
      if (addrTitle == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // Called only once cardLayout is known to be non-null. An exception thrown by the nested
      // bind propagates instead of the NullPointerException below.
      ContentAddressCardBinding binding_cardLayout = ContentAddressCardBinding.bind(cardLayout);

      // The cast throws ClassCastException if the root is not a CardView.
      return new LayoutAddressCardBinding((CardView) rootView, addrTitle, binding_cardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
