/*
 * Binds the conference item layout: a LinearLayout root holding two TextViews and an ImageView.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves the three children
 * by id beneath the root and builds the instance through the private constructor. Any child that
 * cannot be found ends bind with a NullPointerException that carries that child's resource name.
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

public final class LayoutConferenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conferenceName;

  @NonNull
  public final ImageView conferencePicture;

  @NonNull
  public final TextView subTitle;

  /**
   * Private; bind is the only caller, once all three views are found.
   */
  private LayoutConferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conferenceName, @NonNull ImageView conferencePicture,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.conferenceName = conferenceName;
    this.conferencePicture = conferencePicture;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent for LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the addView below does the attaching; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_conference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConferenceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked in the order conferenceName, conferencePicture, subTitle; a layout lacking both the
    // picture and subTitle reports conferencePicture.
    missingId: {
      id = R.id.conferenceName;
      TextView conferenceName = ViewBindings.findChildViewById(rootView, id);
      if (conferenceName == null) {
        break missingId;
      }

      id = R.id.conferencePicture;
      ImageView conferencePicture = ViewBindings.findChildViewById(rootView, id);
      if (conferencePicture == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; a different root type throws a
      // ClassCastException.
      return new LayoutConferenceItemBinding((LinearLayout) rootView, conferenceName,
          conferencePicture, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
