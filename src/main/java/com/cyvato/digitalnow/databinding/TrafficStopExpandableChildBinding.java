/*
 * Binds the traffic_stop_expandable_child layout, a LinearLayout root with four required text
 * views for a status, a stop name, a title and an update time. inflate inflates the layout and
 * hands the result to bind, which finds each view by id under the root and builds the holder once
 * all four are present. A missing view ends binding with an exception naming its resource id, so
 * no instance exists with a null field.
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

public final class TrafficStopExpandableChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trafficStopChildStatus;

  @NonNull
  public final TextView trafficStopChildStopName;

  @NonNull
  public final TextView trafficStopChildTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private TrafficStopExpandableChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trafficStopChildStatus, @NonNull TextView trafficStopChildStopName,
      @NonNull TextView trafficStopChildTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.trafficStopChildStatus = trafficStopChildStatus;
    this.trafficStopChildStopName = trafficStopChildStopName;
    this.trafficStopChildTitle = trafficStopChildTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed as such rather than as View.
    return rootView;
  }

  @NonNull
  public static TrafficStopExpandableChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficStopExpandableChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false applies the parent's layout parameters to the root without
    // attaching it. Only the addView below attaches, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.traffic_stop_expandable_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficStopExpandableChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves id at the one that failed. If the first three views resolve but
    // tvUpdateTime does not, the exception names the resource ending in id/tvUpdateTime.
    missingId: {
      id = R.id.traffic_stop_child_status;
      TextView trafficStopChildStatus = ViewBindings.findChildViewById(rootView, id);
      if (trafficStopChildStatus == null) {
        break missingId;
      }

      id = R.id.traffic_stop_child_stopName;
      TextView trafficStopChildStopName = ViewBindings.findChildViewById(rootView, id);
      if (trafficStopChildStopName == null) {
        break missingId;
      }

      id = R.id.traffic_stop_child_title;
      TextView trafficStopChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficStopChildTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new TrafficStopExpandableChildBinding((LinearLayout) rootView,
          trafficStopChildStatus, trafficStopChildStopName, trafficStopChildTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
