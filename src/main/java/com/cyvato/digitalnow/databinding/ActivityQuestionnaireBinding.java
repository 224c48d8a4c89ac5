/*
 * Binds the activity_questionnaire layout. Its LinearLayout root holds navigation buttons, several
 * input widgets, a seek bar with its labels and an included toolbar wrapped in
 * ContentAppbarBinding. bind finds seventeen views in a fixed order and builds the binding only
 * when all of them exist; both inflate overloads end in bind. Every input widget is required by
 * bind, so a layout that omits, say, the spinner cannot be bound with this class, even if the
 * screen never shows it.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button back;

    /**
     * Typed as a plain LinearLayout, so this binding gives no typed access to any view inside it.
     */
    @NonNull
    public final LinearLayout checkboxes;

    @NonNull
    public final TextView currentPosition;

    @NonNull
    public final EditText edittext;

    @NonNull
    public final Button forward;

    @NonNull
    public final RadioGroup radio;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TextView seekLeft;

    @NonNull
    public final TextView seekProgress;

    @NonNull
    public final TextView seekRight;

    @NonNull
    public final SeekBar seekbar;

    /**
     * Typed ConstraintLayout. bind's generic lookup casts to this class, so a different view under
     * seekbar_parent throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout seekbarParent;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView title;

    /**
     * Nested binding for the included toolbar layout.
     */
    @NonNull
    public final ContentAppbarBinding toolbarLayout;

    @NonNull
    public final TextView totalCount;

    /**
     * Only bind calls this. Among the eighteen parameters, TextView appears six times and Button
     * three times, so the order must match bind's call exactly.
     */
    private ActivityQuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull Button back,
            @NonNull LinearLayout checkboxes, @NonNull TextView currentPosition,
            @NonNull EditText edittext, @NonNull Button forward, @NonNull RadioGroup radio,
            @NonNull SwipeRefreshLayout refresh, @NonNull TextView seekLeft,
            @NonNull TextView seekProgress, @NonNull TextView seekRight, @NonNull SeekBar seekbar,
            @NonNull ConstraintLayout seekbarParent, @NonNull Spinner spinner,
            @NonNull Button submit, @NonNull TextView title,
            @NonNull ContentAppbarBinding toolbarLayout, @NonNull TextView totalCount) {
      this.rootView = rootView;
      this.back = back;
      this.checkboxes = checkboxes;
      this.currentPosition = currentPosition;
      this.edittext = edittext;
      this.forward = forward;
      this.radio = radio;
      this.refresh = refresh;
      this.seekLeft = seekLeft;
      this.seekProgress = seekProgress;
      this.seekRight = seekRight;
      this.seekbar = seekbar;
      this.seekbarParent = seekbarParent;
      this.spinner = spinner;
      this.submit = submit;
      this.title = title;
      this.toolbarLayout = toolbarLayout;
      this.totalCount = totalCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the root; parent only shapes the root's layout params.
      View root = inflater.inflate(R.layout.activity_questionnaire, parent, false);
      if (attachToParent) {
        // Throws NullPointerException when attachToParent is true but parent is null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityQuestionnaireBinding bind(@NonNull View rootView) {
      // Every view is required; the first missing one is reported by its resource name.
      int id;
      // Each step stores its ID before the lookup, so a break leaves the missing view's ID in id.
      // The order of the checks decides which view is reported: if both submit and title are
      // missing, submit is reported.
      missingId: {
        id = R.id.back;
        Button back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
          break missingId;
        }

        id = R.id.checkboxes;
        LinearLayout checkboxes = ViewBindings.findChildViewById(rootView, id);
        if (checkboxes == null) {
          break missingId;
        }

        id = R.id.current_position;
        TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
        if (currentPosition == null) {
          break missingId;
        }

        id = R.id.edittext;
        EditText edittext = ViewBindings.findChildViewById(rootView, id);
        if (edittext == null) {
          break missingId;
        }

        id = R.id.forward;
        Button forward = ViewBindings.findChildViewById(rootView, id);
        if (forward == null) {
          break missingId;
        }

        id = R.id.radio;
        RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
        if (radio == null) {
          break missingId;
        }

        id = R.id.refresh;
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
        if (refresh == null) {
          break missingId;
        }

        id = R.id.seek_left;
        TextView seekLeft = ViewBindings.findChildViewById(rootView, id);
        if (seekLeft == null) {
          break missingId;
        }

        id = R.id.seek_progress;
        TextView seekProgress = ViewBindings.findChildViewById(rootView, id);
        if (seekProgress == null) {
          break missingId;
        }

        id = R.id.seek_right;
        TextView seekRight = ViewBindings.findChildViewById(rootView, id);
        if (seekRight == null) {
          break missingId;
        }

        id = R.id.seekbar;
        SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
        if (seekbar == null) {
          break missingId;
        }

        id = R.id.seekbar_parent;
        ConstraintLayout seekbarParent = ViewBindings.findChildViewById(rootView, id);
        if (seekbarParent == null) {
          break missingId;
        }

        id = R.id.spinner;
        Spinner spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) {
          break missingId;
        }

        id = R.id.submit;
        Button submit = ViewBindings.findChildViewById(rootView, id);
        if (submit == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.toolbarLayout;
        // Looked up as a plain View because it is the root of an included layout.
        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        // The nested bind runs before total_count is checked. Any exception thrown by
        // ContentAppbarBinding.bind therefore comes first, even when total_count is also missing.
        ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

        id = R.id.total_count;
        TextView totalCount = ViewBindings.findChildViewById(rootView, id);
        if (totalCount == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ActivityQuestionnaireBinding((LinearLayout) rootView, back, checkboxes,
            currentPosition, edittext, forward, radio, refresh, seekLeft, seekProgress, seekRight,
            seekbar, seekbarParent, spinner, submit, title, binding_toolbarLayout, totalCount);
      }
      // A missing seekbar_parent, for instance, yields the message "Missing required view with ID:
      // com.cyvato.digitalnow:id/seekbar_parent".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
