/*
 * Gives typed access to the numberEditText field and the included app bar of the
 * activity_service_call layout, under a LinearLayout root. bind looks both up by ID, the field
 * first, and throws a NullPointerException with the resource name of the first one missing.
 * Otherwise it wraps the include in its own binding and returns a binding whose fields are all
 * set.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityServiceCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText numberEditText;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityServiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull EditText numberEditText, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.numberEditText = numberEditText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_service_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCallBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view.
    missingId: {
      id = R.id.numberEditText;
      EditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The raw include view is wrapped only once it has been found.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityServiceCallBinding((LinearLayout) rootView, numberEditText,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
