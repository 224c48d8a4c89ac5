/*
 * Binds the activity_qrcode_employee layout, whose root is a RelativeLayout rather than the
 * CoordinatorLayout used by the polling, profile and qrcode bindings. bind finds nine views in a
 * fixed order. The last of them is an included toolbar, which is wrapped in a
 * ContentAppbarBinding. Both inflate overloads lead into bind, and the private constructor only
 * stores the results, so getRoot and the public fields are non-null on any instance.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityQrcodeEmployeeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView chNameTextView;

    @NonNull
    public final TextView engNameTextView;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView qrcode;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ContentAppbarBinding toolbarLayout;

    /**
     * Four ImageView parameters sit among these arguments. Swapping any two of them in bind's call
     * would still compile, while mixing up avatar, imageLogo, logo and qrcode.
     */
    private ActivityQrcodeEmployeeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatar, @NonNull TextView chNameTextView,
            @NonNull TextView engNameTextView, @NonNull ImageView imageLogo,
            @NonNull LinearLayout llName, @NonNull ImageView logo, @NonNull ImageView qrcode,
            @NonNull RelativeLayout titleLayout, @NonNull ContentAppbarBinding toolbarLayout) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.chNameTextView = chNameTextView;
      this.engNameTextView = engNameTextView;
      this.imageLogo = imageLogo;
      this.llName = llName;
      this.logo = logo;
      this.qrcode = qrcode;
      this.titleLayout = titleLayout;
      this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityQrcodeEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach the root. parent only provides layout params, and
      // attaching happens just below when requested.
      View root = inflater.inflate(R.layout.activity_qrcode_employee, parent, false);
      if (attachToParent) {
        // Throws NullPointerException here if attachToParent is true and parent is null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityQrcodeEmployeeBinding bind(@NonNull View rootView) {
      // Every view is required; the first missing one is reported by its resource name.
      int id;
      // On break, id holds the first missing view's ID, and any lookups after it are skipped.
      missingId: {
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = R.id.chNameTextView;
        TextView chNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (chNameTextView == null) {
          break missingId;
        }

        id = R.id.engNameTextView;
        TextView engNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (engNameTextView == null) {
          break missingId;
        }

        id = R.id.imageLogo;
        ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
        if (imageLogo == null) {
          break missingId;
        }

        id = R.id.ll_name;
        LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
        if (llName == null) {
          break missingId;
        }

        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
          break missingId;
        }

        id = R.id.qrcode;
        ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
        if (qrcode == null) {
          break missingId;
        }

        id = R.id.titleLayout;
        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
          break missingId;
        }

        id = R.id.toolbarLayout;
        // Fetched as a plain View and wrapped below, because it is the root of an included layout.
        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

        // Throws ClassCastException if the root is not a RelativeLayout, for example when given
        // the CoordinatorLayout root of another screen's layout.
        return new ActivityQrcodeEmployeeBinding((RelativeLayout) rootView, avatar, chNameTextView,
            engNameTextView, imageLogo, llName, logo, qrcode, titleLayout, binding_toolbarLayout);
      }
      // If ll_name is absent, for instance, the message ends in com.cyvato.digitalnow:id/ll_name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
