/*
 * Holds typed references to the five named views of the traffic_main_child_item layout, whose root
 * is a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up
 * contentLayout, dividerLayout, the icon, the name text and tvGoBack in that order, and returns an
 * instance only if all five are found. The public fields are final and set once, so they stay tied
 * to the tree they came from.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class TrafficMainChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout dividerLayout;

  @NonNull
  public final ImageView trafficGroupItemIcon;

  @NonNull
  public final TextView trafficGroupItemName;

  @NonNull
  public final TextView tvGoBack;

  private TrafficMainChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout dividerLayout,
      @NonNull ImageView trafficGroupItemIcon, @NonNull TextView trafficGroupItemName,
      @NonNull TextView tvGoBack) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dividerLayout = dividerLayout;
    this.trafficGroupItemIcon = trafficGroupItemIcon;
    this.trafficGroupItemName = trafficGroupItemName;
    this.tvGoBack = tvGoBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficMainChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficMainChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters from the parent
    // without adding it; the optional addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.traffic_main_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficMainChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // id just tried. For example, if contentLayout is found but dividerLayout is not, the message
    // names the resource ending in id/dividerLayout, and tvGoBack is never looked up.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dividerLayout;
      RelativeLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.traffic_group_item_icon;
      ImageView trafficGroupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficGroupItemIcon == null) {
        break missingId;
      }

      id = R.id.traffic_group_item_name;
      TextView trafficGroupItemName = ViewBindings.findChildViewById(rootView, id);
      if (trafficGroupItemName == null) {
        break missingId;
      }

      id = R.id.tvGoBack;
      TextView tvGoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      return new TrafficMainChildItemBinding((LinearLayout) rootView, contentLayout, dividerLayout,
          trafficGroupItemIcon, trafficGroupItemName, tvGoBack);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
