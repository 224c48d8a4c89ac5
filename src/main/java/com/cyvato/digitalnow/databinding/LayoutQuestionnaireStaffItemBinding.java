/*
 * Binds one layout_questionnaire_staff_item card. bind looks up the description and title texts
 * and reuses the root itself as the card field. It throws a NullPointerException with the resource
 * name of a missing id. inflate creates the card and then binds it.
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

/**
 * Binding for layout_questionnaire_staff_item: the questionnaire card shown to staff, with its
 * title and description, under a CardView root.
 */
public final class LayoutQuestionnaireStaffItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  /**
   * The same object as rootView, so getRoot and this field refer to one card.
   */
  @NonNull
  public final CardView eventCardForStaff;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, and only after description and title are found.
   */
  private LayoutQuestionnaireStaffItemBinding(@NonNull CardView rootView,
      @NonNull TextView description, @NonNull CardView eventCardForStaff,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.eventCardForStaff = eventCardForStaff;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionnaireStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionnaireStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the card itself because attachToRoot is false. addView then attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_questionnaire_staff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionnaireStaffItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The card is the root itself: an include tag's id replaces the root's own.
      CardView eventCardForStaff = (CardView) rootView;

      // title is checked after description, so a tree missing both reports description.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a CardView, the cast above already threw ClassCastException before this
      // line.
      return new LayoutQuestionnaireStaffItemBinding((CardView) rootView, description,
          eventCardForStaff, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
