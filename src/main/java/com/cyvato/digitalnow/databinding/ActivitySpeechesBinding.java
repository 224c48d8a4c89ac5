/*
 * Gives typed access to the views of the activity_speeches layout. These are a parent and text
 * view for the abstract, containers and parents for the moderator and speaker sections, a scroll
 * view with its inner layout, hint and success labels, a refresh layout and a toolbar section held
 * as a nested binding. inflate builds the layout and hands its root to bind, which also accepts a
 * root inflated elsewhere. bind checks twelve required ids in a fixed order and throws at the
 * first missing one; otherwise it returns a holder whose fields never change.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivitySpeechesBinding implements ViewBinding {
  /**
   * bind casts the received root to CoordinatorLayout only after all twelve lookups succeed, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout abstractParent;

  @NonNull
  public final TextView abstractText;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout contentSub;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout moderatorContainer;

  @NonNull
  public final LinearLayout moderatorParent;

  /**
   * This field is typed as the library SwipeRefreshLayout, unlike the refresh field of the session
   * and speakers bindings.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout speakerContainer;

  @NonNull
  public final LinearLayout speakerParent;

  @NonNull
  public final TextView success;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivitySpeechesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout abstractParent, @NonNull TextView abstractText,
      @NonNull ScrollView content, @NonNull LinearLayout contentSub, @NonNull TextView hint,
      @NonNull LinearLayout moderatorContainer, @NonNull LinearLayout moderatorParent,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout speakerContainer,
      @NonNull LinearLayout speakerParent, @NonNull TextView success,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.abstractParent = abstractParent;
    this.abstractText = abstractText;
    this.content = content;
    this.contentSub = contentSub;
    this.hint = hint;
    this.moderatorContainer = moderatorContainer;
    this.moderatorParent = moderatorParent;
    this.refresh = refresh;
    this.speakerContainer = speakerContainer;
    this.speakerParent = speakerParent;
    this.success = success;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, not the new root
    // that bind needs. Attachment is done below and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speeches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out past the return with id left at that lookup. If both hint
    // and success were missing, the message would name hint, which is checked earlier.
    missingId: {
      // Several ids use underscores while the fields use camel case; for example,
      // R.id.abstract_parent feeds abstractParent. So the resource name in an exception can differ
      // from the field name.
      id = R.id.abstract_parent;
      LinearLayout abstractParent = ViewBindings.findChildViewById(rootView, id);
      if (abstractParent == null) {
        break missingId;
      }

      id = R.id.abstract_text;
      TextView abstractText = ViewBindings.findChildViewById(rootView, id);
      if (abstractText == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentSub;
      LinearLayout contentSub = ViewBindings.findChildViewById(rootView, id);
      if (contentSub == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.moderator_container;
      LinearLayout moderatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (moderatorContainer == null) {
        break missingId;
      }

      id = R.id.moderator_parent;
      LinearLayout moderatorParent = ViewBindings.findChildViewById(rootView, id);
      if (moderatorParent == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.speaker_container;
      LinearLayout speakerContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakerContainer == null) {
        break missingId;
      }

      id = R.id.speaker_parent;
      LinearLayout speakerParent = ViewBindings.findChildViewById(rootView, id);
      if (speakerParent == null) {
        break missingId;
      }

      id = R.id.success;
      TextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is built only after the eleven direct views are found, so a missing
      // direct view is reported before anything in the toolbar section is examined.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivitySpeechesBinding((CoordinatorLayout) rootView, abstractParent, abstractText,
          content, contentSub, hint, moderatorContainer, moderatorParent, refresh, speakerContainer,
          speakerParent, success, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
