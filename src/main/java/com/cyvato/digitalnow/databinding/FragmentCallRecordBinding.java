/*
 * Binds the fragment_call_record layout, exposing its LinearLayout root plus a TextView, a
 * FrameLayout, a RecyclerView and a SwipeRefreshLayout as final fields. inflate produces the view
 * tree and passes it to bind, which resolves the four ids in order and throws on the first one it
 * cannot find, so every field of a returned binding is set.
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

public final class FragmentCallRecordBinding implements ViewBinding {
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
   * Only bind calls this, once each of the four children has been found.
   */
  private FragmentCallRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTextView, @NonNull FrameLayout frame,
      @NonNull RecyclerView theRecyclerView, @NonNull SwipeRefreshLayout theRefresh) {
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
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below does that, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // Checks emptyTextView, frame, theRecyclerView and theRefresh in that order. If, say, frame
    // and theRefresh are both absent, only frame is reported.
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

      // The root must be a LinearLayout. The cast happens after the child lookups, so a wrong root
      // type surfaces as ClassCastException.
      return new FragmentCallRecordBinding((LinearLayout) rootView, emptyTextView, frame,
          theRecyclerView, theRefresh);
    }
    // Builds the message from the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
