/*
 * Binds the activity_point_transfer_term_of_uses layout: a CheckBox, a Button and a TextView under
 * a LinearLayout root. inflate builds the tree, and bind resolves the three ids in order. bind
 * builds the binding when all three are present; otherwise it throws a NullPointerException with
 * the first missing id's resource name.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityPointTransferTermOfUsesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a reference; this class reads no checked state and sets no listeners, so any link between
   * the box and the button lies outside it.
   */
  @NonNull
  public final CheckBox termsAccepted;

  @NonNull
  public final Button termsAcceptedBtn;

  @NonNull
  public final TextView termsWord;

  private ActivityPointTransferTermOfUsesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox termsAccepted, @NonNull Button termsAcceptedBtn,
      @NonNull TextView termsWord) {
    this.rootView = rootView;
    this.termsAccepted = termsAccepted;
    this.termsAcceptedBtn = termsAcceptedBtn;
    this.termsWord = termsWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointTransferTermOfUsesBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointTransferTermOfUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams and inflate returns the layout's
    // own root; attaching, which requires a non-null parent, happens just below.
    View root = inflater.inflate(R.layout.activity_point_transfer_term_of_uses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointTransferTermOfUsesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // With three lookups, either all are found and a binding is returned, or id stops at the first
    // failure, e.g. R.id.terms_accepted_btn if only the CheckBox is present.
    missingId: {
      id = R.id.terms_accepted;
      CheckBox termsAccepted = ViewBindings.findChildViewById(rootView, id);
      if (termsAccepted == null) {
        break missingId;
      }

      id = R.id.terms_accepted_btn;
      Button termsAcceptedBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptedBtn == null) {
        break missingId;
      }

      id = R.id.terms_word;
      TextView termsWord = ViewBindings.findChildViewById(rootView, id);
      if (termsWord == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityPointTransferTermOfUsesBinding((LinearLayout) rootView, termsAccepted,
          termsAcceptedBtn, termsWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
