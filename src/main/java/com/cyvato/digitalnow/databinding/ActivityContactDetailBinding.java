/*
 * Maps the activity_contact_detail layout, a LinearLayout root, to four TextViews, a RecyclerView
 * and the included app bar binding. Callers obtain an instance either from inflate, which creates
 * the view tree and calls bind, or from bind on an existing root. bind checks each child in turn
 * and throws NullPointerException naming the first ID it cannot find.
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

public final class ActivityContactDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView companyTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RecyclerView theRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView companyTextView,
      @NonNull TextView nameTextView, @NonNull RecyclerView theRecyclerView,
      @NonNull TextView titleTextView, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.companyTextView = companyTextView;
    this.nameTextView = nameTextView;
    this.theRecyclerView = theRecyclerView;
    this.titleTextView = titleTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the explicit addView below performs the attach, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id tracks the lookup in progress; if nameTextView and titleTextView are both absent, the
    // message names nameTextView, because it is checked first.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.companyTextView;
      TextView companyTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.theRecyclerView;
      RecyclerView theRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (theRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included app bar is bound separately and exposed as a ContentAppbarBinding field, not
      // as a View.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // Casting the root to LinearLayout happens last, after every child lookup has succeeded.
      return new ActivityContactDetailBinding((LinearLayout) rootView, addressTextView,
          companyTextView, nameTextView, theRecyclerView, titleTextView, binding_toolbarLayout);
    }
    // The resource name comes from the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
