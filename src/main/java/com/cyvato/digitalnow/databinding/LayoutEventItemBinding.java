/*
 * Exposes the children of an event card, a CardView carrying a poster image and text views for
 * title, organizer, org, status, signup and intervals, as typed final fields. Callers inflate it
 * or bind an existing view; both paths end in bind, which resolves all nine children by id before
 * constructing the holder, so a holder never exists with a field unset.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutEventItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; this is the view a caller adds to a container when it
   * inflated with attachToParent false.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eventStatus;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView meetingInterval;

  @NonNull
  public final TextView org;

  @NonNull
  public final TextView organizer;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView signupInterval;

  @NonNull
  public final TextView title;

  private LayoutEventItemBinding(@NonNull CardView rootView, @NonNull TextView eventStatus,
      @NonNull TextView interval, @NonNull TextView meetingInterval, @NonNull TextView org,
      @NonNull TextView organizer, @NonNull ImageView poster, @NonNull TextView signup,
      @NonNull TextView signupInterval, @NonNull TextView title) {
    this.rootView = rootView;
    this.eventStatus = eventStatus;
    this.interval = interval;
    this.meetingInterval = meetingInterval;
    this.org = org;
    this.organizer = organizer;
    this.poster = poster;
    this.signup = signup;
    this.signupInterval = signupInterval;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the boolean only decides whether addView
    // runs, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.event_status;
      TextView eventStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventStatus == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.meeting_interval;
      TextView meetingInterval = ViewBindings.findChildViewById(rootView, id);
      if (meetingInterval == null) {
        break missingId;
      }

      id = R.id.org;
      TextView org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      id = R.id.organizer;
      TextView organizer = ViewBindings.findChildViewById(rootView, id);
      if (organizer == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.signup_interval;
      TextView signupInterval = ViewBindings.findChildViewById(rootView, id);
      if (signupInterval == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to CardView, throwing
      // ClassCastException if the layout's root has another type.
      return new LayoutEventItemBinding((CardView) rootView, eventStatus, interval, meetingInterval,
          org, organizer, poster, signup, signupInterval, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
