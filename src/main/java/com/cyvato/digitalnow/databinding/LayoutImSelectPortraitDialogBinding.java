/*
 * Gives typed access to a LinearLayout root with three RelativeLayout children: cancelLayout,
 * openCameraLayout and selectPictureLayout. Both inflate overloads create the views from
 * R.layout.layout_im_select_portrait_dialog and call bind. bind finds the three children and
 * returns them with the root. Any click handling on these layouts is for the caller to attach.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutImSelectPortraitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final RelativeLayout openCameraLayout;

  @NonNull
  public final RelativeLayout selectPictureLayout;

  private LayoutImSelectPortraitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull RelativeLayout openCameraLayout,
      @NonNull RelativeLayout selectPictureLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.openCameraLayout = openCameraLayout;
    this.selectPictureLayout = selectPictureLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImSelectPortraitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImSelectPortraitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. When attachToParent is true, addView attaches
    // it, and that call throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_im_select_portrait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImSelectPortraitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cancel, camera, then picture. The first one that is absent decides which
    // resource name appears in the exception. For example, a layout lacking only
    // selectPictureLayout passes the first two checks and fails on the third.
    missingId: {
      id = R.id.cancelLayout;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.openCameraLayout;
      RelativeLayout openCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCameraLayout == null) {
        break missingId;
      }

      id = R.id.selectPictureLayout;
      RelativeLayout selectPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureLayout == null) {
        break missingId;
      }

      // All three children are non-null at this point. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new LayoutImSelectPortraitDialogBinding((LinearLayout) rootView, cancelLayout,
          openCameraLayout, selectPictureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
