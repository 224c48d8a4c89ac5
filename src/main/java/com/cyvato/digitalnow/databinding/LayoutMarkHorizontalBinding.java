/*
 * Gives typed access to a horizontal mark layout: a ConstraintLayout root with a TextSwitcher
 * named count, an ImageView named icon and a TextView named outline. Both inflate overloads create
 * the views from R.layout.layout_mark_horizontal and pass the root to bind. bind resolves the
 * three children and returns them with the root. A TextSwitcher's child views are not created by
 * this binding.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutMarkHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextSwitcher count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView outline;

  private LayoutMarkHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher count, @NonNull ImageView icon, @NonNull TextView outline) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.outline = outline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout parameters during inflation. addView does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mark_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is count, icon, outline. For example, if count and icon are found but
    // outline is not, id is left at R.id.outline and the exception names that entry.
    missingId: {
      id = R.id.count;
      TextSwitcher count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.outline;
      TextView outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new LayoutMarkHorizontalBinding((ConstraintLayout) rootView, count, icon, outline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
