/*
 * Gives typed access to a layout whose root is a single ImageView. Both inflate overloads create
 * the view from R.layout.layout_imagerun_iv and call bind. bind wraps that view, so getRoot() and
 * iv return the same object.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvato.digitalnow.R;

public final class LayoutImagerunIvBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iv;

  private LayoutImagerunIvBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagerunIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagerunIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_imagerun_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagerunIvBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because iv is the root view cast to ImageView. A root of another
    // type throws ClassCastException here.
    ImageView iv = (ImageView) rootView;

    return new LayoutImagerunIvBinding((ImageView) rootView, iv);
  }
}
