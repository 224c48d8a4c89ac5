package com.cyvato.digitalnow.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityEventInfoBinding;
import com.cyvato.digitalnow.events.struct.EventInfo;
import com.cyvato.digitalnow.events.struct.Meeting;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One event's information: organiser, intervals, contact, content, remarks, website, attachment
 * and poster. Its sign-up button opens the event's session list. Started from an event row with
 * the row's Meeting ("data"), its id ("id") and "hidePoster", which keeps the poster folded
 * behind the "more" label until tapped.
 */
public class EventInfoActivity extends BaseActivity {

    private ActivityEventInfoBinding binding;
    private EventInfo info;
    private int id;
    private boolean hidePoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        binding.refresh.setOnRefreshListener(this::getEventInfo);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        binding.more.setOnClickListener(v -> {
            binding.poster.setVisibility(View.VISIBLE);
            binding.more.setVisibility(View.GONE);
        });
        binding.signUpButton.setOnClickListener(v -> signUp());
        // Sign-up waits for the event information, which holds the terms and intervals it needs.
        binding.pageSignup.setVisibility(View.GONE);

        // Without the row's meeting the screen closes.
        try {
            Meeting meeting = (Meeting) getIntent().getExtras().getSerializable("data");
            id = getIntent().getExtras().getInt("id", meeting.id);
            hidePoster = getIntent().getExtras().getBoolean("hidePoster", false);
            binding.title.setText(meeting.title);
            binding.organizer.setText(meeting.organizer);
            binding.meetingInterval.setText(meeting.meeting_interval);
            binding.signupInterval.setText(meeting.signup_interval);
            getEventInfo();
        } catch (Exception e) {
            finish();
        }
    }

    private void getEventInfo() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getEventsApi().getEventInfo(mApplication.getInstance().getAppToken(), "", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success() && data.data != null) {
                        info = data.data;
                        showInfo(info);
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    private void showInfo(EventInfo info) {
        binding.title.setText(info.title);
        binding.organizer.setText(info.organizer);
        binding.meetingInterval.setText(info.meeting_interval);
        binding.signupInterval.setText(info.signup_interval);
        binding.contact.setText(info.contact_man);
        binding.contactExt.setText(info.contact);
        binding.contactMail.setText(info.email);

        binding.content.setText(info.content == null ? "" : fromHtml(info.content));
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());

        boolean hasRemarks = notEmpty(info.remarks);
        binding.remarks.setText(info.remarks);
        binding.remarks.setVisibility(hasRemarks ? View.VISIBLE : View.GONE);
        binding.remarksTitle.setVisibility(hasRemarks ? View.VISIBLE : View.GONE);

        binding.website.setText(info.website);
        binding.websiteParent.setVisibility(notEmpty(info.website) ? View.VISIBLE : View.GONE);

        // The attachment shows by its file name and opens its whole address.
        if (notEmpty(info.attached)) {
            binding.attach.setText(info.attached.substring(info.attached.lastIndexOf("/") + 1));
            binding.attach.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.attached));
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
            });
            binding.attachParent.setVisibility(View.VISIBLE);
        } else {
            binding.attachParent.setVisibility(View.GONE);
        }

        if (notEmpty(info.poster)) {
            Glide.with(this).load(info.poster).into(binding.poster);
            binding.poster.setVisibility(hidePoster ? View.GONE : View.VISIBLE);
            binding.more.setVisibility(hidePoster ? View.VISIBLE : View.GONE);
        } else {
            binding.poster.setVisibility(View.GONE);
            binding.more.setVisibility(View.GONE);
        }

        binding.pageSignup.setVisibility(View.VISIBLE);
    }

    /**
     * The session list takes the ends of the event and sign-up intervals ("yyyy-MM-dd HH:mm -
     * yyyy-MM-dd HH:mm") to tell which sessions are still open; sid -1 lists every session.
     */
    private void signUp() {
        Bundle bundle = new Bundle();
        bundle.putString("email", "");
        bundle.putString("consent", info.consent);
        bundle.putString("meetingInterval", info.meeting_interval.trim().split(" - ")[1]);
        bundle.putString("signUpInterval", info.signup_interval.trim().split(" - ")[1]);
        bundle.putInt("id", id);
        bundle.putInt("sid", -1);
        bundle.putString("title", info.title);
        startActivity(new Intent(this, EventSessionListActivity.class).putExtras(bundle));
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    private static CharSequence fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml(html);
    }
}
