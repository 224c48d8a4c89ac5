/*
 * Holds the views of a staff event card whose root is a CardView: an icon plus text fields for
 * name, host, organizer, location, meeting time and deadline, and three title labels. inflate
 * creates the view tree and hands it to bind, which resolves every child id in a fixed order and
 * throws on the first one absent. The eventCardForStaff field is not looked up; it is the root
 * card itself, so it and getRoot return the same object.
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

public final class LayoutEventForStaffItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final CardView eventCardForStaff;

  @NonNull
  public final TextView host;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView meetingtime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organizer;

  @NonNull
  public final TextView titleDeadline;

  @NonNull
  public final TextView titleLocation;

  @NonNull
  public final TextView titleMeetingtime;

  private LayoutEventForStaffItemBinding(@NonNull CardView rootView, @NonNull TextView deadline,
      @NonNull CardView eventCardForStaff, @NonNull TextView host, @NonNull ImageView icon,
      @NonNull TextView location, @NonNull TextView meetingtime, @NonNull TextView name,
      @NonNull TextView organizer, @NonNull TextView titleDeadline,
      @NonNull TextView titleLocation, @NonNull TextView titleMeetingtime) {
    this.rootView = rootView;
    this.deadline = deadline;
    this.eventCardForStaff = eventCardForStaff;
    this.host = host;
    this.icon = icon;
    this.location = location;
    this.meetingtime = meetingtime;
    this.name = name;
    this.organizer = organizer;
    this.titleDeadline = titleDeadline;
    this.titleLocation = titleLocation;
    this.titleMeetingtime = titleMeetingtime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventForStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventForStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the container, while false keeps
    // attachment to the explicit addView below; calling with attachToParent true and a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_event_for_staff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventForStaffItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      // The root doubles as the eventCardForStaff view, so no lookup can fail for it; a root that
      // is not a CardView throws ClassCastException here, before the remaining ids are checked.
      CardView eventCardForStaff = (CardView) rootView;

      id = R.id.host;
      TextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.meetingtime;
      TextView meetingtime = ViewBindings.findChildViewById(rootView, id);
      if (meetingtime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.organizer;
      TextView organizer = ViewBindings.findChildViewById(rootView, id);
      if (organizer == null) {
        break missingId;
      }

      id = R.id.title_deadline;
      TextView titleDeadline = ViewBindings.findChildViewById(rootView, id);
      if (titleDeadline == null) {
        break missingId;
      }

      id = R.id.title_location;
      TextView titleLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleLocation == null) {
        break missingId;
      }

      id = R.id.title_meetingtime;
      TextView titleMeetingtime = ViewBindings.findChildViewById(rootView, id);
      if (titleMeetingtime == null) {
        break missingId;
      }

      return new LayoutEventForStaffItemBinding((CardView) rootView, deadline, eventCardForStaff,
          host, icon, location, meetingtime, name, organizer, titleDeadline, titleLocation,
          titleMeetingtime);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing entry, e.g. a missing host child yields a message ending in the name
    // for R.id.host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
