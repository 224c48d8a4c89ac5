/*
 * Wraps the content_agenda_left_widget layout so callers reach its root RelativeLayout and three
 * child views through typed fields instead of repeated ID lookups. The inflate overloads build the
 * view tree and hand it to bind, which resolves every child once and returns a holder with final
 * fields. bind can also be called directly on a tree inflated elsewhere. A missing child stops
 * binding with a NullPointerException naming that child's ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ContentAgendaLeftWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout agendaLine;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final View view3;

  private ContentAgendaLeftWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout agendaLine, @NonNull View view1, @NonNull ImageView view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.agendaLine = agendaLine;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAgendaLeftWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAgendaLeftWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give root layout params from parent
    // without adding it, so the attach below happens at most once. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_agenda_left_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAgendaLeftWidgetBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-ID error.
    RelativeLayout agendaLine = (RelativeLayout) rootView;

    // id holds the last ID looked up, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ContentAgendaLeftWidgetBinding((RelativeLayout) rootView, agendaLine, view1,
          view2, view3);
    }
    // Example: if view1 and view2 resolve but view3 does not, id still equals R.id.view3 and the
    // message ends with view3's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
