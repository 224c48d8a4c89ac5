/*
 * Holds typed references to the views of the activity_collect_point layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and hands it to bind, or a caller can pass an
 * already inflated root to bind directly. bind looks up each required child by ID, stops at the
 * first one absent, and otherwise returns an immutable holder whose app bar is exposed as a nested
 * binding.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityCollectPointBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accomplishCount;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout status;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  @NonNull
  public final WebView webview;

  private ActivityCollectPointBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accomplishCount, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView exchange, @NonNull ImageView mapImageView,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout status,
      @NonNull ContentAppbarBinding toolbarLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.accomplishCount = accomplishCount;
    this.coordinator = coordinator;
    this.exchange = exchange;
    this.mapImageView = mapImageView;
    this.recycler = recycler;
    this.status = status;
    this.toolbarLayout = toolbarLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collect_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectPointBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; for
    // example, a layout lacking R.id.exchange exits at that check with id equal to R.id.exchange.
    missingId: {
      id = R.id.accomplish_count;
      TextView accomplishCount = ViewBindings.findChildViewById(rootView, id);
      if (accomplishCount == null) {
        break missingId;
      }

      // coordinator is the root itself, not a child lookup, so no null check is needed; a root of
      // any other type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status;
      RelativeLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included app bar is found as a plain View and then wrapped in its own binding; an
      // exception from that bind propagates out of this one.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityCollectPointBinding((CoordinatorLayout) rootView, accomplishCount,
          coordinator, exchange, mapImageView, recycler, status, binding_toolbarLayout, webview);
    }
    // Reached only through a break; converts the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
