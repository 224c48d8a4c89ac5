/*
 * Binds the content_main layout, giving typed access to its RelativeLayout root, a ViewPager and a
 * FrameLayout. inflate creates the tree and passes it to bind. bind looks up the pager and then
 * the container, returning a holder only when both exist and otherwise throwing a
 * NullPointerException naming the missing ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager channelPager;

  @NonNull
  public final FrameLayout container;

  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager channelPager,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.channelPager = channelPager;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block with break skips the return and lands on the exception, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.channel_pager;
      ViewPager channelPager = ViewBindings.findChildViewById(rootView, id);
      if (channelPager == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast happens only after both children resolve, so a wrong root type shows as
      // ClassCastException, not the missing-ID error.
      return new ContentMainBinding((RelativeLayout) rootView, channelPager, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
