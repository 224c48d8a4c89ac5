/*
 * Binds the add-contact dialog layout: a LinearLayout root with a single EditText. inflate
 * produces the tree and hands it to bind. bind finds the EditText by id and returns a new
 * instance, or throws a NullPointerException naming the id when it is missing.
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

public final class LayoutDialogAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEditText;

  /**
   * Only bind calls this, so nameEditText is never null in a built instance.
   */
  private LayoutDialogAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameEditText) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams at this point; addView attaches it, and a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new LayoutDialogAddContactBinding((LinearLayout) rootView, nameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
