/*
 * Gives typed access to the two text views of the activity_return_info layout, serviceMail and
 * servicePhone, below a CoordinatorLayout root. bind checks them in that order. On the first
 * missing one it throws a NullPointerException carrying that view's resource name.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityReturnInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView serviceMail;

  @NonNull
  public final TextView servicePhone;

  private ActivityReturnInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView serviceMail, @NonNull TextView servicePhone) {
    this.rootView = rootView;
    this.serviceMail = serviceMail;
    this.servicePhone = servicePhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attaching, when asked for, goes through addView on a parent that
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_return_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: if both views are absent, only service_mail is
    // named.
    missingId: {
      id = R.id.service_mail;
      TextView serviceMail = ViewBindings.findChildViewById(rootView, id);
      if (serviceMail == null) {
        break missingId;
      }

      id = R.id.service_phone;
      TextView servicePhone = ViewBindings.findChildViewById(rootView, id);
      if (servicePhone == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; a different root type throws ClassCastException.
      return new ActivityReturnInfoBinding((CoordinatorLayout) rootView, serviceMail, servicePhone);
    }
    // Only reached by break, with id still holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
