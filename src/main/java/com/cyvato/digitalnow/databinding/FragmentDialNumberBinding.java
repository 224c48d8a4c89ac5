/*
 * Wraps an inflated R.layout.fragment_dial_number, whose root is a LinearLayout, and holds typed
 * references to its sixteen named child views so callers need not look them up again. An instance
 * comes either from inflate, which inflates the layout and passes its root to bind, or from
 * calling bind on a view that is already inflated. bind looks up each child by id in a fixed
 * order. It then builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it could not find. Every field is final and refers to a
 * view inside getRoot().
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Instances cannot change after creation: every field is final and set once, and only bind can
 * create one because the constructor is private.
 */
public final class FragmentDialNumberBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addContactButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button callButton;

  @NonNull
  public final LinearLayout functionLayout;

  /**
   * numberButton0 through numberButton9 each hold the Button bound under the R.id of the same
   * name.
   */
  @NonNull
  public final Button numberButton0;

  @NonNull
  public final Button numberButton1;

  @NonNull
  public final Button numberButton2;

  @NonNull
  public final Button numberButton3;

  @NonNull
  public final Button numberButton4;

  @NonNull
  public final Button numberButton5;

  @NonNull
  public final Button numberButton6;

  @NonNull
  public final Button numberButton7;

  @NonNull
  public final Button numberButton8;

  @NonNull
  public final Button numberButton9;

  @NonNull
  public final RelativeLayout showLayout;

  @NonNull
  public final TextView showTextView;

  private FragmentDialNumberBinding(@NonNull LinearLayout rootView, @NonNull Button addContactButton,
      @NonNull Button backButton, @NonNull Button callButton, @NonNull LinearLayout functionLayout,
      @NonNull Button numberButton0, @NonNull Button numberButton1, @NonNull Button numberButton2,
      @NonNull Button numberButton3, @NonNull Button numberButton4, @NonNull Button numberButton5,
      @NonNull Button numberButton6, @NonNull Button numberButton7, @NonNull Button numberButton8,
      @NonNull Button numberButton9, @NonNull RelativeLayout showLayout,
      @NonNull TextView showTextView) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.backButton = backButton;
    this.callButton = callButton;
    this.functionLayout = functionLayout;
    this.numberButton0 = numberButton0;
    this.numberButton1 = numberButton1;
    this.numberButton2 = numberButton2;
    this.numberButton3 = numberButton3;
    this.numberButton4 = numberButton4;
    this.numberButton5 = numberButton5;
    this.numberButton6 = numberButton6;
    this.numberButton7 = numberButton7;
    this.numberButton8 = numberButton8;
    this.numberButton9 = numberButton9;
    this.showLayout = showLayout;
    this.showTextView = showTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked to attach. The parent still
    // supplies layout params, but inflate then returns the layout's own root instead of the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_dial_number, parent, false);
    // When attaching, parent must be non-null. The inflate(inflater) overload never takes this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // the code after the block turns it into a name.
    missingId: {
      id = R.id.addContactButton;
      Button addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.functionLayout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.numberButton0;
      Button numberButton0 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton0 == null) {
        break missingId;
      }

      id = R.id.numberButton1;
      Button numberButton1 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton1 == null) {
        break missingId;
      }

      id = R.id.numberButton2;
      Button numberButton2 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton2 == null) {
        break missingId;
      }

      id = R.id.numberButton3;
      Button numberButton3 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton3 == null) {
        break missingId;
      }

      id = R.id.numberButton4;
      Button numberButton4 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton4 == null) {
        break missingId;
      }

      id = R.id.numberButton5;
      Button numberButton5 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton5 == null) {
        break missingId;
      }

      id = R.id.numberButton6;
      Button numberButton6 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton6 == null) {
        break missingId;
      }

      id = R.id.numberButton7;
      Button numberButton7 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton7 == null) {
        break missingId;
      }

      id = R.id.numberButton8;
      Button numberButton8 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton8 == null) {
        break missingId;
      }

      id = R.id.numberButton9;
      Button numberButton9 = ViewBindings.findChildViewById(rootView, id);
      if (numberButton9 == null) {
        break missingId;
      }

      id = R.id.showLayout;
      RelativeLayout showLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.showTextView;
      TextView showTextView = ViewBindings.findChildViewById(rootView, id);
      if (showTextView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new FragmentDialNumberBinding((LinearLayout) rootView, addContactButton, backButton,
          callButton, functionLayout, numberButton0, numberButton1, numberButton2, numberButton3,
          numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9,
          showLayout, showTextView);
    }
    // getResourceName yields "package:type/entry", e.g. "com.cyvato.digitalnow:id/callButton" when
    // the call button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. For example, with both backButton
    // and callButton absent, the message names backButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
