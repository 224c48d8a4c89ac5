/*
 * Holds typed, final references to the views of the activity_request_reset layout, whose root is a
 * RelativeLayout. Inflation builds the tree and passes it to bind. bind looks up the email field,
 * the included app bar, the loading bar and the login button in that order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvato.digitalnow.R;

public final class ActivityRequestResetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText email;

  /**
   * Binding for the included app bar layout, reached through its own fields.
   */
  @NonNull
  public final ContentAppbarBinding include;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loginBtn;

  private ActivityRequestResetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText email, @NonNull ContentAppbarBinding include,
      @NonNull ProgressBar loading, @NonNull TextView loginBtn) {
    this.rootView = rootView;
    this.email = email;
    this.include = include;
    this.loading = loading;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies only layout parameters; the root is attached separately, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_request_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestResetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped after its null check, so the inner bind always receives a found view.
      ContentAppbarBinding binding_include = ContentAppbarBinding.bind(include);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityRequestResetBinding((RelativeLayout) rootView, email, binding_include,
          loading, loginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
