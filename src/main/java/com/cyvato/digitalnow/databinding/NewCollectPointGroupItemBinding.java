/*
 * Binds one new_collect_point_group_item row: a LinearLayout root with two texts and a nested
 * RecyclerView. inflate builds the row and calls bind, which finds nameTextView, pointTextView and
 * recycler in that order. bind returns a binding only when all three exist; otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Holds one stall row of new_collect_point_group_item: its name, its stamp progress and the
 * grid of its items.
 */
public final class NewCollectPointGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pointTextView;

  /**
   * A nested list inside the row; this binding only exposes it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private NewCollectPointGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull TextView pointTextView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.pointTextView = pointTextView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCollectPointGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCollectPointGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself, while a non-null parent supplies its
    // layout params. When attachToParent is true, that parent is needed for addView.
    View root = inflater.inflate(R.layout.new_collect_point_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCollectPointGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pointTextView;
      TextView pointTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTextView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new NewCollectPointGroupItemBinding((LinearLayout) rootView, nameTextView,
          pointTextView, recycler);
    }
    // Example: a row with both texts but no list reports R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
