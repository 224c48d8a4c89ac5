/*
 * Binds the dialogue-indicator layout: a LinearLayout root holding one TextView. inflate creates
 * the tree, optionally attaches it, and returns bind's result. bind finds the TextView by id
 * beneath the root and wraps it, or throws a NullPointerException naming dialogue_time when the
 * view is absent.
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

public final class LayoutDialogueIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogueTime;

  /**
   * Reached only through bind, once dialogueTime has been found.
   */
  private LayoutDialogueIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogueTime) {
    this.rootView = rootView;
    this.dialogueTime = dialogueTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogueIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogueIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams here; addView attaches it and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialogue_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogueIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialogue_time;
      TextView dialogueTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new LayoutDialogueIndicatorBinding((LinearLayout) rootView, dialogueTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
