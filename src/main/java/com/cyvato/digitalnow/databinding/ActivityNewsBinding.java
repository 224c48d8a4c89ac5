/*
 * Gives typed access to a news detail screen's views. inflate inflates the layout and delegates to
 * bind. bind finds eight children by ID in a fixed order. Two of them are includes: label, wrapped
 * in LayoutEventsUrlAttachedLabelBinding, and toolbarLayout, wrapped in ContentAppbarBinding. Only
 * when all are found does bind construct the holder; otherwise it throws naming the ID it could
 * not find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

/**
 * Handles for R.layout.activity_news: title, date, contents, the picture column, the link label
 * (an include of layout_events_url_attached_label) and the attached file list.
 */
public final class ActivityNewsBinding implements ViewBinding {
  /**
   * The root must be a CoordinatorLayout, since bind casts it to one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView contents;

  /**
   * fileList and files are separate views, found under the distinct IDs file_list and files.
   */
  @NonNull
  public final LinearLayout fileList;

  @NonNull
  public final LinearLayout files;

  /**
   * The binding of the included label layout, through which its inner views are reached.
   */
  @NonNull
  public final LayoutEventsUrlAttachedLabelBinding label;

  @NonNull
  public final LinearLayout pictures;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView title;

  /**
   * The binding of the included app bar, a second include besides label.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView contents,
      @NonNull LinearLayout fileList, @NonNull LinearLayout files,
      @NonNull LayoutEventsUrlAttachedLabelBinding label, @NonNull LinearLayout pictures,
      @NonNull TextView postDate, @NonNull TextView title,
      @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contents = contents;
    this.fileList = fileList;
    this.files = files;
    this.label = label;
    this.pictures = pictures;
    this.postDate = postDate;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The manual addView after it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contents;
      // Lookups search the root's descendants in this order, which decides which ID is named when
      // several views are missing.
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.file_list;
      LinearLayout fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.label;
      View label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Built before pictures, post_date, title and toolbarLayout are checked; if any of those is
      // missing, this binding is discarded when bind throws.
      LayoutEventsUrlAttachedLabelBinding binding_label = LayoutEventsUrlAttachedLabelBinding.bind(label);

      id = R.id.pictures;
      LinearLayout pictures = ViewBindings.findChildViewById(rootView, id);
      if (pictures == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Bound only after all other views are found, the last step before construction.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivityNewsBinding((CoordinatorLayout) rootView, contents, fileList, files,
          binding_label, pictures, postDate, title, binding_toolbarLayout);
    }
    // Example: a layout without post_date throws with a message ending in id/post_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
