/*
 * Builds a typed view holder for the sign-up screen. Both inflate overloads create the layout and
 * end in bind, which resolves seven children by ID in a fixed order. The toolbarLayout include is
 * resolved last and wrapped in ContentAppbarBinding. The private constructor runs only once every
 * view is found; a missing one ends in an exception naming its ID.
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
 * Handles for R.layout.activity_cyvato_sign_up. loginBtn is the sign-up button.
 */
public final class ActivityCyvatoSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final ProgressBar pg;

  /**
   * The binding of the included app bar, not the included View itself.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityCyvatoSignUpBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull EditText email, @NonNull Button loginBtn, @NonNull EditText password,
      @NonNull EditText password2, @NonNull ProgressBar pg,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.account = account;
    this.email = email;
    this.loginBtn = loginBtn;
    this.password = password;
    this.password2 = password2;
    this.pg = pg;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyvatoSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root keeps no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyvatoSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching is done by hand below and needs
    // a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cyvato_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyvatoSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.account;
      // Each lookup searches the root's descendants. On the first null, the loop leaves the
      // labelled block with id still set to that view's ID.
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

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

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.pg;
      ProgressBar pg = ViewBindings.findChildViewById(rootView, id);
      if (pg == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only after the other six views are found, so the include is bound last.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivityCyvatoSignUpBinding((LinearLayout) rootView, account, email, loginBtn,
          password, password2, pg, binding_toolbarLayout);
    }
    // For example, a layout with no password2 view gives a message ending in id/password2. No
    // partly built binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
