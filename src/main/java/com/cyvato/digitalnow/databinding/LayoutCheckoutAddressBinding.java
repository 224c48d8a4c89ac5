/*
 * Wraps the checkout-address layout, whose root is a CardView. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by id, wraps the card
 * child in its own ContentAddressCardBinding, and stores everything in final fields of a new
 * instance. If a child is missing, bind throws a NullPointerException naming the first id it could
 * not find, so every field of a returned instance is non-null.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutCheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContentAddressCardBinding cardLayout;

  @NonNull
  public final TextView createAAddress;

  @NonNull
  public final LinearLayout hasDefault;

  @NonNull
  public final LinearLayout noDefault;

  @NonNull
  public final TextView selectAAddress;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private LayoutCheckoutAddressBinding(@NonNull CardView rootView,
      @NonNull ContentAddressCardBinding cardLayout, @NonNull TextView createAAddress,
      @NonNull LinearLayout hasDefault, @NonNull LinearLayout noDefault,
      @NonNull TextView selectAAddress) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.createAAddress = createAAddress;
    this.hasDefault = hasDefault;
    this.noDefault = noDefault;
    this.selectAAddress = selectAAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the root are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent only supplies LayoutParams; the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in this order and only the first missing one is reported; if both
    // create_a_address and no_default are absent, the message names create_a_address.
    missingId: {
      id = R.id.cardLayout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the remaining ids are checked.
      ContentAddressCardBinding binding_cardLayout = ContentAddressCardBinding.bind(cardLayout);

      id = R.id.create_a_address;
      TextView createAAddress = ViewBindings.findChildViewById(rootView, id);
      if (createAAddress == null) {
        break missingId;
      }

      id = R.id.has_default;
      LinearLayout hasDefault = ViewBindings.findChildViewById(rootView, id);
      if (hasDefault == null) {
        break missingId;
      }

      id = R.id.no_default;
      LinearLayout noDefault = ViewBindings.findChildViewById(rootView, id);
      if (noDefault == null) {
        break missingId;
      }

      id = R.id.select_a_address;
      TextView selectAAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAAddress == null) {
        break missingId;
      }

      // rootView must be the layout's CardView root; any other view type fails this cast with a
      // ClassCastException.
      return new LayoutCheckoutAddressBinding((CardView) rootView, binding_cardLayout,
          createAAddress, hasDefault, noDefault, selectAAddress);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
