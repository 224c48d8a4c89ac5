/*
 * Wraps the activity_reply_input_text layout, whose only bound view is its CoordinatorLayout root,
 * so bind needs no child lookups and cannot report a missing ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.digitalnow.R;

public final class ActivityReplyInputTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout activity;

  private ActivityReplyInputTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activity) {
    this.rootView = rootView;
    this.activity = activity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_reply_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyInputTextBinding bind(@NonNull View rootView) {
    // This explicit check stands in for lookups that would otherwise fail first; a root that is
    // not a CoordinatorLayout throws ClassCastException on the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout activity = (CoordinatorLayout) rootView;

    return new ActivityReplyInputTextBinding((CoordinatorLayout) rootView, activity);
  }
}
