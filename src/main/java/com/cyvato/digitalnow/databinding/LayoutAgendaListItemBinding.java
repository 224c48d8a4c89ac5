/*
 * Wraps the agenda list item layout: a RelativeLayout root with an action ImageView, a
 * LinearLayout named cover, and four text fields, each paired with a separate TextView whose id
 * ends in _fake. inflate creates the view tree and passes it to bind, which resolves all ten
 * children by id in a fixed order and stores them in final fields. getRoot returns the
 * RelativeLayout, for example to serve as the item's view.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutAgendaListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBtn;

  @NonNull
  public final LinearLayout cover;

  /**
   * The plain and _fake TextViews come from separate ids and are separate views; the holder does
   * not link them, so a caller updates each one on its own.
   */
  @NonNull
  public final TextView tvSessionModeratorname;

  @NonNull
  public final TextView tvSessionModeratornameFake;

  @NonNull
  public final TextView tvSessionSubtitle;

  @NonNull
  public final TextView tvSessionSubtitleFake;

  @NonNull
  public final TextView tvSessionTime;

  @NonNull
  public final TextView tvSessionTimeFake;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final TextView tvSessionTitleFake;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private LayoutAgendaListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionBtn,
      @NonNull LinearLayout cover, @NonNull TextView tvSessionModeratorname,
      @NonNull TextView tvSessionModeratornameFake, @NonNull TextView tvSessionSubtitle,
      @NonNull TextView tvSessionSubtitleFake, @NonNull TextView tvSessionTime,
      @NonNull TextView tvSessionTimeFake, @NonNull TextView tvSessionTitle,
      @NonNull TextView tvSessionTitleFake) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cover = cover;
    this.tvSessionModeratorname = tvSessionModeratorname;
    this.tvSessionModeratornameFake = tvSessionModeratornameFake;
    this.tvSessionSubtitle = tvSessionSubtitle;
    this.tvSessionSubtitleFake = tvSessionSubtitleFake;
    this.tvSessionTime = tvSessionTime;
    this.tvSessionTimeFake = tvSessionTimeFake;
    this.tvSessionTitle = tvSessionTitle;
    this.tvSessionTitleFake = tvSessionTitleFake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgendaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets only the layout params written in the layout file and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgendaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build layout params for the
    // root. The next step attaches it only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_agenda_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgendaListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the id being tried, so after a break it is the first missing one. For
    // example, if cover and tv_session_time are both absent, the lookup stops at cover and the
    // message names cover. findChildViewById searches below rootView, not the root itself.
    missingId: {
      id = R.id.action_btn;
      ImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cover;
      LinearLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_session_moderatorname;
      TextView tvSessionModeratorname = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionModeratorname == null) {
        break missingId;
      }

      id = R.id.tv_session_moderatorname_fake;
      TextView tvSessionModeratornameFake = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionModeratornameFake == null) {
        break missingId;
      }

      id = R.id.tv_session_subtitle;
      TextView tvSessionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_session_subtitle_fake;
      TextView tvSessionSubtitleFake = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionSubtitleFake == null) {
        break missingId;
      }

      id = R.id.tv_session_time;
      TextView tvSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTime == null) {
        break missingId;
      }

      id = R.id.tv_session_time_fake;
      TextView tvSessionTimeFake = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTimeFake == null) {
        break missingId;
      }

      id = R.id.tv_session_title;
      TextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_title_fake;
      TextView tvSessionTitleFake = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitleFake == null) {
        break missingId;
      }

      // This line runs only after all ten lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutAgendaListItemBinding((RelativeLayout) rootView, actionBtn, cover,
          tvSessionModeratorname, tvSessionModeratornameFake, tvSessionSubtitle,
          tvSessionSubtitleFake, tvSessionTime, tvSessionTimeFake, tvSessionTitle,
          tvSessionTitleFake);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
