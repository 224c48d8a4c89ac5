/*
 * Gives typed access to the views of the activity_set_host layout: a host text field, a progress
 * bar and a toolbar section held as a nested binding. inflate builds the layout and routes its
 * root through bind. bind checks the three required children in order and throws with the resource
 * name of the first one it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivitySetHostBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout only after the lookups succeed, so passing a view
   * of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hostEditText;

  @NonNull
  public final ProgressBar theProgressBar;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivitySetHostBinding(@NonNull LinearLayout rootView, @NonNull EditText hostEditText,
      @NonNull ProgressBar theProgressBar, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.hostEditText = hostEditText;
    this.theProgressBar = theProgressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_host, parent, false);
    // The root is added by hand rather than through inflate's attach flag, because that flag makes
    // inflate return the parent instead of the new root. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hostEditText;
      EditText hostEditText = ViewBindings.findChildViewById(rootView, id);
      if (hostEditText == null) {
        break missingId;
      }

      id = R.id.theProgressBar;
      ProgressBar theProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (theProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Toolbar views are reached through this nested binding rather than through separate fields
      // of this class.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivitySetHostBinding((LinearLayout) rootView, hostEditText, theProgressBar,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
