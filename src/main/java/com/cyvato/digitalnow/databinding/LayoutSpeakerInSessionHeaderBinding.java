/*
 * Binds a layout_speaker_in_session_header row, whose only required child is a title text under a
 * LinearLayout root. inflate builds the row and calls bind. bind returns the binding when the
 * title exists and otherwise throws a NullPointerException with that id's resource name.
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

/**
 * Holds the title of a group header row (speakers, moderators) in
 * layout_speaker_in_session_header.
 */
public final class LayoutSpeakerInSessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes a title it has already checked for null.
   */
  private LayoutSpeakerInSessionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakerInSessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakerInSessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the header root itself since attachToRoot is false. addView attaches it when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_speaker_in_session_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakerInSessionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSpeakerInSessionHeaderBinding((LinearLayout) rootView, title);
    }
    // With a single lookup, id here is always R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
