/*
 * Same shape as the spinner holder, but for layout_agenda_spinner_drop_down. The root is one
 * TextView, bind casts it without any id lookup, and text1 and getRoot both return that view.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvato.digitalnow.R;

public final class LayoutAgendaSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutAgendaSpinnerDropDownBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgendaSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes only the layout params written in the layout file and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgendaSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_agenda_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgendaSpinnerDropDownBinding bind(@NonNull View rootView) {
    // Null fails here with the message "rootView", before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new LayoutAgendaSpinnerDropDownBinding((TextView) rootView, text1);
  }
}
