/*
 * Holds typed references to the views of the layout_notification_item layout, so callers need no
 * findViewById calls. Both inflate overloads lead into bind. bind looks up each required child id
 * in a fixed order. It either returns a binding with every field filled or throws, naming the
 * first id it could not find. The root FrameLayout also serves as the background field, and
 * getRoot hands back that same root for attaching to a parent or list.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutNotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final View badge;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView leftTrashcan;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsPublisher;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView rightTrashcan;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every public field
   * refers to a view that was actually found.
   */
  private LayoutNotificationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull FrameLayout background, @NonNull View badge, @NonNull ConstraintLayout content,
      @NonNull ImageView leftTrashcan, @NonNull TextView newsDate,
      @NonNull TextView newsPublisher, @NonNull TextView newsTitle,
      @NonNull ImageView rightTrashcan) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.badge = badge;
    this.content = content;
    this.leftTrashcan = leftTrashcan;
    this.newsDate = newsDate;
    this.newsPublisher = newsPublisher;
    this.newsTitle = newsTitle;
    this.rightTrashcan = rightTrashcan;
  }

  /**
   * Returns the same FrameLayout that bind received, which is also the object stored in
   * background.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a non-null parent only supplies layout params
    // during inflation. The view is added by hand below when requested. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, while id still
    // holds the id that failed.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // background is the root view itself, obtained by a cast rather than a lookup. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left_trashcan;
      ImageView leftTrashcan = ViewBindings.findChildViewById(rootView, id);
      if (leftTrashcan == null) {
        break missingId;
      }

      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_publisher;
      TextView newsPublisher = ViewBindings.findChildViewById(rootView, id);
      if (newsPublisher == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.right_trashcan;
      ImageView rightTrashcan = ViewBindings.findChildViewById(rootView, id);
      if (rightTrashcan == null) {
        break missingId;
      }

      return new LayoutNotificationItemBinding((FrameLayout) rootView, arrow, background, badge,
          content, leftTrashcan, newsDate, newsPublisher, newsTitle, rightTrashcan);
    }
    // Reached only through a break. For example, if arrow, badge and content are found but
    // left_trashcan is not, id still holds R.id.left_trashcan, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
