/*
 * Binds the eposter_main_layout layout, exposing its LinearLayout root plus a RelativeLayout, a
 * TabLayout, a Toolbar and a ViewPager as final fields. Both inflate overloads end in bind, which
 * looks up the four ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.R;

public final class EposterMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TabLayout tabEpmain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpagerEpmain;

  /**
   * Only bind calls this, after confirming all four children exist.
   */
  private EposterMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TabLayout tabEpmain, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpagerEpmain) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.tabEpmain = tabEpmain;
    this.toolbar = toolbar;
    this.viewpagerEpmain = viewpagerEpmain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EposterMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EposterMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so a null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.eposter_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EposterMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptyLayout, tab_epmain, toolbar, viewpager_epmain, and on failure
    // id still holds the first one that was not found.
    missingId: {
      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tab_epmain;
      TabLayout tabEpmain = ViewBindings.findChildViewById(rootView, id);
      if (tabEpmain == null) {
        break missingId;
      }

      // The search covers only views under rootView, so a view with the same toolbar id elsewhere
      // in the window is never picked up here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_epmain;
      ViewPager viewpagerEpmain = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerEpmain == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout; this cast is reached only after all four lookups
      // succeed.
      return new EposterMainLayoutBinding((LinearLayout) rootView, emptyLayout, tabEpmain, toolbar,
          viewpagerEpmain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
