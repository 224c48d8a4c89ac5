/*
 * Binds one layout_speaker row under a LinearLayout root. Either inflate overload builds the row
 * and calls bind, which finds avatar, mod_lecturer and mod_title in that order. It returns a
 * binding only when all three exist; otherwise it throws a NullPointerException naming the first
 * id not found.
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

/**
 * Holds the avatar, name and title views of one speaker row in layout_speaker.
 */
public final class LayoutSpeakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Found under R.id.mod_lecturer; the field name drops the underscore.
   */
  @NonNull
  public final TextView modLecturer;

  @NonNull
  public final TextView modTitle;

  /**
   * Only bind calls this, after each lookup succeeded, so every field is non-null.
   */
  private LayoutSpeakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView modLecturer, @NonNull TextView modTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.modLecturer = modLecturer;
    this.modTitle = modTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself and a non-null parent only supplies
    // its layout params. addView attaches it afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mod_lecturer;
      TextView modLecturer = ViewBindings.findChildViewById(rootView, id);
      if (modLecturer == null) {
        break missingId;
      }

      id = R.id.mod_title;
      TextView modTitle = ViewBindings.findChildViewById(rootView, id);
      if (modTitle == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; another root type throws ClassCastException here.
      return new LayoutSpeakerBinding((LinearLayout) rootView, avatar, modLecturer, modTitle);
    }
    // Example: a row with avatar but no mod_lecturer ends here with id set to R.id.mod_lecturer,
    // and mod_title is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
