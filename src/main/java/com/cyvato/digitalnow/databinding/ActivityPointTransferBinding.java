/*
 * Gives typed access to the eight child views of the activity_point_transfer layout under its
 * LinearLayout root: an EditText, two Buttons, a SwipeRefreshLayout and four TextViews. inflate
 * creates the tree and passes its root to bind. bind resolves the ids one by one and throws a
 * NullPointerException naming the first one absent, so a returned binding never has a null field.
 * Unlike the point-detail binding, refresh here is typed as the androidx SwipeRefreshLayout.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityPointTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPoint;

  @NonNull
  public final TextView pointConvertToPayEasy;

  /**
   * Only holds the field; this class neither reads nor checks the text entered into it.
   */
  @NonNull
  public final EditText pointTransactionInput;

  @NonNull
  public final Button pointTransferCancel;

  @NonNull
  public final Button pointTransferConfirm;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Takes the references in field order and checks none of them; bind is the path that guarantees
   * they are non-null.
   */
  private ActivityPointTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPoint, @NonNull TextView pointConvertToPayEasy,
      @NonNull EditText pointTransactionInput, @NonNull Button pointTransferCancel,
      @NonNull Button pointTransferConfirm, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.currentPoint = currentPoint;
    this.pointConvertToPayEasy = pointConvertToPayEasy;
    this.pointTransactionInput = pointTransactionInput;
    this.pointTransferCancel = pointTransferCancel;
    this.pointTransferConfirm = pointTransferConfirm;
    this.refresh = refresh;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached and the root's layout_ attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view equal to the layout root that bind
    // expects; a true flag then attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_point_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Lookups run in field order; e.g. if point_transaction_input is missing, the first two
    // succeed, id stops at R.id.point_transaction_input and the rest are never searched.
    missingId: {
      id = R.id.current_point;
      TextView currentPoint = ViewBindings.findChildViewById(rootView, id);
      if (currentPoint == null) {
        break missingId;
      }

      id = R.id.point_convert_to_pay_easy;
      TextView pointConvertToPayEasy = ViewBindings.findChildViewById(rootView, id);
      if (pointConvertToPayEasy == null) {
        break missingId;
      }

      id = R.id.point_transaction_input;
      EditText pointTransactionInput = ViewBindings.findChildViewById(rootView, id);
      if (pointTransactionInput == null) {
        break missingId;
      }

      id = R.id.point_transfer_cancel;
      Button pointTransferCancel = ViewBindings.findChildViewById(rootView, id);
      if (pointTransferCancel == null) {
        break missingId;
      }

      id = R.id.point_transfer_confirm;
      Button pointTransferConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pointTransferConfirm == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The found view is cast to SwipeRefreshLayout, so the view under R.id.refresh must be that
      // class or a subclass.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityPointTransferBinding((LinearLayout) rootView, currentPoint,
          pointConvertToPayEasy, pointTransactionInput, pointTransferCancel, pointTransferConfirm,
          refresh, textView2, textView3);
    }
    // Only the break path gets here, so id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
