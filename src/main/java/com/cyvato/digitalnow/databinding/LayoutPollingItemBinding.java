/*
 * Binds the layout_polling_item layout, a CardView root with three text views: num, title and
 * vote. inflate creates the tree and hands it to bind, which requires all three views and throws,
 * naming the first one it cannot find.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutPollingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vote;

  /**
   * Only reachable from bind, so num, title and vote are never null in a built binding.
   */
  private LayoutPollingItemBinding(@NonNull CardView rootView, @NonNull TextView num,
      @NonNull TextView title, @NonNull TextView vote) {
    this.rootView = rootView;
    this.num = num;
    this.title = title;
    this.vote = vote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPollingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPollingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose. The parent only supplies layout params here, and addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_polling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPollingItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order num, title, vote, with id updated before each so a break reports the
    // right one.
    missingId: {
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vote;
      TextView vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new LayoutPollingItemBinding((CardView) rootView, num, title, vote);
    }
    // For example, a layout with num and vote but no title breaks at the second check, and the
    // message names title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
