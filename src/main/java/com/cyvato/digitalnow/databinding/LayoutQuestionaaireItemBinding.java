/*
 * Binds the layout_questionaaire_item layout, a CardView root with a status text view and a title
 * text view. inflate builds the tree and passes it to bind, which requires both views and throws,
 * naming the first missing one.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutQuestionaaireItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView title;

  private LayoutQuestionaaireItemBinding(@NonNull CardView rootView,
      @NonNull TextView statusTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.statusTextView = statusTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionaaireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionaaireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the view is attached at most once, by addView below. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_questionaaire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionaaireItemBinding bind(@NonNull View rootView) {
    int id;
    // statusTextView is looked up before title, so if both are absent the error names
    // statusTextView.
    missingId: {
      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new LayoutQuestionaaireItemBinding((CardView) rootView, statusTextView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
