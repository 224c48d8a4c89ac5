/*
 * Gives typed access to a RelativeLayout root holding a CircleView and a ViewPager. Both inflate
 * overloads create the views from R.layout.layout_imagerun and pass the root to bind. bind finds
 * the two children, and it also exposes the root a second time as imagerunPagerOut.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.widget.CircleView;

public final class LayoutImagerunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView imagerunCircle;

  @NonNull
  public final ViewPager imagerunPager;

  @NonNull
  public final RelativeLayout imagerunPagerOut;

  private LayoutImagerunBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView imagerunCircle, @NonNull ViewPager imagerunPager,
      @NonNull RelativeLayout imagerunPagerOut) {
    this.rootView = rootView;
    this.imagerunCircle = imagerunCircle;
    this.imagerunPager = imagerunPager;
    this.imagerunPagerOut = imagerunPagerOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagerunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagerunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. addView then attaches the view
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_imagerun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagerunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the circle and the pager are searched for. A null result for either leaves its id in id
    // for the exception built after the block.
    missingId: {
      id = R.id.imagerun_circle;
      CircleView imagerunCircle = ViewBindings.findChildViewById(rootView, id);
      if (imagerunCircle == null) {
        break missingId;
      }

      id = R.id.imagerun_pager;
      ViewPager imagerunPager = ViewBindings.findChildViewById(rootView, id);
      if (imagerunPager == null) {
        break missingId;
      }

      // imagerunPagerOut is not looked up: it is the root itself, so getRoot() and this field
      // return the same object.
      RelativeLayout imagerunPagerOut = (RelativeLayout) rootView;

      return new LayoutImagerunBinding((RelativeLayout) rootView, imagerunCircle, imagerunPager,
          imagerunPagerOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
