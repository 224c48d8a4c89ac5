/*
 * Binds the agenda list layout, a FrameLayout root holding two RecyclerViews, to typed fields. A
 * caller either inflates the layout through inflate, which hands the new root to bind, or passes
 * an existing root straight to bind. bind looks up each child by id and either builds the holder
 * or throws an exception naming the id it could not find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutAgendaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView speakers;

  @NonNull
  public final RecyclerView speeches;

  private LayoutAgendaListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView speakers, @NonNull RecyclerView speeches) {
    this.rootView = rootView;
    this.speakers = speakers;
    this.speeches = speeches;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout params for the root, and attaching waits
    // for the next step. Because of that, attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_agenda_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgendaListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in a fixed order, speakers then speeches, so if both are missing the exception
    // names speakers.
    missingId: {
      id = R.id.speakers;
      RecyclerView speakers = ViewBindings.findChildViewById(rootView, id);
      if (speakers == null) {
        break missingId;
      }

      id = R.id.speeches;
      RecyclerView speeches = ViewBindings.findChildViewById(rootView, id);
      if (speeches == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutAgendaListBinding((FrameLayout) rootView, speakers, speeches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
