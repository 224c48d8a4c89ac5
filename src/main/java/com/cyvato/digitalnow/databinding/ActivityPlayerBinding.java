/*
 * Holds typed references to the twenty child views of the activity_player layout, plus its
 * CoordinatorLayout root. The two inflate methods build the tree from R.layout.activity_player and
 * pass its root to bind. bind looks up each child by id in field order and calls the private
 * constructor only when all are found, so a returned binding has no null field. If a child is
 * absent, bind throws a NullPointerException naming the first missing id; a root that is not a
 * CoordinatorLayout fails the cast instead.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.uchannel.widget.MediaController;
import com.cyvato.digitalnow.uchannel.widget.VideoView;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so a new
 * view tree needs a new binding.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as the app's own MediaController from uchannel.widget, not the platform class, so a view
   * of another class under R.id.controller fails the assignment cast in bind with a
   * ClassCastException.
   */
  @NonNull
  public final MediaController controller;

  @NonNull
  public final ImageView foldingButton;

  @NonNull
  public final LinearLayout headFoldingArea;

  @NonNull
  public final TextView length;

  @NonNull
  public final LinearLayout metadata;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView playTimes;

  @NonNull
  public final VideoView player;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView updatedAt;

  @NonNull
  public final TextView uploadUser;

  /**
   * Typed as plain View, so whatever widget class the layout uses under R.id.v binds here.
   */
  @NonNull
  public final View v;

  @NonNull
  public final FrameLayout ytParent;

  /**
   * Only stores the references and checks none of them; bind is the path that ensures none is
   * null.
   */
  private ActivityPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MediaController controller, @NonNull ImageView foldingButton,
      @NonNull LinearLayout headFoldingArea, @NonNull TextView length,
      @NonNull LinearLayout metadata, @NonNull ViewPager pager, @NonNull TextView playTimes,
      @NonNull VideoView player, @NonNull FrameLayout playerContainer,
      @NonNull RecyclerView recycler, @NonNull TabLayout tab, @NonNull ImageView thumb,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView updatedAt,
      @NonNull TextView uploadUser, @NonNull View v, @NonNull FrameLayout ytParent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.controller = controller;
    this.foldingButton = foldingButton;
    this.headFoldingArea = headFoldingArea;
    this.length = length;
    this.metadata = metadata;
    this.pager = pager;
    this.playTimes = playTimes;
    this.player = player;
    this.playerContainer = playerContainer;
    this.recycler = recycler;
    this.tab = tab;
    this.thumb = thumb;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.updatedAt = updatedAt;
    this.uploadUser = uploadUser;
    this.v = v;
    this.ytParent = ytParent;
  }

  /**
   * Returns the concrete CoordinatorLayout type, so callers can use coordinator-specific APIs
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the tree stays detached, and the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and inflate
    // returns the layout's own root rather than parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from activity_player, whether by the inflate methods or elsewhere, and
   * returns a binding only when all twenty ids are found beneath rootView.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // The labelled block replaces nested ifs: each failed lookup breaks out with id still holding
    // the id just tried, and only full success reaches the return inside.
    missingId: {
      // For example, if appbar and controller are found but folding_button is not, id ends as
      // R.id.folding_button and the later ids are never searched.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.controller;
      MediaController controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.folding_button;
      ImageView foldingButton = ViewBindings.findChildViewById(rootView, id);
      if (foldingButton == null) {
        break missingId;
      }

      id = R.id.head_folding_area;
      LinearLayout headFoldingArea = ViewBindings.findChildViewById(rootView, id);
      if (headFoldingArea == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.metadata;
      LinearLayout metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.play_times;
      TextView playTimes = ViewBindings.findChildViewById(rootView, id);
      if (playTimes == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.updated_at;
      TextView updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      id = R.id.upload_user;
      TextView uploadUser = ViewBindings.findChildViewById(rootView, id);
      if (uploadUser == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.yt_parent;
      FrameLayout ytParent = ViewBindings.findChildViewById(rootView, id);
      if (ytParent == null) {
        break missingId;
      }

      // This cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityPlayerBinding((CoordinatorLayout) rootView, appbar, controller,
          foldingButton, headFoldingArea, length, metadata, pager, playTimes, player,
          playerContainer, recycler, tab, thumb, title, toolbar, toolbarLayout, updatedAt,
          uploadUser, v, ytParent);
    }
    // Reached only by break; getResourceName turns the int id into its package:type/entry name for
    // the message. The String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
