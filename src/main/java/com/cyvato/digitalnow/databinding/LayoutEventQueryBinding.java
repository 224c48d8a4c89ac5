/*
 * Binds a small query form: a LinearLayout holding an EditText for input and a Button to submit
 * it. inflate builds the tree and bind looks up the two children, returning a holder or throwing
 * when either id is absent.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutEventQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText queryTxt;

  @NonNull
  public final Button submit;

  private LayoutEventQueryBinding(@NonNull LinearLayout rootView, @NonNull EditText queryTxt,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.queryTxt = queryTxt;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; addView below attaches only when requested,
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_event_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventQueryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // query_txt is checked before submit, so if both are missing the message names query_txt.
      id = R.id.query_txt;
      EditText queryTxt = ViewBindings.findChildViewById(rootView, id);
      if (queryTxt == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Root must be a LinearLayout; another root type raises ClassCastException even though both
      // children were found.
      return new LayoutEventQueryBinding((LinearLayout) rootView, queryTxt, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
