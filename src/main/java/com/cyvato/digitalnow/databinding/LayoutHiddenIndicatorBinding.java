/*
 * Gives typed access to a RelativeLayout root holding two text views, categoryMore and
 * categoryTitle. Both inflate overloads create the views from R.layout.layout_hidden_indicator and
 * pass the root to bind. bind finds each child by id and returns them with the root.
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

public final class LayoutHiddenIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryMore;

  @NonNull
  public final TextView categoryTitle;

  private LayoutHiddenIndicatorBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutHiddenIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiddenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation: the inflater only takes layout parameters from parent,
    // and addView does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_hidden_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHiddenIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // category_more is looked up before category_title. If both are absent, the exception names
    // category_more, because the first null lookup ends the block.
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

      // Runs only after both text views were found. The root must be a RelativeLayout for this
      // cast to succeed.
      return new LayoutHiddenIndicatorBinding((RelativeLayout) rootView, categoryMore,
          categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
