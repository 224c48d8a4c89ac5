/*
 * Binds a layout whose root is itself the only view, a TextView label, so there are no child
 * lookups that can fail. bind casts the root and stores it twice, as rootView and as label, which
 * therefore always refer to the same object.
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

public final class LayoutEventsUrlAttachedLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private LayoutEventsUrlAttachedLabelBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventsUrlAttachedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventsUrlAttachedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_events_url_attached_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventsUrlAttachedLabelBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, and casting null would succeed and yield a
    // binding holding null, so this check rejects it up front with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView label = (TextView) rootView;

    return new LayoutEventsUrlAttachedLabelBinding((TextView) rootView, label);
  }
}
