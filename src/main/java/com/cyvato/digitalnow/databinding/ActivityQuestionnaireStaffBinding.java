/*
 * Holds typed, final references to the views of the activity_questionnaire_staff layout. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by ID and wraps the two included sublayouts in their own binding objects. It throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ActivityQuestionnaireStaffBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final ProgressBar pg;

  /**
   * A binding for the included staff item sublayout rather than a raw view.
   */
  @NonNull
  public final LayoutQuestionnaireStaffItemBinding staffLayout;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityQuestionnaireStaffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnSubmit, @NonNull TextInputEditText code, @NonNull ProgressBar pg,
      @NonNull LayoutQuestionnaireStaffItemBinding staffLayout,
      @NonNull ViewSwitcher switcher, @NonNull ContentAppbarBinding toolbarLayout) {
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
  public static ActivityQuestionnaireStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_questionnaire_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireStaffBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before looking it up, so a break leaves id on the first missing
    // view in lookup order.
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
      // Included layouts are found as plain views and then wrapped by their own binding's bind.
      LayoutQuestionnaireStaffItemBinding binding_staffLayout = LayoutQuestionnaireStaffItemBinding.bind(staffLayout);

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

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityQuestionnaireStaffBinding((CoordinatorLayout) rootView, btnSubmit, code,
          pg, binding_staffLayout, switcher, binding_toolbarLayout);
    }
    // Reached only through break; for example, a missing pg gives a message ending in the resource
    // name for R.id.pg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
