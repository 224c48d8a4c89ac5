/*
 * Binds an agenda_viewpager tree rooted at a LinearLayout, exposing its single ListView child.
 * inflate delegates to bind, which throws a NullPointerException naming the ID when that ListView
 * is not present beneath the root.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class AgendaViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvViewpagerIn;

  /**
   * Private; bind is the only way to get an instance, and only after its lookup has succeeded.
   */
  private AgendaViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvViewpagerIn) {
    this.rootView = rootView;
    this.lvViewpagerIn = lvViewpagerIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static AgendaViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agenda_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaViewpagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With a single lookup, the error path after this block can only ever report lv_viewpager_in.
    missingId: {
      id = R.id.lv_viewpager_in;
      ListView lvViewpagerIn = ViewBindings.findChildViewById(rootView, id);
      if (lvViewpagerIn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after the
      // lookup has already passed.
      return new AgendaViewpagerBinding((LinearLayout) rootView, lvViewpagerIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
