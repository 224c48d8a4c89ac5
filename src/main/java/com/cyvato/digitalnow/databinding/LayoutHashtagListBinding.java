/*
 * Gives typed access to a LinearLayout root that holds one RecyclerView for the hashtag list. Both
 * inflate overloads build the views from R.layout.layout_hashtag_list and hand the root to bind.
 * bind looks up the list and stores it with the root. Any adapter or layout manager is left for
 * the caller to set on hashtagList.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutHashtagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hashtagList;

  private LayoutHashtagListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hashtagList) {
    this.rootView = rootView;
    this.hashtagList = hashtagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHashtagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHashtagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, passing attachToParent true with a null parent fails at
    // addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.layout_hashtag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHashtagListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If hashtag_list is not found under the root, id still holds its value, and the code after
    // the block reports it by resource name.
    missingId: {
      id = R.id.hashtag_list;
      RecyclerView hashtagList = ViewBindings.findChildViewById(rootView, id);
      if (hashtagList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new LayoutHashtagListBinding((LinearLayout) rootView, hashtagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
