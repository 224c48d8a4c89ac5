/*
 * Binds the fragment_checkout layout, exposing its RelativeLayout root plus a Button, four
 * TextViews, a nested RelativeLayout, a RecyclerView and a SwipeRefreshLayout as final fields.
 * Each inflate overload creates the view tree and hands it to bind. bind resolves eight child ids
 * one after another and either returns a binding with every field set or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final TextView checkoutPlusSign;

  @NonNull
  public final TextView checkoutPoint;

  @NonNull
  public final TextView checkoutYuan;

  @NonNull
  public final RelativeLayout linearLayout3;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textView5;

  /**
   * Private, with eight children plus the root, all supplied by bind after its null checks, so no
   * field is ever null.
   */
  private FragmentCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkoutButton, @NonNull TextView checkoutPlusSign,
      @NonNull TextView checkoutPoint, @NonNull TextView checkoutYuan,
      @NonNull RelativeLayout linearLayout3, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.checkoutPlusSign = checkoutPlusSign;
    this.checkoutPoint = checkoutPoint;
    this.checkoutYuan = checkoutYuan;
    this.linearLayout3 = linearLayout3;
    this.recycler = recycler;
    this.refresh = refresh;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must attach the root itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent, when given, only supplies layout params, and attaching
    // happens only through the addView below. That addView requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is checkout_button, checkout_plus_sign, checkout_point, checkout_yuan,
    // linearLayout3, recycler, refresh, textView5. The first null stops the chain, so later ids
    // are never checked and are never named in the message.
    missingId: {
      id = R.id.checkout_button;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.checkout_plus_sign;
      TextView checkoutPlusSign = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPlusSign == null) {
        break missingId;
      }

      id = R.id.checkout_point;
      TextView checkoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPoint == null) {
        break missingId;
      }

      id = R.id.checkout_yuan;
      TextView checkoutYuan = ViewBindings.findChildViewById(rootView, id);
      if (checkoutYuan == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout, so the view with this id must be a RelativeLayout or the
      // assignment throws ClassCastException.
      id = R.id.linearLayout3;
      RelativeLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the root view itself to be
      // a RelativeLayout.
      return new FragmentCheckoutBinding((RelativeLayout) rootView, checkoutButton,
          checkoutPlusSign, checkoutPoint, checkoutYuan, linearLayout3, recycler, refresh,
          textView5);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
