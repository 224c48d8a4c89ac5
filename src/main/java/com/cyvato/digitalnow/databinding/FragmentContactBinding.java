/*
 * Binds the fragment_contact layout, exposing its LinearLayout root plus a TextView, a
 * FrameLayout, a RecyclerView and a SwipeRefreshLayout as final fields. It checks the same four
 * child ids in the same order as FragmentCallRecordBinding, but inflates a different layout
 * resource. bind returns a fully populated binding or throws on the first missing id.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView theRecyclerView;

  @NonNull
  public final SwipeRefreshLayout theRefresh;

  /**
   * Reached only from bind, once all four children have been confirmed non-null.
   */
  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTextView,
      @NonNull FrameLayout frame, @NonNull RecyclerView theRecyclerView,
      @NonNull SwipeRefreshLayout theRefresh) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.frame = frame;
    this.theRecyclerView = theRecyclerView;
    this.theRefresh = theRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves this block with id still set to the id being searched,
    // which the code after the block uses to build the message.
    missingId: {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Searched only under rootView, so a view with the same id in another layout on screen is
      // not matched.
      id = R.id.theRecyclerView;
      RecyclerView theRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (theRecyclerView == null) {
        break missingId;
      }

      id = R.id.theRefresh;
      SwipeRefreshLayout theRefresh = ViewBindings.findChildViewById(rootView, id);
      if (theRefresh == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout fails here with ClassCastException, after all child
      // lookups have passed.
      return new FragmentContactBinding((LinearLayout) rootView, emptyTextView, frame,
          theRecyclerView, theRefresh);
    }
    // Reports the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
