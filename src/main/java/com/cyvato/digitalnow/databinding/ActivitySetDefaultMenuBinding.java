/*
 * Gives typed access to the views of the activity_set_default_menu layout: two text views and a
 * toolbar section wrapped in its own nested binding. inflate creates the layout and passes its
 * root to bind. bind also accepts a root inflated elsewhere, and either returns the holder or
 * throws at the first required view it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivitySetDefaultMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView default1TextView;

  @NonNull
  public final TextView default2TextView;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivitySetDefaultMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView default1TextView, @NonNull TextView default2TextView,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.default1TextView = default1TextView;
    this.default2TextView = default2TextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDefaultMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDefaultMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root that bind needs. When
    // attachToParent is true the root is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_default_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDefaultMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks to the throw below with id still set.
    // So when default2TextView and toolbarLayout are both absent, only the id of default2TextView
    // is reported.
    missingId: {
      id = R.id.default1TextView;
      TextView default1TextView = ViewBindings.findChildViewById(rootView, id);
      if (default1TextView == null) {
        break missingId;
      }

      id = R.id.default2TextView;
      TextView default2TextView = ViewBindings.findChildViewById(rootView, id);
      if (default2TextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivitySetDefaultMenuBinding((LinearLayout) rootView, default1TextView,
          default2TextView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
