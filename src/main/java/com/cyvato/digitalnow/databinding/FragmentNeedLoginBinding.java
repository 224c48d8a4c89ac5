/*
 * Binds R.layout.fragment_need_login, whose root is a RelativeLayout, to a hint TextView, an
 * ImageView and a login Button, found by id in that order. The cartEmpty field is not looked up at
 * all: it is the root view itself, so cartEmpty and getRoot() refer to the same RelativeLayout.
 * Instances come from inflate, which passes the inflated root to bind, or from bind on an existing
 * view. A missing child ends in a NullPointerException naming its id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class FragmentNeedLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartEmpty;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button loginBtn;

  private FragmentNeedLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartEmpty, @NonNull TextView hint, @NonNull ImageView img,
      @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.cartEmpty = cartEmpty;
    this.hint = hint;
    this.img = img;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_need_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeedLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child is present. This assignment can never trigger the
      // break.
      RelativeLayout cartEmpty = (RelativeLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The resource id is login_btn while the field is loginBtn, so a missing button is reported
      // as "com.cyvato.digitalnow:id/login_btn".
      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      return new FragmentNeedLoginBinding((RelativeLayout) rootView, cartEmpty, hint, img, loginBtn
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
