/*
 * Binds one new_collect_point_child_item view: a LinearLayout root holding a name text and an
 * image. bind looks up nameTextView before theImageView and throws a NullPointerException naming
 * the first missing id. inflate builds the view and passes it to bind.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Holds one stall item of new_collect_point_child_item: its picture and name.
 */
public final class NewCollectPointChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView theImageView;

  /**
   * Private; bind calls it only once both views are found, so neither field is null.
   */
  private NewCollectPointChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull ImageView theImageView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.theImageView = theImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCollectPointChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCollectPointChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false, which keeps the return
    // value on the new root. addView runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_collect_point_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCollectPointChildItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.theImageView;
      ImageView theImageView = ViewBindings.findChildViewById(rootView, id);
      if (theImageView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; otherwise ClassCastException is thrown here.
      return new NewCollectPointChildItemBinding((LinearLayout) rootView, nameTextView,
          theImageView);
    }
    // Example: with both views absent, id stays R.id.nameTextView, because the search stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
