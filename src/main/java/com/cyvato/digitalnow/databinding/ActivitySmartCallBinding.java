/*
 * Gives typed access to the views of the activity_smart_call layout: a bottom navigation bar, a
 * contact pager, a fragment container, an outer tab container, a tab layout and a toolbar section
 * held as a nested binding. inflate builds the layout and sends its root to bind, which can also
 * take a root inflated elsewhere. bind checks all six required children in a fixed order and
 * throws, naming the resource, at the first one it cannot find; otherwise it returns a holder
 * whose fields never change.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.R;

public final class ActivitySmartCallBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout only after every lookup succeeds, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager contactPager;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout outerTab;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  private ActivitySmartCallBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager contactPager,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout outerTab,
      @NonNull TabLayout tab, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contactPager = contactPager;
    this.fragmentContainer = fragmentContainer;
    this.outerTab = outerTab;
    this.tab = tab;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent. Attaching
    // is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block past the return, leaving id at the failing value.
    // If outerTab and tab were both missing, the message would name outerTab, which is checked
    // first.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.contactPager;
      ViewPager contactPager = ViewBindings.findChildViewById(rootView, id);
      if (contactPager == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.outerTab;
      LinearLayout outerTab = ViewBindings.findChildViewById(rootView, id);
      if (outerTab == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is created only after the five direct views have been found.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      return new ActivitySmartCallBinding((RelativeLayout) rootView, bottomNavigation, contactPager,
          fragmentContainer, outerTab, tab, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
