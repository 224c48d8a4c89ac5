/*
 * Gives typed access to the views of the activity_smart_call_setting layout: an extension label,
 * two text fields, a switch and a toolbar section held as a nested binding. inflate creates the
 * layout and routes its root through bind, and bind can also take a root inflated elsewhere. bind
 * checks the five required children in a fixed order and throws, with the resource name, at the
 * first one it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivitySmartCallSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extensionTextView;

  @NonNull
  public final EditText mvpnEditText;

  @NonNull
  public final Switch mvpnSwitch;

  @NonNull
  public final EditText numberEditText;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivitySmartCallSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView extensionTextView, @NonNull EditText mvpnEditText,
      @NonNull Switch mvpnSwitch, @NonNull EditText numberEditText,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.extensionTextView = extensionTextView;
    this.mvpnEditText = mvpnEditText;
    this.mvpnSwitch = mvpnSwitch;
    this.numberEditText = numberEditText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Inflating unattached keeps the returned view as the new
    // root, and adding it below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_call_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCallSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field order, and the first null breaks straight to the throw. So with
    // mvpnSwitch and numberEditText both absent, only the id of mvpnSwitch reaches the exception.
    missingId: {
      id = R.id.extensionTextView;
      TextView extensionTextView = ViewBindings.findChildViewById(rootView, id);
      if (extensionTextView == null) {
        break missingId;
      }

      id = R.id.mvpnEditText;
      EditText mvpnEditText = ViewBindings.findChildViewById(rootView, id);
      if (mvpnEditText == null) {
        break missingId;
      }

      id = R.id.mvpnSwitch;
      Switch mvpnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mvpnSwitch == null) {
        break missingId;
      }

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
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // This line is reached only after all five lookups returned views, so every argument is
      // non-null. The root cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivitySmartCallSettingBinding((LinearLayout) rootView, extensionTextView,
          mvpnEditText, mvpnSwitch, numberEditText, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
