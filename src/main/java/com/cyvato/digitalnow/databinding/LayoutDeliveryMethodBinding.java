/*
 * Binds the delivery-method layout: a CardView root holding one RadioGroup. inflate creates the
 * tree and passes it to bind, which finds the RadioGroup by id and builds the instance, or throws
 * a NullPointerException naming the id if it is absent.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutDeliveryMethodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioGroup deliveryRadiogroup;

  /**
   * Private; only bind creates instances, once the RadioGroup has been found.
   */
  private LayoutDeliveryMethodBinding(@NonNull CardView rootView,
      @NonNull RadioGroup deliveryRadiogroup) {
    this.rootView = rootView;
    this.deliveryRadiogroup = deliveryRadiogroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the parent only lends LayoutParams; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.delivery_radiogroup;
      RadioGroup deliveryRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRadiogroup == null) {
        break missingId;
      }

      // rootView must be this layout's CardView; any other type throws a ClassCastException.
      return new LayoutDeliveryMethodBinding((CardView) rootView, deliveryRadiogroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
