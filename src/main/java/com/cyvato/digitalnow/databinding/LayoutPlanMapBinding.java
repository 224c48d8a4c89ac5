/*
 * Binds the layout_plan_map layout, a LinearLayout root holding a map image and a title text. Both
 * inflate overloads go through bind, which demands both views and throws, naming whichever is
 * missing first.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutPlanMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView map;

  @NonNull
  public final TextView title;

  private LayoutPlanMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView map,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.map = map;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so only the layout's own root attributes apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it, and needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.layout_plan_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // map is looked up before title, so when both are absent the error names map.
      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutPlanMapBinding((LinearLayout) rootView, map, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
