/*
 * Binds R.layout.fragment_your_preferences, rooted at a LinearLayout, to two TextViews, a
 * FrameLayout, a nested LinearLayout and an ImageView. bind looks them up by id in a fixed order,
 * taking one id from the platform's android.R instead of the app's R. It builds the binding only
 * when all five are found. inflate inflates the layout detached, attaches it when asked, and
 * passes the root to bind. A missing view ends in a NullPointerException naming its id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class FragmentYourPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout passwordChangeLayout;

  @NonNull
  public final ImageView peopleImageView;

  private FragmentYourPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull FrameLayout listContainer,
      @NonNull TextView nameTextView, @NonNull LinearLayout passwordChangeLayout,
      @NonNull ImageView peopleImageView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.listContainer = listContainer;
    this.nameTextView = nameTextView;
    this.passwordChangeLayout = passwordChangeLayout;
    this.peopleImageView = peopleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYourPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the root detached so that inflate returns it. A parent, when given, only supplies
    // layout params until addView.
    View root = inflater.inflate(R.layout.fragment_your_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourPreferencesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // This id belongs to the android package rather than the app's R, so the layout must declare
      // the FrameLayout under the platform id. If it is absent, getResourceName yields
      // "android:id/list_container".
      id = android.R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.passwordChangeLayout;
      LinearLayout passwordChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeLayout == null) {
        break missingId;
      }

      id = R.id.peopleImageView;
      ImageView peopleImageView = ViewBindings.findChildViewById(rootView, id);
      if (peopleImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it happens only
      // after all five lookups succeed.
      return new FragmentYourPreferencesBinding((LinearLayout) rootView, categoryTextView,
          listContainer, nameTextView, passwordChangeLayout, peopleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
