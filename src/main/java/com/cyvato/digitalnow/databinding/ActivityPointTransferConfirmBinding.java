/*
 * Typed handle on the activity_point_transfer_confirm layout: two Buttons and three TextViews
 * under a LinearLayout root. The inflate methods build the tree from that layout and call bind,
 * which searches for the five ids in field order. bind returns a binding only when every id is
 * found. Otherwise the first id not found is turned into its resource name and thrown inside a
 * NullPointerException. A root of any type other than LinearLayout fails the cast when the binding
 * is built.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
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

public final class ActivityPointTransferConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pointCancel;

  @NonNull
  public final Button pointConfirm;

  @NonNull
  public final TextView pointConvertToPayEasy;

  @NonNull
  public final TextView pointCurrentPoint;

  @NonNull
  public final TextView pointRemainPoint;

  /**
   * Stores the five views as given; only bind calls it, after every lookup succeeded.
   */
  private ActivityPointTransferConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button pointCancel, @NonNull Button pointConfirm,
      @NonNull TextView pointConvertToPayEasy, @NonNull TextView pointCurrentPoint,
      @NonNull TextView pointRemainPoint) {
    this.rootView = rootView;
    this.pointCancel = pointCancel;
    this.pointConfirm = pointConfirm;
    this.pointConvertToPayEasy = pointConvertToPayEasy;
    this.pointCurrentPoint = pointCurrentPoint;
    this.pointRemainPoint = pointRemainPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with no parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs. The flag
    // below attaches it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_point_transfer_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointTransferConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // For example, if both buttons are found but point_convert_to_pay_easy is not, the break
    // leaves id at R.id.point_convert_to_pay_easy and the last two ids are never searched.
    missingId: {
      id = R.id.point_cancel;
      Button pointCancel = ViewBindings.findChildViewById(rootView, id);
      if (pointCancel == null) {
        break missingId;
      }

      id = R.id.point_confirm;
      Button pointConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pointConfirm == null) {
        break missingId;
      }

      id = R.id.point_convert_to_pay_easy;
      TextView pointConvertToPayEasy = ViewBindings.findChildViewById(rootView, id);
      if (pointConvertToPayEasy == null) {
        break missingId;
      }

      id = R.id.point_current_point;
      TextView pointCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentPoint == null) {
        break missingId;
      }

      id = R.id.point_remain_point;
      TextView pointRemainPoint = ViewBindings.findChildViewById(rootView, id);
      if (pointRemainPoint == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root, matching the type getRoot returns.
      return new ActivityPointTransferConfirmBinding((LinearLayout) rootView, pointCancel,
          pointConfirm, pointConvertToPayEasy, pointCurrentPoint, pointRemainPoint);
    }
    // Reached only by break, so id is always the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
