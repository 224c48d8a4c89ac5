/*
 * Binds the eposterdetail_layout layout, exposing its LinearLayout root, a ZoomIV, an inner
 * LinearLayout, a Toolbar and three TextViews as final fields. inflate builds the view tree and
 * passes it to bind, which resolves each child id in turn and either returns a fully populated
 * binding or throws on the first id it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.ZoomIV;

public final class EposterdetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomIV ivEpdetail;

  @NonNull
  public final LinearLayout linerEpdetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEpdetailAssociation;

  @NonNull
  public final TextView tvEpdetailMaker;

  @NonNull
  public final TextView tvEpdetailType;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private EposterdetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZoomIV ivEpdetail,
      @NonNull LinearLayout linerEpdetail, @NonNull Toolbar toolbar,
      @NonNull TextView tvEpdetailAssociation, @NonNull TextView tvEpdetailMaker,
      @NonNull TextView tvEpdetailType) {
    this.rootView = rootView;
    this.ivEpdetail = ivEpdetail;
    this.linerEpdetail = linerEpdetail;
    this.toolbar = toolbar;
    this.tvEpdetailAssociation = tvEpdetailAssociation;
    this.tvEpdetailMaker = tvEpdetailMaker;
    this.tvEpdetailType = tvEpdetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EposterdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root view's layout params are left for the caller to
    // set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EposterdetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.eposterdetail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EposterdetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block early skips the return, so the code after the block runs only when a
    // lookup failed, and id then identifies that lookup.
    missingId: {
      id = R.id.iv_epdetail;
      // The lookup result is assigned straight to the declared type, so a view with this id that
      // is not a ZoomIV fails with ClassCastException rather than the missing-id message.
      ZoomIV ivEpdetail = ViewBindings.findChildViewById(rootView, id);
      if (ivEpdetail == null) {
        break missingId;
      }

      id = R.id.liner_epdetail;
      LinearLayout linerEpdetail = ViewBindings.findChildViewById(rootView, id);
      if (linerEpdetail == null) {
        break missingId;
      }

      // Restricted to descendants of rootView, so other layouts that use the same toolbar id do
      // not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_epdetail_association;
      TextView tvEpdetailAssociation = ViewBindings.findChildViewById(rootView, id);
      if (tvEpdetailAssociation == null) {
        break missingId;
      }

      id = R.id.tv_epdetail_maker;
      TextView tvEpdetailMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvEpdetailMaker == null) {
        break missingId;
      }

      id = R.id.tv_epdetail_type;
      TextView tvEpdetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvEpdetailType == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root itself must be a LinearLayout for
      // this cast to succeed.
      return new EposterdetailLayoutBinding((LinearLayout) rootView, ivEpdetail, linerEpdetail,
          toolbar, tvEpdetailAssociation, tvEpdetailMaker, tvEpdetailType);
    }
    // Looks up the resource name for the numeric id, so the message shows the id's name, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
