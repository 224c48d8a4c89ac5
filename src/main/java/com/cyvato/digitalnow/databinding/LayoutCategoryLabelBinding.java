/*
 * Wraps the category label layout, a RelativeLayout root with two TextViews, category_title and
 * category_more. inflate builds the tree and hands it to bind. bind finds both children by id,
 * checking category_more before category_title, then returns the holder or throws an exception
 * naming the missing id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutCategoryLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryMore;

  @NonNull
  public final TextView categoryTitle;

  /**
   * Private, so every instance comes through bind with both TextViews already found.
   */
  private LayoutCategoryLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryMore, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryMore = categoryMore;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets only the layout params from the layout file and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens in the next step;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_category_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // category_more is checked first, so when both are missing the message names category_more.
    missingId: {
      id = R.id.category_more;
      TextView categoryMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryMore == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new LayoutCategoryLabelBinding((RelativeLayout) rootView, categoryMore, categoryTitle);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
