/*
 * Binds the content_session_header layout, a LinearLayout root with four TextViews for location,
 * start time, subtitle and title. inflate creates the tree and hands it to bind. bind resolves the
 * four views in that fixed order and stops at the first one missing, throwing a
 * NullPointerException with its resource name. Callers thus receive either a holder with every
 * field set or an exception, never a partly filled binding, since the private constructor is
 * reached only after all four lookups succeed.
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

public final class ContentSessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final TextView sessionStartTime;

  @NonNull
  public final TextView sessionSubtitle;

  @NonNull
  public final TextView sessionTitle;

  private ContentSessionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sessionLocation, @NonNull TextView sessionStartTime,
      @NonNull TextView sessionSubtitle, @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.sessionLocation = sessionLocation;
    this.sessionStartTime = sessionStartTime;
    this.sessionSubtitle = sessionSubtitle;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the root stays unattached. The addView below attaches it
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_session_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSessionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.session_location;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.session_start_time;
      TextView sessionStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionStartTime == null) {
        break missingId;
      }

      id = R.id.session_subtitle;
      TextView sessionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionSubtitle == null) {
        break missingId;
      }

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      // Example: if location, start time and subtitle resolve but session_title does not, control
      // skips this return with id equal to R.id.session_title.
      return new ContentSessionHeaderBinding((LinearLayout) rootView, sessionLocation,
          sessionStartTime, sessionSubtitle, sessionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
