/*
 * Wraps one inflated activity_vote view tree, holding typed references to fourteen of its
 * descendant views plus the CoordinatorLayout root, so callers reach them as fields instead of
 * repeating lookups. Both inflate overloads end in bind, which resolves each reference by resource
 * ID and only then builds the instance through the private constructor. bind also accepts a tree
 * inflated elsewhere. The references are final and fixed at construction, so an instance stays
 * tied to the one tree it was bound to. If that tree's children change later, the fields still
 * point at the views found during binding.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvato.digitalnow.R;

public final class ActivityVoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionArea;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView intervalTitle;

  @NonNull
  public final RadioGroup questionSet;

  @NonNull
  public final NestedScrollView questionSetParent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FrameLayout voteButton;

  @NonNull
  public final TextView voteButtonText;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument; the constructor itself stores them without checks.
   */
  private ActivityVoteBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView description, @NonNull LinearLayout descriptionArea,
      @NonNull TextView interval, @NonNull TextView intervalTitle, @NonNull RadioGroup questionSet,
      @NonNull NestedScrollView questionSetParent, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull FrameLayout voteButton,
      @NonNull TextView voteButtonText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.description = description;
    this.descriptionArea = descriptionArea;
    this.interval = interval;
    this.intervalTitle = intervalTitle;
    this.questionSet = questionSet;
    this.questionSetParent = questionSetParent;
    this.recycler = recycler;
    this.refresh = refresh;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.voteButton = voteButton;
    this.voteButtonText = voteButtonText;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast to use the
   * root as that layout type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout is inflated standalone and never attached, so layout parameters
   * declared on the root are not resolved against any parent.
   */
  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation; attaching is a
   * separate step. Passing true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it returns the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast in the final constructor call throws
   * ClassCastException. A missing child throws NullPointerException before that cast is reached.
   */
  @NonNull
  public static ActivityVoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup so that, when a lookup breaks out of this labeled
    // block, it still holds the ID that failed; the code after the block depends on that.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so one call reports only one
      // missing view: if interval and title were both absent, the message names interval because
      // it is checked first.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_area;
      LinearLayout descriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArea == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.interval_title;
      TextView intervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (intervalTitle == null) {
        break missingId;
      }

      id = R.id.question_set;
      RadioGroup questionSet = ViewBindings.findChildViewById(rootView, id);
      if (questionSet == null) {
        break missingId;
      }

      id = R.id.question_set_parent;
      NestedScrollView questionSetParent = ViewBindings.findChildViewById(rootView, id);
      if (questionSetParent == null) {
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

      id = R.id.vote_button;
      FrameLayout voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.vote_button_text;
      TextView voteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (voteButtonText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityVoteBinding((CoordinatorLayout) rootView, appbar, description,
          descriptionArea, interval, intervalTitle, questionSet, questionSetParent, recycler,
          refresh, title, toolbar, toolbarLayout, voteButton, voteButtonText);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name for the
    // message, and throws Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
