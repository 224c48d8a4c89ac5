/*
 * Binds the activity_profile layout, whose toolbar area is an included layout reached through a
 * nested ContentAppbarBinding rather than through direct fields. Each inflate overload inflates
 * the layout and hands its root to bind. bind finds twelve views in a fixed order, stops at the
 * first one that is absent, and builds the binding only when all of them are present. The
 * remaining members just return what the private constructor stored.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout careerContainer;

    @NonNull
    public final LinearLayout contentSub;

    @NonNull
    public final LinearLayout moderatorContainer;

    @NonNull
    public final LinearLayout moderatorParent;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as LinearLayout. bind's generic lookup casts to this type, so a view of another class
     * under this ID throws ClassCastException.
     */
    @NonNull
    public final LinearLayout scrollView;

    @NonNull
    public final LinearLayout speakerContainer;

    @NonNull
    public final LinearLayout speakerParent;

    @NonNull
    public final TextView title2;

    /**
     * Holds the nested binding for the included toolbar layout, not a View; the views inside that
     * layout are reached through this object's own fields.
     */
    @NonNull
    public final ContentAppbarBinding toolbarLayout;

    /**
     * Only bind calls this, after every lookup has succeeded. Many arguments share the
     * LinearLayout type, so the order here and in bind's call must match exactly, or views land in
     * the wrong fields without a compile error.
     */
    private ActivityProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView avatar,
            @NonNull LinearLayout careerContainer, @NonNull LinearLayout contentSub,
            @NonNull LinearLayout moderatorContainer, @NonNull LinearLayout moderatorParent,
            @NonNull TextView name, @NonNull ProgressBar progress, @NonNull LinearLayout scrollView,
            @NonNull LinearLayout speakerContainer, @NonNull LinearLayout speakerParent,
            @NonNull TextView title2, @NonNull ContentAppbarBinding toolbarLayout) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.careerContainer = careerContainer;
      this.contentSub = contentSub;
      this.moderatorContainer = moderatorContainer;
      this.moderatorParent = moderatorParent;
      this.name = name;
      this.progress = progress;
      this.scrollView = scrollView;
      this.speakerContainer = speakerContainer;
      this.speakerParent = speakerParent;
      this.title2 = title2;
      this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching the root, while parent still supplies the root's
      // layout params.
      View root = inflater.inflate(R.layout.activity_profile, parent, false);
      if (attachToParent) {
        // If attachToParent is true and parent is null, this line throws NullPointerException.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
      // Every view is required; the first missing one is reported by its resource name.
      int id;
      // id is overwritten before each lookup, so on break it names the view that failed. Views
      // after that point are never looked up.
      missingId: {
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = R.id.career_container;
        LinearLayout careerContainer = ViewBindings.findChildViewById(rootView, id);
        if (careerContainer == null) {
          break missingId;
        }

        id = R.id.contentSub;
        LinearLayout contentSub = ViewBindings.findChildViewById(rootView, id);
        if (contentSub == null) {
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

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        id = R.id.scrollView;
        LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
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

        id = R.id.title2;
        TextView title2 = ViewBindings.findChildViewById(rootView, id);
        if (title2 == null) {
          break missingId;
        }

        id = R.id.toolbarLayout;
        // The included layout's root is fetched as a plain View because only its ID is known here;
        // the nested binding then finds the views inside it.
        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        // This runs only after the null check above, so ContentAppbarBinding.bind always receives
        // a non-null view. Any exception thrown inside it comes from there, not from this method's
        // missingId path.
        ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

        // Casting to CoordinatorLayout throws ClassCastException when the root has another type.
        return new ActivityProfileBinding((CoordinatorLayout) rootView, avatar, careerContainer,
            contentSub, moderatorContainer, moderatorParent, name, progress, scrollView,
            speakerContainer, speakerParent, title2, binding_toolbarLayout);
      }
      // getResourceName throws Resources.NotFoundException if id has no resource entry. Otherwise
      // a missing avatar is reported as com.cyvato.digitalnow:id/avatar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
