/*
 * Gives typed handles to the change-password screen's views. inflate builds the layout and passes
 * its root to bind. bind finds each required child by ID, wraps the included app bar in
 * ContentAppbarBinding and stores everything in final fields. bind returns an instance only when
 * every lookup succeeds, so callers can read the public fields without null checks.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Handles for R.layout.activity_cyvato_change_password.
 */
public final class ActivityCyvatoChangePasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is any other type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included app bar's own binding rather than a raw View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ContentAppbarBinding include;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText oldPwd;

  @NonNull
  public final EditText pwd1;

  @NonNull
  public final EditText pwd2;

  @NonNull
  public final Button sendBtn;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * passed.
   */
  private ActivityCyvatoChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAppbarBinding include, @NonNull ProgressBar loading, @NonNull EditText oldPwd,
      @NonNull EditText pwd1, @NonNull EditText pwd2, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.include = include;
    this.loading = loading;
    this.oldPwd = oldPwd;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyvatoChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyvatoChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; the manual addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cyvato_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyvatoChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.include;
      // findChildViewById searches below the root, not the root itself. The lookups run in this
      // fixed order, so when several views are missing, the first one in this order is reported.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ContentAppbarBinding binding_include = ContentAppbarBinding.bind(include);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.pwd1;
      EditText pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      EditText pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new ActivityCyvatoChangePasswordBinding((LinearLayout) rootView, binding_include,
          loading, oldPwd, pwd1, pwd2, sendBtn);
    }
    // Example: if only pwd2 is absent, id still holds R.id.pwd2, and the message ends with a
    // resource name of the form package:id/pwd2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
