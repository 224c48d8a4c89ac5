/*
 * Gives typed references to the views of the activity_event_sign_up_session_info layout. The views
 * include a CheckBox, a Button, two LinearLayout containers and three CardViews, besides text
 * views and the app bar. The inflate methods produce the tree and call bind. bind looks up all
 * twenty-one required children in the order written, wraps the app bar in a ContentAppbarBinding,
 * and passes everything to the private constructor. Any missing ID stops binding with an exception
 * naming that ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class ActivityEventSignUpSessionInfoBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to CoordinatorLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as CheckBox, so callers get the checked-state methods without a cast; a view of another
   * class under agree_terms makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox agreeTerms;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView enrollment;

  @NonNull
  public final TextView enrollmentTitle;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final CardView personalCard;

  @NonNull
  public final LinearLayout personalDynamicArea;

  @NonNull
  public final TextView pleaseContactHost;

  @NonNull
  public final CardView questionCard;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView session;

  @NonNull
  public final TextView sessionTitle;

  /**
   * Typed as LinearLayout rather than View, so callers can add or remove child views through it
   * directly.
   */
  @NonNull
  public final LinearLayout signUpDynamicArea;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView terms;

  @NonNull
  public final CardView termsCard;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView titlePersonal;

  @NonNull
  public final TextView titleQuestions;

  /**
   * Inner app bar views are reached through this nested binding.
   */
  @NonNull
  public final ContentAppbarBinding toolbarLayout;

  /**
   * Arguments must come in the same order bind passes them. Many share a type (TextView, CardView,
   * LinearLayout), so a swap would compile yet point fields at the wrong views.
   */
  private ActivityEventSignUpSessionInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox agreeTerms, @NonNull TextView date, @NonNull TextView dateTitle,
      @NonNull TextView enrollment, @NonNull TextView enrollmentTitle, @NonNull TextView eventTitle,
      @NonNull CardView personalCard, @NonNull LinearLayout personalDynamicArea,
      @NonNull TextView pleaseContactHost, @NonNull CardView questionCard,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView session,
      @NonNull TextView sessionTitle, @NonNull LinearLayout signUpDynamicArea,
      @NonNull Button submit, @NonNull TextView terms, @NonNull CardView termsCard,
      @NonNull TextView time, @NonNull TextView timeTitle, @NonNull TextView titlePersonal,
      @NonNull TextView titleQuestions, @NonNull ContentAppbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.agreeTerms = agreeTerms;
    this.date = date;
    this.dateTitle = dateTitle;
    this.enrollment = enrollment;
    this.enrollmentTitle = enrollmentTitle;
    this.eventTitle = eventTitle;
    this.personalCard = personalCard;
    this.personalDynamicArea = personalDynamicArea;
    this.pleaseContactHost = pleaseContactHost;
    this.questionCard = questionCard;
    this.refresh = refresh;
    this.session = session;
    this.sessionTitle = sessionTitle;
    this.signUpDynamicArea = signUpDynamicArea;
    this.submit = submit;
    this.terms = terms;
    this.termsCard = termsCard;
    this.time = time;
    this.timeTitle = timeTitle;
    this.titlePersonal = titlePersonal;
    this.titleQuestions = titleQuestions;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventSignUpSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSignUpSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false; attaching, when asked, happens only through
    // the explicit addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_event_sign_up_session_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityEventSignUpSessionInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break happens it identifies the view that was not
    // found.
    int id;
    // Any break ends the block early and reaches the exception; otherwise the block returns the
    // new binding.
    missingId: {
      id = R.id.agree_terms;
      // Only views below rootView are searched, so an ID on the root itself is not found.
      CheckBox agreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (agreeTerms == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.enrollment;
      TextView enrollment = ViewBindings.findChildViewById(rootView, id);
      if (enrollment == null) {
        break missingId;
      }

      id = R.id.enrollment_title;
      TextView enrollmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.personal_card;
      CardView personalCard = ViewBindings.findChildViewById(rootView, id);
      if (personalCard == null) {
        break missingId;
      }

      id = R.id.personal_dynamic_area;
      LinearLayout personalDynamicArea = ViewBindings.findChildViewById(rootView, id);
      if (personalDynamicArea == null) {
        break missingId;
      }

      id = R.id.please_contact_host;
      TextView pleaseContactHost = ViewBindings.findChildViewById(rootView, id);
      if (pleaseContactHost == null) {
        break missingId;
      }

      id = R.id.question_card;
      CardView questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.session;
      TextView session = ViewBindings.findChildViewById(rootView, id);
      if (session == null) {
        break missingId;
      }

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_dynamic_area;
      LinearLayout signUpDynamicArea = ViewBindings.findChildViewById(rootView, id);
      if (signUpDynamicArea == null) {
        break missingId;
      }

      id = R.id.submit;
      // A Button is needed here; a plain TextView with this ID would fail the cast at this
      // assignment.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_card;
      CardView termsCard = ViewBindings.findChildViewById(rootView, id);
      if (termsCard == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.title_personal;
      TextView titlePersonal = ViewBindings.findChildViewById(rootView, id);
      if (titlePersonal == null) {
        break missingId;
      }

      id = R.id.title_questions;
      TextView titleQuestions = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestions == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Requirements on the app bar's own children are checked, if at all, by
      // ContentAppbarBinding.bind.
      ContentAppbarBinding binding_toolbarLayout = ContentAppbarBinding.bind(toolbarLayout);

      // The cast needs a CoordinatorLayout root; with any other root type, ClassCastException is
      // thrown even though all lookups succeeded.
      return new ActivityEventSignUpSessionInfoBinding((CoordinatorLayout) rootView, agreeTerms,
          date, dateTitle, enrollment, enrollmentTitle, eventTitle, personalCard,
          personalDynamicArea, pleaseContactHost, questionCard, refresh, session, sessionTitle,
          signUpDynamicArea, submit, terms, termsCard, time, timeTitle, titlePersonal,
          titleQuestions, binding_toolbarLayout);
    }
    // getResourceName gives the full name, such as package:id/submit, so the message matches the
    // layout's ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named: if submit and terms are both absent,
    // the message names submit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
