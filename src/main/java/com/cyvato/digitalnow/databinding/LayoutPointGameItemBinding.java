/*
 * Binds the layout_point_game_item layout, a ConstraintLayout root containing a nested
 * ConstraintLayout background, two image views, a text view and eight Guideline views. Callers
 * reach it through inflate, which builds the view tree, or through bind on an existing root. bind
 * requires all twelve children, checking them in a fixed order, and builds the binding only when
 * every one is found; otherwise it throws, naming the first missing id. The Guideline fields are
 * exposed as plain references.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutPointGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline b1;

  @NonNull
  public final Guideline b2;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Guideline l1;

  @NonNull
  public final Guideline l2;

  @NonNull
  public final Guideline lt1;

  @NonNull
  public final ImageView number;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final Guideline r1;

  @NonNull
  public final Guideline r2;

  @NonNull
  public final ImageView stamp;

  @NonNull
  public final Guideline t2;

  /**
   * Private, so the only path to an instance is bind, after all twelve lookups have succeeded.
   */
  private LayoutPointGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline b1,
      @NonNull Guideline b2, @NonNull ConstraintLayout background, @NonNull Guideline l1,
      @NonNull Guideline l2, @NonNull Guideline lt1, @NonNull ImageView number,
      @NonNull TextView numberTextView, @NonNull Guideline r1, @NonNull Guideline r2,
      @NonNull ImageView stamp, @NonNull Guideline t2) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.background = background;
    this.l1 = l1;
    this.l2 = l2;
    this.lt1 = lt1;
    this.number = number;
    this.numberTextView = numberTextView;
    this.r1 = r1;
    this.r2 = r2;
    this.stamp = stamp;
    this.t2 = t2;
  }

  /**
   * Returns the outer ConstraintLayout, which is a different view from the background field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. A non-null parent contributes layout params, and
    // addView attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_point_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointGameItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break from any of the twelve checks leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.b1;
      Guideline b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      Guideline b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      // Unlike the root, background here is a separate ConstraintLayout found by id among the
      // root's descendants, so the layout must give a child the background id.
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.l1;
      Guideline l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      Guideline l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.lt1;
      Guideline lt1 = ViewBindings.findChildViewById(rootView, id);
      if (lt1 == null) {
        break missingId;
      }

      id = R.id.number;
      ImageView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.r1;
      Guideline r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      Guideline r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.stamp;
      ImageView stamp = ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = R.id.t2;
      Guideline t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      // All twelve views exist at this point. The cast succeeds only if the inflated root is a
      // ConstraintLayout.
      return new LayoutPointGameItemBinding((ConstraintLayout) rootView, b1, b2, background, l1, l2,
          lt1, number, numberTextView, r1, r2, stamp, t2);
    }
    // Lookups stop at the first failure. For example, if b1, b2, background and l1 are found but
    // l2 is not, id is R.id.l2, and its resource name is reported even if later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
