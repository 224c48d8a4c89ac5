/*
 * Binds a content_address_card tree rooted at a LinearLayout to five TextViews with the IDs
 * addr_address, addr_day, addr_mobile, addr_name and addr_night. inflate delegates to bind, which
 * checks them one at a time in that order and builds the instance only when all five are present.
 * The first absent one stops the checks and is named in a NullPointerException.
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

public final class ContentAddressCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrAddress;

  @NonNull
  public final TextView addrDay;

  @NonNull
  public final TextView addrMobile;

  @NonNull
  public final TextView addrName;

  @NonNull
  public final TextView addrNight;

  /**
   * Private; bind is the only caller, so all five TextViews arrive already null-checked.
   */
  private ContentAddressCardBinding(@NonNull LinearLayout rootView, @NonNull TextView addrAddress,
      @NonNull TextView addrDay, @NonNull TextView addrMobile, @NonNull TextView addrName,
      @NonNull TextView addrNight) {
    this.rootView = rootView;
    this.addrAddress = addrAddress;
    this.addrDay = addrDay;
    this.addrMobile = addrMobile;
    this.addrName = addrName;
    this.addrNight = addrNight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the card root itself; with attachToParent
   * true the parent must be non-null, because the root is then added to it.
   */
  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddressCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress so the error path can name it; for example, if addr_day and
    // addr_night are both missing, the loop stops at addr_day and the message names that ID.
    missingId: {
      id = R.id.addr_address;
      TextView addrAddress = ViewBindings.findChildViewById(rootView, id);
      if (addrAddress == null) {
        break missingId;
      }

      id = R.id.addr_day;
      TextView addrDay = ViewBindings.findChildViewById(rootView, id);
      if (addrDay == null) {
        break missingId;
      }

      id = R.id.addr_mobile;
      TextView addrMobile = ViewBindings.findChildViewById(rootView, id);
      if (addrMobile == null) {
        break missingId;
      }

      id = R.id.addr_name;
      TextView addrName = ViewBindings.findChildViewById(rootView, id);
      if (addrName == null) {
        break missingId;
      }

      id = R.id.addr_night;
      TextView addrNight = ViewBindings.findChildViewById(rootView, id);
      if (addrNight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a tree not rooted at a LinearLayout.
      return new ContentAddressCardBinding((LinearLayout) rootView, addrAddress, addrDay,
          addrMobile, addrName, addrNight);
    }
    // getResourceName gives the package:type/entry name of the failed ID, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
