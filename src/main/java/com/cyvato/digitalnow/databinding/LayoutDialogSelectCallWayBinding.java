/*
 * Binds the select-call-way dialog layout: a LinearLayout root with four LinearLayout sections and
 * a TextView. The inflate overloads build the tree and hand its root to bind. bind resolves the
 * five children by id beneath the root and passes them to the private constructor. A missing child
 * makes bind throw a NullPointerException naming the first id it failed to find, so a returned
 * instance has no null fields.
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

public final class LayoutDialogSelectCallWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final LinearLayout phoneCallLayout;

  @NonNull
  public final LinearLayout smartCallLayout;

  /**
   * Private, so bind, after all five lookups succeed, is the only way to get an instance.
   */
  private LayoutDialogSelectCallWayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout numberLayout,
      @NonNull TextView numberTextView, @NonNull LinearLayout phoneCallLayout,
      @NonNull LinearLayout smartCallLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.numberLayout = numberLayout;
    this.numberTextView = numberTextView;
    this.phoneCallLayout = phoneCallLayout;
    this.smartCallLayout = smartCallLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSelectCallWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and its layout_ attributes
    // are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSelectCallWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only LayoutParams; attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_select_call_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSelectCallWayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run cancelLayout, numberLayout, numberTextView, phoneCallLayout,
    // smartCallLayout; if numberTextView and smartCallLayout are both missing, the message names
    // numberTextView.
    missingId: {
      id = R.id.cancelLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.phoneCallLayout;
      LinearLayout phoneCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallLayout == null) {
        break missingId;
      }

      id = R.id.smartCallLayout;
      LinearLayout smartCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartCallLayout == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a different root type throws a ClassCastException.
      return new LayoutDialogSelectCallWayBinding((LinearLayout) rootView, cancelLayout,
          numberLayout, numberTextView, phoneCallLayout, smartCallLayout);
    }
    // The resource name of the failing id is put into the message, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
