/*
 * Binds R.layout.item_download_pdf, rooted at a ConstraintLayout, to an ImageView, a LinearLayout
 * and a TextView, looked up by id in that order. Instances come from inflate, which inflates
 * detached, attaches to the parent only when asked and passes the root to bind, or from bind on an
 * existing view. A missing child ends in a NullPointerException naming the first id not found.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ItemDownloadPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDownload;

  /**
   * Bound from the resource id moderator_file, of which the field name is the camel-case form.
   */
  @NonNull
  public final LinearLayout moderatorFile;

  @NonNull
  public final TextView textFile;

  private ItemDownloadPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDownload, @NonNull LinearLayout moderatorFile,
      @NonNull TextView textFile) {
    this.rootView = rootView;
    this.imageDownload = imageDownload;
    this.moderatorFile = moderatorFile;
    this.textFile = textFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadPdfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imageDownload;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      // A missing view here is reported as "com.cyvato.digitalnow:id/moderator_file", the resource
      // id, not the field name moderatorFile.
      id = R.id.moderator_file;
      LinearLayout moderatorFile = ViewBindings.findChildViewById(rootView, id);
      if (moderatorFile == null) {
        break missingId;
      }

      id = R.id.textFile;
      TextView textFile = ViewBindings.findChildViewById(rootView, id);
      if (textFile == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ItemDownloadPdfBinding((ConstraintLayout) rootView, imageDownload, moderatorFile,
          textFile);
    }
    // For an absent textFile the message ends with "com.cyvato.digitalnow:id/textFile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
