/*
 * Binds R.layout.fragment_recycler_view_market, rooted at a LinearLayout, to a FrameLayout, a
 * RecyclerView and a SwipeRefreshLayout. It also holds a nested ContentEmptyCartBinding for the
 * child view with id cartLayout. bind resolves cartLayout first and passes that subview to
 * ContentEmptyCartBinding.bind, then looks up the remaining children in order. Any missing id ends
 * in a NullPointerException naming it, and inflate sends the inflated tree through the same bind.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class FragmentRecyclerViewMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a View. Its views live under the cartLayout subview of this root.
   */
  @NonNull
  public final ContentEmptyCartBinding cartLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentRecyclerViewMarketBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEmptyCartBinding cartLayout, @NonNull FrameLayout frame,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.frame = frame;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler_view_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewMarketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cartLayout;
      // Looked up as a plain View and only null-checked here; it is handed to
      // ContentEmptyCartBinding.bind as a View.
      View cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }
      // Runs before frame, recycler and refresh are looked up. Any exception it throws therefore
      // propagates out of this bind first and skips the NullPointerException path below.
      ContentEmptyCartBinding binding_cartLayout = ContentEmptyCartBinding.bind(cartLayout);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      return new FragmentRecyclerViewMarketBinding((LinearLayout) rootView, binding_cartLayout,
          frame, recycler, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
