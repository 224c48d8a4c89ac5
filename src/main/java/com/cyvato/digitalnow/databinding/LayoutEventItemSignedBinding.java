/*
 * Binds a CardView-rooted event card whose ten children are all TextViews, adding meeting time and
 * time fields beside the status, organizer, signup and interval texts. Both inflate paths hand the
 * new tree to bind, which resolves the ids once in a fixed order and throws naming the first one
 * absent; the resulting holder keeps those references unchanged for its lifetime.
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

public final class LayoutEventItemSignedBinding implements ViewBinding {
  /**
   * Private root reference; getRoot exposes it as a CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eventStatus;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView meetingInterval;

  /**
   * Distinct from meetingInterval: each is resolved from its own id, meeting_time and
   * meeting_interval, so both must exist in the layout.
   */
  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final TextView org;

  @NonNull
  public final TextView organizer;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView signupInterval;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private LayoutEventItemSignedBinding(@NonNull CardView rootView, @NonNull TextView eventStatus,
      @NonNull TextView interval, @NonNull TextView meetingInterval, @NonNull TextView meetingTime,
      @NonNull TextView org, @NonNull TextView organizer, @NonNull TextView signup,
      @NonNull TextView signupInterval, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.eventStatus = eventStatus;
    this.interval = interval;
    this.meetingInterval = meetingInterval;
    this.meetingTime = meetingTime;
    this.org = org;
    this.organizer = organizer;
    this.signup = signup;
    this.signupInterval = signupInterval;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventItemSignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventItemSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only for layout params;
    // attachment happens once, via addView, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_event_item_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventItemSignedBinding bind(@NonNull View rootView) {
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

      id = R.id.meeting_time;
      TextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutEventItemSignedBinding((CardView) rootView, eventStatus, interval,
          meetingInterval, meetingTime, org, organizer, signup, signupInterval, time, title);
    }
    // Converts the failing id into its resource name for the message, e.g. a missing time view
    // gives the fixed prefix followed by the resource name of R.id.time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
