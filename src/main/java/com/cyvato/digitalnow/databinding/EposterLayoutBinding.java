/*
 * Binds the eposter_layout layout, giving typed access to its LinearLayout root, a ListView, a
 * Toolbar and a TextView. inflate builds the tree and hands it to bind. bind resolves lv_eposter,
 * toolbar and tv_eposter_nodata in that order and returns a holder only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class EposterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvEposter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEposterNodata;

  private EposterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView lvEposter,
      @NonNull Toolbar toolbar, @NonNull TextView tvEposterNodata) {
    this.rootView = rootView;
    this.lvEposter = lvEposter;
    this.toolbar = toolbar;
    this.tvEposterNodata = tvEposterNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EposterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EposterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and the explicit addView attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.eposter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EposterLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.lv_eposter;
      ListView lvEposter = ViewBindings.findChildViewById(rootView, id);
      if (lvEposter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_eposter_nodata;
      TextView tvEposterNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvEposterNodata == null) {
        break missingId;
      }

      // The root is cast only after every child resolves, so a wrong root type yields
      // ClassCastException rather than the missing-ID message.
      return new EposterLayoutBinding((LinearLayout) rootView, lvEposter, toolbar, tvEposterNodata);
    }
    // Example: if lv_eposter and toolbar are found but tv_eposter_nodata is not, id equals
    // R.id.tv_eposter_nodata and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
