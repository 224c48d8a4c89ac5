/*
 * Gives typed access to the views of the activity_scan layout, including a SurfaceView, a
 * ViewfinderView from the app's qrcode package and the included app bar. Inflation builds the tree
 * under a LinearLayout root and hands it to bind. bind looks up each child by ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. On success every field is
 * non-null and belongs to the tree returned by getRoot.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.qrcode.ViewfinderView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReScan;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LinearLayout redLine;

  /**
   * Binding for the included app bar, not the raw include view.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnReScan,
      @NonNull SurfaceView previewView, @NonNull LinearLayout redLine,
      @NonNull ContentAppbarBinding toolbarLayout, @NonNull TextView tvResult,
      @NonNull TextView tvUser, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnReScan = btnReScan;
    this.previewView = previewView;
    this.redLine = redLine;
    this.toolbarLayout = toolbarLayout;
    this.tvResult = tvResult;
    this.tvUser = tvUser;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if any, only shapes layout parameters; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the view that failed; later views
    // are not checked.
    missingId: {
      id = R.id.btnReScan;
      // The lookup's result is cast to the declared type on assignment, so a view of a different
      // class under this ID throws ClassCastException rather than reporting a missing ID.
      Button btnReScan = ViewBindings.findChildViewById(rootView, id);
      if (btnReScan == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.redLine;
      LinearLayout redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped after the null check, so the inner bind always receives a found view.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, btnReScan, previewView, redLine,
          binding_toolbarLayout, tvResult, tvUser, viewfinderView);
    }
    // For example, a layout lacking tvUser fails here with the resource name of R.id.tvUser in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
