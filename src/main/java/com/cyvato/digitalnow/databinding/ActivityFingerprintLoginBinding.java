/*
 * Binds the activity_fingerprint_login layout the same way. bind checks four IDs in order and
 * wraps the include4 sub-layout in a ContentAppbarBinding. It builds the instance only when all
 * four are present, and otherwise throws with the name of the first missing ID. Both inflate
 * overloads reach bind with a root that was inflated detached and attached afterwards only if
 * asked.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityFingerprintLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, which is the root type this layout must have for
   * the cast in bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ContentAppbarBinding include4;

  @NonNull
  public final ProgressBar pg;

  @NonNull
  public final CheckBox theCheckBox;

  /**
   * Private, so each instance comes from bind with every reference already checked for null.
   */
  private ActivityFingerprintLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emailTextView, @NonNull ContentAppbarBinding include4,
      @NonNull ProgressBar pg, @NonNull CheckBox theCheckBox) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.include4 = include4;
    this.pg = pg;
    this.theCheckBox = theCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprint_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      // The included view is bound before pg is looked up, so a failure inside
      // ContentAppbarBinding.bind propagates ahead of the checks on pg and theCheckBox.
      ContentAppbarBinding binding_include4 = ContentAppbarBinding.bind(include4);

      id = R.id.pg;
      ProgressBar pg = ViewBindings.findChildViewById(rootView, id);
      if (pg == null) {
        break missingId;
      }

      id = R.id.theCheckBox;
      CheckBox theCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (theCheckBox == null) {
        break missingId;
      }

      return new ActivityFingerprintLoginBinding((RelativeLayout) rootView, emailTextView,
          binding_include4, pg, theCheckBox);
    }
    // The String variable can share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
