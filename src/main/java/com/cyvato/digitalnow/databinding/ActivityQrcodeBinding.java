/*
 * Binds the activity_qrcode layout: one image view plus an included toolbar layout wrapped in a
 * nested ContentAppbarBinding. Callers either go through inflate, which ends in bind, or call bind
 * on an existing root. bind checks both views in order and throws on the first missing one.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityQrcodeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView qrcode;

    /**
     * Nested binding for the included toolbar; the toolbar's own views are reached through it.
     */
    @NonNull
    public final ContentAppbarBinding toolbarLayout;

    private ActivityQrcodeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView qrcode,
            @NonNull ContentAppbarBinding toolbarLayout) {
      this.rootView = rootView;
      this.qrcode = qrcode;
      this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is never left to the inflater; here parent only supplies layout params.
      View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
      if (attachToParent) {
        // Throws NullPointerException if attachToParent is true but parent is null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull View rootView) {
      // Every view is required; the first missing one is reported by its resource name.
      int id;
      // Because qrcode is checked first, a layout lacking both views reports qrcode.
      missingId: {
        id = R.id.qrcode;
        ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
        if (qrcode == null) {
          break missingId;
        }

        id = R.id.toolbarLayout;
        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        // Built only after the included layout's root is known to exist.
        ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

        return new ActivityQrcodeBinding((CoordinatorLayout) rootView, qrcode,
            binding_toolbarLayout);
      }
      // Turns the last attempted ID into its resource name for the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
