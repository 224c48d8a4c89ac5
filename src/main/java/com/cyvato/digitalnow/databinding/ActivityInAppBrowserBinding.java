/*
 * Binds the activity_in_app_browser layout to eleven plain views, with no nested bindings. bind
 * looks up back, close, controlView, customVideoContainerLayout, next, refresh, right_part,
 * shortcut, title, toolbar and webview in that order, then builds the instance with a LinearLayout
 * root. The first ID not found ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityInAppBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so the layout's root element must be one for bind's
   * cast to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout controlView;

  @NonNull
  public final FrameLayout customVideoContainerLayout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rightPart;

  @NonNull
  public final ImageView shortcut;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx Toolbar type, so the view under this ID must be that class and not the
   * platform android.widget.Toolbar. Otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Parameters follow the lookup order in bind. The four ImageView parameters can be swapped
   * without a compile error, and so can the two RelativeLayout ones, so their order must be kept
   * in step with the call in bind.
   */
  private ActivityInAppBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView close, @NonNull RelativeLayout controlView,
      @NonNull FrameLayout customVideoContainerLayout, @NonNull ImageView next,
      @NonNull SwipeRefreshLayout refresh, @NonNull RelativeLayout rightPart,
      @NonNull ImageView shortcut, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.controlView = controlView;
    this.customVideoContainerLayout = customVideoContainerLayout;
    this.next = next;
    this.refresh = refresh;
    this.rightPart = rightPart;
    this.shortcut = shortcut;
    this.title = title;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself. parent is
    // still needed as the source of layout parameters.
    View root = inflater.inflate(R.layout.activity_in_app_browser, parent, false);
    if (attachToParent) {
      // parent must not be null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.controlView;
      RelativeLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.customVideoContainerLayout;
      FrameLayout customVideoContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customVideoContainerLayout == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The field is named rightPart but the ID looked up is right_part, so renaming the ID in the
      // layout must be matched here, not in the field name.
      id = R.id.right_part;
      RelativeLayout rightPart = ViewBindings.findChildViewById(rootView, id);
      if (rightPart == null) {
        break missingId;
      }

      id = R.id.shortcut;
      ImageView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // webview is checked last, so a layout lacking it runs every other lookup before failing.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityInAppBrowserBinding((LinearLayout) rootView, back, close, controlView,
          customVideoContainerLayout, next, refresh, rightPart, shortcut, title, toolbar, webview);
    }
    // Only reached by a break, with id holding the first ID that was not found. For a layout
    // without shortcut, the message names shortcut, and title, toolbar and webview are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
