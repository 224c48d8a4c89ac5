/*
 * Binds the traffic_tab_indicator layout: a RelativeLayout root with a bottomLine RelativeLayout,
 * a tabLayout LinearLayout and a tvTabTitle text view. inflate produces the tree, and bind checks
 * for all three views, throwing with the resource name of the first one missing.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class TrafficTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLine;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvTabTitle;

  private TrafficTabIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLine, @NonNull LinearLayout tabLayout,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tabLayout = tabLayout;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters while false keeps the root detached. addView
    // then attaches it once, and calling with true and no parent fails on that call.
    View root = inflater.inflate(R.layout.traffic_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficTabIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // For instance, when bottomLine resolves and tabLayout does not, id still holds R.id.tabLayout
    // at the break and tvTabTitle is never searched for.
    missingId: {
      id = R.id.bottomLine;
      RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new TrafficTabIndicatorBinding((RelativeLayout) rootView, bottomLine, tabLayout,
          tvTabTitle);
    }
    // getResourceName maps the id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
