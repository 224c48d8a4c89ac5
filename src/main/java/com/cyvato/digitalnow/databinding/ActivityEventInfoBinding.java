/*
 * Gives typed, final references to the views of the activity_event_info layout so screen code can
 * use them without repeated lookups. Either inflate method builds the tree from that layout and
 * passes its root to bind. bind finds each required child by ID, in the order written, and hands
 * them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. The app bar part is wrapped in its own ContentAppbarBinding rather than exposed as a
 * plain view.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityEventInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot; bind casts it to CoordinatorLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView attach;

  @NonNull
  public final CardView attachParent;

  @NonNull
  public final TextView attachTitle;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactExt;

  @NonNull
  public final TextView contactExtTitle;

  @NonNull
  public final TextView contactMail;

  @NonNull
  public final TextView contactMailTitle;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView meetingInterval;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView org;

  @NonNull
  public final TextView organizer;

  @NonNull
  public final ConstraintLayout pageSignup;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remarksTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView signupInterval;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the app bar subtree; its inner views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  @NonNull
  public final TextView website;

  @NonNull
  public final CardView websiteParent;

  @NonNull
  public final TextView websiteTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Most
   * parameters share the type TextView, so swapping two arguments in bind would still compile but
   * mix up the references; the order here and in bind must match.
   */
  private ActivityEventInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView attach,
      @NonNull CardView attachParent, @NonNull TextView attachTitle, @NonNull TextView contact,
      @NonNull TextView contactExt, @NonNull TextView contactExtTitle,
      @NonNull TextView contactMail, @NonNull TextView contactMailTitle,
      @NonNull TextView contactTitle, @NonNull TextView content, @NonNull TextView contentTitle,
      @NonNull TextView interval, @NonNull TextView meetingInterval, @NonNull TextView more,
      @NonNull TextView org, @NonNull TextView organizer, @NonNull ConstraintLayout pageSignup,
      @NonNull ImageView poster, @NonNull SwipeRefreshLayout refresh, @NonNull TextView remarks,
      @NonNull TextView remarksTitle, @NonNull ScrollView scrollView, @NonNull TextView signUpButton,
      @NonNull TextView signup, @NonNull TextView signupInterval, @NonNull TextView title,
      @NonNull ContentAppbarBinding toolbarLayout, @NonNull TextView website,
      @NonNull CardView websiteParent, @NonNull TextView websiteTitle) {
    this.rootView = rootView;
    this.attach = attach;
    this.attachParent = attachParent;
    this.attachTitle = attachTitle;
    this.contact = contact;
    this.contactExt = contactExt;
    this.contactExtTitle = contactExtTitle;
    this.contactMail = contactMail;
    this.contactMailTitle = contactMailTitle;
    this.contactTitle = contactTitle;
    this.content = content;
    this.contentTitle = contentTitle;
    this.interval = interval;
    this.meetingInterval = meetingInterval;
    this.more = more;
    this.org = org;
    this.organizer = organizer;
    this.pageSignup = pageSignup;
    this.poster = poster;
    this.refresh = refresh;
    this.remarks = remarks;
    this.remarksTitle = remarksTitle;
    this.scrollView = scrollView;
    this.signUpButton = signUpButton;
    this.signup = signup;
    this.signupInterval = signupInterval;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.website = website;
    this.websiteParent = websiteParent;
    this.websiteTitle = websiteTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the constructor's root typed as CoordinatorLayout rather than plain View, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached until the explicit addView below; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the addView, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after any break it names exactly the view that
    // was not found.
    int id;
    // Labeled block used as a jump target: each break skips the constructor and falls to the
    // exception below; the block can only end by return or break.
    missingId: {
      id = R.id.attach;
      // findChildViewById searches the children of rootView and below, not rootView itself, and
      // returns null if no view has the ID. The result is cast to the declared type at this
      // assignment, so a view of another class under this ID throws ClassCastException rather than
      // being reported as missing.
      TextView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.attach_parent;
      CardView attachParent = ViewBindings.findChildViewById(rootView, id);
      if (attachParent == null) {
        break missingId;
      }

      id = R.id.attach_title;
      TextView attachTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachTitle == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_ext;
      TextView contactExt = ViewBindings.findChildViewById(rootView, id);
      if (contactExt == null) {
        break missingId;
      }

      id = R.id.contact_ext_title;
      TextView contactExtTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactExtTitle == null) {
        break missingId;
      }

      id = R.id.contact_mail;
      TextView contactMail = ViewBindings.findChildViewById(rootView, id);
      if (contactMail == null) {
        break missingId;
      }

      id = R.id.contact_mail_title;
      TextView contactMailTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactMailTitle == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.meeting_interval;
      TextView meetingInterval = ViewBindings.findChildViewById(rootView, id);
      if (meetingInterval == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.org;
      TextView org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      id = R.id.organizer;
      TextView organizer = ViewBindings.findChildViewById(rootView, id);
      if (organizer == null) {
        break missingId;
      }

      id = R.id.page_signup;
      ConstraintLayout pageSignup = ViewBindings.findChildViewById(rootView, id);
      if (pageSignup == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_title;
      TextView remarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarksTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.signup_interval;
      TextView signupInterval = ViewBindings.findChildViewById(rootView, id);
      if (signupInterval == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Kept as a plain View because it is only handed to ContentAppbarBinding.bind; a null here
      // is reported like any other missing ID.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Checks on the app bar's inner views are left to ContentAppbarBinding.bind.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.website_parent;
      CardView websiteParent = ViewBindings.findChildViewById(rootView, id);
      if (websiteParent == null) {
        break missingId;
      }

      id = R.id.website_title;
      TextView websiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (websiteTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; if the root is not a CoordinatorLayout, this cast
      // throws ClassCastException.
      return new ActivityEventInfoBinding((CoordinatorLayout) rootView, attach, attachParent,
          attachTitle, contact, contactExt, contactExtTitle, contactMail, contactMailTitle,
          contactTitle, content, contentTitle, interval, meetingInterval, more, org, organizer,
          pageSignup, poster, refresh, remarks, remarksTitle, scrollView, signUpButton, signup,
          signupInterval, title, binding_toolbarLayout, website, websiteParent, websiteTitle);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported: if both attach and title are absent,
    // the message names attach.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
