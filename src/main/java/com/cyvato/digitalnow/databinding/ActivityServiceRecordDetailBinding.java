/*
 * Gives typed access to the views of the activity_service_record_detail layout under a
 * RelativeLayout root. These are a bottom RelativeLayout, a LinearLayout, a RecyclerView, an
 * ImageView, an EditText, three TextViews and the included app bar. Inflation builds the tree and
 * hands its root to bind, which looks up all nine by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. A returned binding therefore has every field
 * set, each pointing into the tree returned by getRoot.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityServiceRecordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView serviceAsk;

  @NonNull
  public final EditText serviceInputtext;

  @NonNull
  public final TextView serviceQuestionTitle;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView serviceType;

  /**
   * Binding for the included app bar, reached through its own fields.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, after every view was found.
   */
  private ActivityServiceRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView recycler, @NonNull ImageView serviceAsk,
      @NonNull EditText serviceInputtext, @NonNull TextView serviceQuestionTitle,
      @NonNull TextView serviceTime, @NonNull TextView serviceType,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.linearLayout2 = linearLayout2;
    this.recycler = recycler;
    this.serviceAsk = serviceAsk;
    this.serviceInputtext = serviceInputtext;
    this.serviceQuestionTitle = serviceQuestionTitle;
    this.serviceTime = serviceTime;
    this.serviceType = serviceType;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; a true attachToParent adds the root
    // by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so a break carries the first missing ID out of
    // the block; views after it are not checked.
    missingId: {
      id = R.id.bottom_layout;
      // The lookup result is cast to RelativeLayout on assignment, so a view of another class with
      // this ID throws ClassCastException, not the missing-ID error.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.service_ask;
      ImageView serviceAsk = ViewBindings.findChildViewById(rootView, id);
      if (serviceAsk == null) {
        break missingId;
      }

      id = R.id.service_inputtext;
      EditText serviceInputtext = ViewBindings.findChildViewById(rootView, id);
      if (serviceInputtext == null) {
        break missingId;
      }

      id = R.id.service_question_title;
      TextView serviceQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceQuestionTitle == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped only after its null check, so the inner bind gets a found view.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityServiceRecordDetailBinding((RelativeLayout) rootView, bottomLayout,
          linearLayout2, recycler, serviceAsk, serviceInputtext, serviceQuestionTitle, serviceTime,
          serviceType, binding_toolbarLayout);
    }
    // For example, a layout lacking service_time ends here with the resource name of
    // R.id.service_time after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
