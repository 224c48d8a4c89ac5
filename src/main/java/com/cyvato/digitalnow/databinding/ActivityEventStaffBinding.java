/*
 * Ties the activity_event_staff layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds each required child by ID, wraps the two included sub-layouts in their
 * own binding classes and passes everything to the private constructor. The fields are final, so
 * an instance stays tied to the one tree it was bound to.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvato.digitalnow.R;

public final class ActivityEventStaffBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final ProgressBar pg;

  /**
   * A binding for the included layout rather than a raw view, so its children are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutEventForStaffItemBinding staffLayout;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityEventStaffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnSubmit, @NonNull TextInputEditText code, @NonNull ProgressBar pg,
      @NonNull LayoutEventForStaffItemBinding staffLayout, @NonNull ViewSwitcher switcher,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.code = code;
    this.pg = pg;
    this.staffLayout = staffLayout;
    this.switcher = switcher;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout parameters. Attaching is done
    // by hand below, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_event_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventStaffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    // id always holds the lookup being tried, so the error names the first view in this order that
    // is missing. If btn_submit is found but code is not, the error names code and no later view
    // is checked.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.pg;
      ProgressBar pg = ViewBindings.findChildViewById(rootView, id);
      if (pg == null) {
        break missingId;
      }

      id = R.id.staffLayout;
      View staffLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffLayout == null) {
        break missingId;
      }
      LayoutEventForStaffItemBinding binding_staffLayout = LayoutEventForStaffItemBinding.bind(staffLayout);

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // The layout's root element must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityEventStaffBinding((CoordinatorLayout) rootView, btnSubmit, code, pg,
          binding_staffLayout, switcher, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
