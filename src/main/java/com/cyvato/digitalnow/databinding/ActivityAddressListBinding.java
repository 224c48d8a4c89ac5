/*
 * Binds the activity_address_list layout: a floating action button plus two included layouts, the
 * list content and the app bar, each wrapped in its own binding. inflate creates the views and
 * hands the root to bind. bind checks each ID in a fixed order, builds child bindings as it goes,
 * and throws on the first view it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvato.digitalnow.R;

/**
 * Built only through bind, because the constructor is private; every field is final and non-null
 * once built.
 */
public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the included content, not the raw included view.
   */
  @NonNull
  public final ContentAddressListBinding contentLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityAddressListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentAddressListBinding contentLayout, @NonNull FloatingActionButton fab,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fab = fab;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent (when given) only shapes the root's layout params.
    // Adding the root to the parent happens on the next lines.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // ContentAddressListBinding.bind runs before fab is looked up, so anything it throws comes
      // ahead of a missing-fab report.
      ContentAddressListBinding binding_contentLayout = ContentAddressListBinding.bind(contentLayout);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivityAddressListBinding((CoordinatorLayout) rootView, binding_contentLayout, fab,
          binding_toolbarLayout);
    }
    // Only a break reaches here; id still names the lookup that failed. For example, if
    // contentLayout and fab exist but toolbarLayout does not, the toolbarLayout ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
