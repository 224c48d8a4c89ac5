/*
 * Binds a bottom_sheet_dialog_guest_sign_up tree rooted at a LinearLayout. Two child LinearLayouts
 * are looked up by ID, and a third reference is the root itself. inflate delegates to bind. Only
 * the two child lookups can raise the missing-view error, while a root of the wrong type raises
 * ClassCastException.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class BottomSheetDialogGuestSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomGuest;

  @NonNull
  public final LinearLayout bottomMember;

  /**
   * Holds the same object as rootView: bind assigns the root here rather than searching, because
   * the lookup helper searches the views beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  private BottomSheetDialogGuestSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomGuest, @NonNull LinearLayout bottomMember,
      @NonNull LinearLayout fragmentHistoryMenuBottom) {
    this.rootView = rootView;
    this.bottomGuest = bottomGuest;
    this.bottomMember = bottomMember;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogGuestSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogGuestSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the inflated root; attaching to parent,
    // when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_guest_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogGuestSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // bottom_guest is checked before bottom_member, so if both are missing the message names
      // bottom_guest.
      id = R.id.bottom_guest;
      LinearLayout bottomGuest = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuest == null) {
        break missingId;
      }

      id = R.id.bottom_member;
      LinearLayout bottomMember = ViewBindings.findChildViewById(rootView, id);
      if (bottomMember == null) {
        break missingId;
      }

      // No lookup or null check here, since the root is reused as this field; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      return new BottomSheetDialogGuestSignUpBinding((LinearLayout) rootView, bottomGuest,
          bottomMember, fragmentHistoryMenuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
