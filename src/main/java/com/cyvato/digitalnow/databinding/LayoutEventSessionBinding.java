/*
 * Binds a session card, a CardView whose fourteen children pair value TextViews (date, time,
 * session, quota, remaining quota, enrollment) with matching title TextViews, plus a signUp
 * TextView and a ConstraintLayout Guideline named gl50. Both inflate overloads end in bind, which
 * resolves every child by id in a fixed order and either builds the holder or throws naming the
 * first missing one. Once built, the holder only hands out the references and never reassigns
 * them.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.digitalnow.R;

public final class LayoutEventSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView enrollment;

  @NonNull
  public final TextView enrollmentTitle;

  /**
   * A ConstraintLayout Guideline rather than a visible widget; it is still a required id, so
   * removing it from the layout makes bind throw even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline gl50;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView quotaTitle;

  @NonNull
  public final TextView remainingQuota;

  @NonNull
  public final TextView remainingQuotaTitle;

  @NonNull
  public final TextView session;

  @NonNull
  public final TextView sessionTitle;

  /**
   * signUp, from id sign_up, has no paired title view, unlike the value fields around it.
   */
  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTitle;

  private LayoutEventSessionBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull TextView dateTitle, @NonNull TextView enrollment, @NonNull TextView enrollmentTitle,
      @NonNull Guideline gl50, @NonNull TextView quota, @NonNull TextView quotaTitle,
      @NonNull TextView remainingQuota, @NonNull TextView remainingQuotaTitle,
      @NonNull TextView session, @NonNull TextView sessionTitle, @NonNull TextView signUp,
      @NonNull TextView time, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.date = date;
    this.dateTitle = dateTitle;
    this.enrollment = enrollment;
    this.enrollmentTitle = enrollmentTitle;
    this.gl50 = gl50;
    this.quota = quota;
    this.quotaTitle = quotaTitle;
    this.remainingQuota = remainingQuota;
    this.remainingQuotaTitle = remainingQuotaTitle;
    this.session = session;
    this.sessionTitle = sessionTitle;
    this.signUp = signUp;
    this.time = time;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView does, only for a true flag, and then parent
    // must be non-null or NullPointerException is thrown.
    View root = inflater.inflate(R.layout.layout_event_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventSessionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.gl50;
      // Guideline is a View subclass, so findChildViewById returns it the same way as the
      // TextViews.
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.quota;
      TextView quota = ViewBindings.findChildViewById(rootView, id);
      if (quota == null) {
        break missingId;
      }

      id = R.id.quota_title;
      TextView quotaTitle = ViewBindings.findChildViewById(rootView, id);
      if (quotaTitle == null) {
        break missingId;
      }

      id = R.id.remaining_quota;
      TextView remainingQuota = ViewBindings.findChildViewById(rootView, id);
      if (remainingQuota == null) {
        break missingId;
      }

      id = R.id.remaining_quota_title;
      TextView remainingQuotaTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingQuotaTitle == null) {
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

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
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

      // Only reached when all fourteen lookups returned non-null; the root cast requires a
      // CardView root.
      return new LayoutEventSessionBinding((CardView) rootView, date, dateTitle, enrollment,
          enrollmentTitle, gl50, quota, quotaTitle, remainingQuota, remainingQuotaTitle, session,
          sessionTitle, signUp, time, timeTitle);
    }
    // Resolves the id captured before the break into its resource name; since id is reassigned
    // before each lookup it holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
