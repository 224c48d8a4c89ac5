/*
 * Binds the dialog_add_shortcut layout: a LinearLayout root holding a TextInputLayout and an
 * EditText for the shortcut name. inflate creates the tree and calls bind. bind looks up
 * edit_name_parent and then shortcut_name, and builds the holder only when both are found. A
 * missing view ends binding with a NullPointerException naming its ID.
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

import com.google.android.material.textfield.TextInputLayout;
import com.cyvato.digitalnow.R;

public final class DialogAddShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editNameParent;

  @NonNull
  public final EditText shortcutName;

  private DialogAddShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editNameParent, @NonNull EditText shortcutName) {
    this.rootView = rootView;
    this.editNameParent = editNameParent;
    this.shortcutName = shortcutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is done explicitly below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddShortcutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view not found.
    // edit_name_parent is checked first, so it is the one reported when both are absent.
    int id;
    missingId: {
      id = R.id.edit_name_parent;
      TextInputLayout editNameParent = ViewBindings.findChildViewById(rootView, id);
      if (editNameParent == null) {
        break missingId;
      }

      id = R.id.shortcut_name;
      EditText shortcutName = ViewBindings.findChildViewById(rootView, id);
      if (shortcutName == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups succeed.
      return new DialogAddShortcutBinding((LinearLayout) rootView, editNameParent, shortcutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
