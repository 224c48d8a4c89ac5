/*
 * Binds the activity_ask_customer_service layout: two text inputs and a type spinner under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind finds each view
 * by ID in a fixed order and throws on the first one missing.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * The constructor is private, so only bind (directly or through inflate) produces instances.
 */
public final class ActivityAskCustomerServiceBinding implements ViewBinding {
  /**
   * Held as LinearLayout so getRoot can return it without widening; bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both inputs are plain EditText fields; askEmail and askPhone share a type, so the
   * constructor's order keeps them apart.
   */
  @NonNull
  public final EditText askEmail;

  @NonNull
  public final EditText askPhone;

  @NonNull
  public final Spinner askTypeSpinner;

  private ActivityAskCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText askEmail, @NonNull EditText askPhone, @NonNull Spinner askTypeSpinner) {
    this.rootView = rootView;
    this.askEmail = askEmail;
    this.askPhone = askPhone;
    this.askTypeSpinner = askTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, because attachToRoot is false;
    // attachment follows.
    View root = inflater.inflate(R.layout.activity_ask_customer_service, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskCustomerServiceBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ask_email;
      EditText askEmail = ViewBindings.findChildViewById(rootView, id);
      if (askEmail == null) {
        break missingId;
      }

      id = R.id.ask_phone;
      EditText askPhone = ViewBindings.findChildViewById(rootView, id);
      if (askPhone == null) {
        break missingId;
      }

      id = R.id.ask_type_spinner;
      Spinner askTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (askTypeSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAskCustomerServiceBinding((LinearLayout) rootView, askEmail, askPhone,
          askTypeSpinner);
    }
    // The name has the form package:id/entry, e.g. "com.cyvato.digitalnow:id/ask_phone".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ask_email and ask_phone exist but ask_type_spinner does not, id still holds
    // the spinner's ID and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
