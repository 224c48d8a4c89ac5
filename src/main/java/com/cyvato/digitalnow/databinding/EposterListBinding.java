/*
 * Wraps the eposter_list layout so callers reach its RelativeLayout root and six named child views
 * through typed final fields. A binding is made either by inflate, which builds the views from the
 * layout resource and passes the result to bind, or by calling bind directly on views that already
 * exist. bind checks each required child in a fixed order and throws as soon as one is absent, so
 * any returned object has every field set.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class EposterListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEposterGoto;

  @NonNull
  public final RelativeLayout notificationNew;

  @NonNull
  public final TextView notificationNewcount;

  @NonNull
  public final TextView tvEposterId;

  @NonNull
  public final TextView tvEposterMaker;

  @NonNull
  public final TextView tvEposterType;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private EposterListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEposterGoto,
      @NonNull RelativeLayout notificationNew, @NonNull TextView notificationNewcount,
      @NonNull TextView tvEposterId, @NonNull TextView tvEposterMaker,
      @NonNull TextView tvEposterType) {
    this.rootView = rootView;
    this.ivEposterGoto = ivEposterGoto;
    this.notificationNew = notificationNew;
    this.notificationNewcount = notificationNewcount;
    this.tvEposterId = tvEposterId;
    this.tvEposterMaker = tvEposterMaker;
    this.tvEposterType = tvEposterType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EposterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the inflated root takes no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EposterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent here only
    // supplies layout params, and the explicit addView below does the attaching. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.eposter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EposterListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if both iv_eposter_goto and tv_eposter_type are
    // absent, the message names iv_eposter_goto because it is checked first.
    missingId: {
      id = R.id.iv_eposter_goto;
      ImageView ivEposterGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEposterGoto == null) {
        break missingId;
      }

      id = R.id.notification_new;
      RelativeLayout notificationNew = ViewBindings.findChildViewById(rootView, id);
      if (notificationNew == null) {
        break missingId;
      }

      id = R.id.notification_newcount;
      TextView notificationNewcount = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewcount == null) {
        break missingId;
      }

      id = R.id.tv_eposter_id;
      TextView tvEposterId = ViewBindings.findChildViewById(rootView, id);
      if (tvEposterId == null) {
        break missingId;
      }

      id = R.id.tv_eposter_maker;
      TextView tvEposterMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvEposterMaker == null) {
        break missingId;
      }

      id = R.id.tv_eposter_type;
      TextView tvEposterType = ViewBindings.findChildViewById(rootView, id);
      if (tvEposterType == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-id message.
      return new EposterListBinding((RelativeLayout) rootView, ivEposterGoto, notificationNew,
          notificationNewcount, tvEposterId, tvEposterMaker, tvEposterType);
    }
    // Converts the numeric id that failed into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
