/*
 * Binds the traffic_stop_info layout: a LinearLayout root and nine required views, namely an
 * ExpandableListView, a back ImageView, a ListView, two RadioButtons, a RadioGroup, a ProgressBar,
 * a title RelativeLayout and a title TextView. inflate builds the tree and passes it to bind. bind
 * checks the nine ids one by one in a fixed order and returns a holder only when every one is
 * found. The fields are public and final, so code using the holder reads the views directly
 * without further lookups.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class TrafficStopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expLv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView lv;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final RadioButton radioForward;

  @NonNull
  public final RadioGroup radioGroupGo;

  @NonNull
  public final ProgressBar theProgressBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private TrafficStopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expLv, @NonNull ImageView ivBack, @NonNull ListView lv,
      @NonNull RadioButton radioBack, @NonNull RadioButton radioForward,
      @NonNull RadioGroup radioGroupGo, @NonNull ProgressBar theProgressBar,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.expLv = expLv;
    this.ivBack = ivBack;
    this.lv = lv;
    this.radioBack = radioBack;
    this.radioForward = radioForward;
    this.radioGroupGo = radioGroupGo;
    this.theProgressBar = theProgressBar;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficStopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficStopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching. When attachToParent is true, the root is added
    // by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.traffic_stop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficStopInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookups run in the order expLv, ivBack, lv, radioBack, radioForward, radioGroupGo,
    // theProgressBar, titleLayout, tvTitle. A break at any step skips the rest, so with both lv
    // and tvTitle missing the exception names lv.
    missingId: {
      id = R.id.expLv;
      ExpandableListView expLv = ViewBindings.findChildViewById(rootView, id);
      if (expLv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.radioBack;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.radioForward;
      RadioButton radioForward = ViewBindings.findChildViewById(rootView, id);
      if (radioForward == null) {
        break missingId;
      }

      id = R.id.radioGroupGo;
      // radioGroupGo is looked up by its own id like any other view; the holder keeps no link
      // between it and the two radio buttons.
      RadioGroup radioGroupGo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGo == null) {
        break missingId;
      }

      id = R.id.theProgressBar;
      ProgressBar theProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (theProgressBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine references are non-null here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new TrafficStopInfoBinding((LinearLayout) rootView, expLv, ivBack, lv, radioBack,
          radioForward, radioGroupGo, theProgressBar, titleLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
