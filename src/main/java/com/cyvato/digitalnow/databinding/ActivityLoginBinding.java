/*
 * Binds the account login screen's views to typed fields. inflate creates the layout, then bind
 * resolves eight children by ID in a fixed order. The include4 app bar is wrapped in
 * ContentAppbarBinding partway through. Construction happens only after every lookup succeeds;
 * otherwise bind throws with the missing view's resource name.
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
 * Handles for R.layout.activity_login, the account login screen. signup wraps signupBtn and is
 * shown only when the server allows registration.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fingerprintLayout;

  /**
   * A public EditText field named id. Inside bind, the same name belongs to the int holding the
   * current lookup ID.
   */
  @NonNull
  public final EditText id;

  /**
   * A binding for the included app bar, not the raw included View.
   */
  @NonNull
  public final ContentAppbarBinding include4;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar pg;

  @NonNull
  public final LinearLayout signup;

  @NonNull
  public final Button signupBtn;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintLayout, @NonNull EditText id,
      @NonNull ContentAppbarBinding include4, @NonNull Button loginBtn, @NonNull EditText password,
      @NonNull ProgressBar pg, @NonNull LinearLayout signup, @NonNull Button signupBtn) {
    this.rootView = rootView;
    this.fingerprintLayout = fingerprintLayout;
    this.id = id;
    this.include4 = include4;
    this.loginBtn = loginBtn;
    this.password = password;
    this.pg = pg;
    this.signup = signup;
    this.signupBtn = signupBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but does not attach, so the parent only supplies layout params;
    // the addView step then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.fingerprintLayout;
      // Lookups search the root's descendants, not the root. Their order decides which ID is
      // reported when more than one view is missing.
      LinearLayout fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }

      id = R.id.id;
      // Named apart from the int id that holds the id being looked up.
      EditText idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      // Runs before the four lookups that follow, so if one of those then fails, this binding is
      // built and thrown away before the exception.
      ContentAppbarBinding binding_include4 = ContentAppbarBinding.bind(include4);

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pg;
      ProgressBar pg = ViewBindings.findChildViewById(rootView, id);
      if (pg == null) {
        break missingId;
      }

      id = R.id.signup;
      LinearLayout signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.signup_btn;
      Button signupBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupBtn == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, fingerprintLayout, idView,
          binding_include4, loginBtn, password, pg, signup, signupBtn);
    }
    // Example: with signup_btn absent, id holds R.id.signup_btn and the message ends in
    // id/signup_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
