/*
 * Holds typed handles to a sponsor detail screen's views. inflate creates the layout and delegates
 * to bind. bind resolves six children by ID in a fixed order, wrapping the toolbarLayout include
 * in ContentAppbarBinding. The private constructor runs only after every view is found. Any
 * missing view ends bind with an exception naming its resource.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Handles for R.layout.activity_sponsor: the sponsor's icon, name, information, telephone and
 * website, and the app bar include.
 */
public final class ActivitySponsorBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to CoordinatorLayout; a different root type throws a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tel;

  /**
   * The included app bar's binding, not the raw View returned by the lookup.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  @NonNull
  public final TextView website;

  private ActivitySponsorBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView icon,
      @NonNull TextView information, @NonNull TextView name, @NonNull TextView tel,
      @NonNull ContentAppbarBinding toolbarLayout, @NonNull TextView website) {
    this.rootView = rootView;
    this.icon = icon;
    this.information = information;
    this.name = name;
    this.tel = tel;
    this.toolbarLayout = toolbarLayout;
    this.website = website;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The addView step then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      // Lookups search the root's descendants. The first null in this order stops the search and
      // is the ID reported.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Bound before website is looked up, so a missing website view discards this binding and
      // throws.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      return new ActivitySponsorBinding((CoordinatorLayout) rootView, icon, information, name, tel,
          binding_toolbarLayout, website);
    }
    // Example: a layout with no tel view throws with a message ending in id/tel, and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
