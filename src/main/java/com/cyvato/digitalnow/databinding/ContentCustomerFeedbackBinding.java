/*
 * Binds the content_customer_feedback layout: a LinearLayout root holding an EditText and two
 * Buttons. Callers inflate it or pass an already inflated tree to bind. bind resolves cancel,
 * content and send in that order and builds the holder only after all three are found. If any is
 * absent, bind throws a NullPointerException carrying that view's resource name, so a layout edit
 * that drops or renames one of these IDs fails at bind time rather than later when the field is
 * used.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ContentCustomerFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customerCancel;

  @NonNull
  public final EditText customerContent;

  @NonNull
  public final Button customerSend;

  private ContentCustomerFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button customerCancel, @NonNull EditText customerContent,
      @NonNull Button customerSend) {
    this.rootView = rootView;
    this.customerCancel = customerCancel;
    this.customerContent = customerContent;
    this.customerSend = customerSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give root its layout params. Attachment happens in the next step,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_customer_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCustomerFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.customer_cancel;
      Button customerCancel = ViewBindings.findChildViewById(rootView, id);
      if (customerCancel == null) {
        break missingId;
      }

      id = R.id.customer_content;
      EditText customerContent = ViewBindings.findChildViewById(rootView, id);
      if (customerContent == null) {
        break missingId;
      }

      id = R.id.customer_send;
      Button customerSend = ViewBindings.findChildViewById(rootView, id);
      if (customerSend == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root surfaces as ClassCastException
      // after the three lookups succeed.
      return new ContentCustomerFeedbackBinding((LinearLayout) rootView, customerCancel,
          customerContent, customerSend);
    }
    // Example: if customer_cancel resolves but customer_content does not, bind breaks with id
    // equal to R.id.customer_content, and customer_send is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
