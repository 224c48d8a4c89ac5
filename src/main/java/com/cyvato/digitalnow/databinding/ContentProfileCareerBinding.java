/*
 * Binds the content_profile_career layout: a LinearLayout root with a content TextView and a title
 * TextView. inflate builds the tree and calls bind. bind finds career_content and then
 * career_title, constructing the holder only when both exist and otherwise throwing a
 * NullPointerException naming the first missing ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ContentProfileCareerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView careerContent;

  @NonNull
  public final TextView careerTitle;

  private ContentProfileCareerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView careerContent, @NonNull TextView careerTitle) {
    this.rootView = rootView;
    this.careerContent = careerContent;
    this.careerTitle = careerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileCareerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. The separate addView attaches the root and fails on
    // a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_profile_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileCareerBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure message refers to the view that was not found.
    int id;
    missingId: {
      id = R.id.career_content;
      TextView careerContent = ViewBindings.findChildViewById(rootView, id);
      if (careerContent == null) {
        break missingId;
      }

      id = R.id.career_title;
      TextView careerTitle = ViewBindings.findChildViewById(rootView, id);
      if (careerTitle == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root of another type yields
      // ClassCastException instead.
      return new ContentProfileCareerBinding((LinearLayout) rootView, careerContent, careerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
