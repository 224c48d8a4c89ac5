/*
 * Binds the right-side dialogue layout: a LinearLayout root with three TextViews under the same
 * ids as the left-side binding. Because each lookup searches only beneath the root it is given,
 * the two bindings never pick up each other's views. inflate creates the tree and returns bind's
 * result. bind either returns an instance with all fields set or throws a NullPointerException
 * naming the first missing id.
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

public final class LayoutDialogueRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogueContent;

  @NonNull
  public final TextView dialogueRead;

  @NonNull
  public final TextView dialogueTime;

  /**
   * Only bind calls this, so all three fields hold found views.
   */
  private LayoutDialogueRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogueContent, @NonNull TextView dialogueRead,
      @NonNull TextView dialogueTime) {
    this.rootView = rootView;
    this.dialogueContent = dialogueContent;
    this.dialogueRead = dialogueRead;
    this.dialogueTime = dialogueTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogueRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogueRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only LayoutParams; addView does the attaching and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialogue_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogueRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked in the order content, read, time; if dialogue_content is absent, the later ids are
    // not looked up at all.
    missingId: {
      id = R.id.dialogue_content;
      TextView dialogueContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogueContent == null) {
        break missingId;
      }

      id = R.id.dialogue_read;
      TextView dialogueRead = ViewBindings.findChildViewById(rootView, id);
      if (dialogueRead == null) {
        break missingId;
      }

      id = R.id.dialogue_time;
      TextView dialogueTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTime == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other view type throws a ClassCastException here.
      return new LayoutDialogueRightBinding((LinearLayout) rootView, dialogueContent, dialogueRead,
          dialogueTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
