/*
 * Shows one agenda session or one speech, first from the intent extras and then from the server,
 * and lets the user schedule a speech or rate either one. onCreate reads the extras and draws them
 * with showData, then update fetches newer data and calls showData again. Every redraw goes
 * through showData, which clears the containers it fills. My-schedule state lives in DBHelper and
 * is read again each time the hint, the success mark or the menu icon is drawn. The reminder and
 * rating dialogs come from the options menu. The reminder dialog writes the database, sets the
 * alarm and then redraws the schedule state.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.api.ApiManager;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySpeechesBinding;
import com.cyvato.digitalnow.databinding.ItemDownloadPdfBinding;
import com.cyvato.digitalnow.databinding.LayoutAgendaListItemBinding;
import com.cyvato.digitalnow.databinding.LayoutSpeakerBinding;
import com.cyvato.digitalnow.receivers.AlarmManager;
import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.Speaker;
import com.cyvato.digitalnow.struct.mSpeech;
import com.cyvato.digitalnow.widget.RatingKit;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One session (the "session" extra: its speeches listed, each opening this screen again) or one
 * speech (the "speeches" extra), with moderators, speakers and abstract. A speech can be added to
 * my schedule with a reminder; a session or speech can be rated. Without an "id" extra the single
 * (tjcc) calls refresh it. A change of the schedule is returned with the speech id as result code.
 */
public class SpeechesActivity extends BaseActivity {

    private ActivitySpeechesBinding binding;
    private String token;
    /**
     * Empty when no "id" extra was given; update then uses the single-event calls, and a scheduled
     * speech is stored with conference -1. When set it must be a decimal integer, because
     * showReminderDialog parses it.
     */
    String mConferenceId = "";
    /**
     * Exactly one of session and speech is expected from the extras; showData draws speech
     * whenever it is non-null, so a speech screen never shows the session branch.
     */
    private AgendaSession session;
    private mSpeech speech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeechesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read once here; every request from this screen sends the token as it stood when the
        // screen opened.
        token = mApplication.getInstance().getAppToken();
        Bundle extras = getIntent().getExtras();
        mConferenceId = extras.getString("id", "");
        session = (AgendaSession) extras.getSerializable("session");
        speech = (mSpeech) extras.getSerializable("speeches");

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        binding.refresh.setOnRefreshListener(this::update);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        // Draws the extras at once so the screen is filled before the network answers; update then
        // replaces them if the server returns data.
        showData();
        update();
    }

    private void showData() {
        // Cleared first because update calls showData again after each reply, and the rows would
        // otherwise pile up.
        binding.contentSub.removeAllViews();
        if (speech != null) {
            setTitle(speech.title);
            addAgendaRow(getLayoutInflater(), binding.contentSub, speechTime(speech), speech.title, speech.subTitle,
                    speech.location);
            showPeople(binding.moderatorParent, binding.moderatorContainer, speech.moderators);
            showPeople(binding.speakerParent, binding.speakerContainer, speech.speakers);
            showAbstract(speech.outline);
            // Only the speech branch shows the schedule state, because only a speech can be added
            // to my schedule.
            showScheduleState();
        } else {
            setTitle(session.title);
            addAgendaRow(getLayoutInflater(), binding.contentSub, session.time, session.title, session.subTitle,
                    session.location == null ? null : session.location.toString());
            if (session.speechs != null) {
                for (mSpeech s : session.speechs) {
                    // Each speech row opens a new SpeechesActivity with that speech and the same
                    // conference id, so the child screen takes the speech branch of update.
                    addAgendaRow(getLayoutInflater(), binding.contentSub, speechTime(s), s.title, s.subTitle,
                            s.location)
                            .setOnClickListener(v -> startActivity(new Intent(this, SpeechesActivity.class)
                                    .putExtra("speeches", s).putExtra("id", mConferenceId)));
                }
            }
            showPeople(binding.moderatorParent, binding.moderatorContainer, session.moderators);
            showPeople(binding.speakerParent, binding.speakerContainer, session.speakers);
            // Abstract, hint and success mark belong to a single speech and stay hidden for a
            // session.
            binding.abstractParent.setVisibility(View.GONE);
            binding.hint.setVisibility(View.GONE);
            binding.success.setVisibility(View.GONE);
        }
    }

    /**
     * When startTime is 0 the server's ready-made time text is used unchanged. Otherwise startTime
     * and endTime are read as epoch milliseconds and formatted in the device's time zone, giving
     * two "yyyy/MM/dd HH:mm" stamps joined by "~". endTime is formatted even when it is 0.
     */
    static String speechTime(mSpeech s) {
        if (s.startTime == 0) {
            return s.time;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return formatter.format(new Date(s.startTime)) + "~" + formatter.format(new Date(s.endTime));
    }

    /**
     * One agenda row (time, title, subtitle, location) added to the container, its schedule button
     * hidden; empty parts are hidden. Also used by ProfileActivity.
     */
    static View addAgendaRow(LayoutInflater inflater, LinearLayout container, String time, String title,
                             String subTitle, String location) {
        // attachToRoot is true, so the row is already in the container when it is returned;
        // callers only add listeners to it.
        LayoutAgendaListItemBinding row = LayoutAgendaListItemBinding.inflate(inflater, container, true);
        row.tvSessionTime.setText(time);
        row.tvSessionTitle.setText(title);
        // The subtitle may hold HTML and is rendered as styled text; the location goes into the
        // view the layout names for the moderator.
        row.tvSessionSubtitle.setText(SponsorActivity.getStyledTextFromHtml(subTitle));
        row.tvSessionSubtitle.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
        row.tvSessionModeratorname.setText(location);
        row.tvSessionModeratorname.setVisibility(location == null || location.length() == 0 ? View.GONE : View.VISIBLE);
        row.actionBtn.setVisibility(View.GONE);
        return row.getRoot();
    }

    /**
     * Each person opens ProfileActivity; a speaker's file (pdf) is listed below and opens in a
     * viewer app.
     */
    private void showPeople(LinearLayout parent, LinearLayout container, ArrayList<Speaker> people) {
        // The container is emptied on every call, so a redraw replaces the people instead of
        // adding to them. The parent section is hidden for both null and empty lists.
        container.removeAllViews();
        parent.setVisibility(people == null || people.size() == 0 ? View.GONE : View.VISIBLE);
        if (people == null) {
            return;
        }
        for (Speaker person : people) {
            LayoutSpeakerBinding row = LayoutSpeakerBinding.inflate(getLayoutInflater(), container, true);
            Glide.with(this).load(person.picture).into(row.avatar);
            row.modLecturer.setText(person.name);
            row.modTitle.setText(person.title);
            row.getRoot().setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)
                    .putExtra("id", person.uid)
                    .putExtra("title", person.title)
                    .putExtra("avatar", person.picture)
                    .putExtra("name", person.name)
                    .putExtra("conference_id", mConferenceId)));
            // A file row goes into the container right after its owner's row. Its label is the
            // text after the last "/": a path ending in "/docs/talk.pdf" shows "talk.pdf", and a
            // value with no "/" is shown whole, because lastIndexOf returns -1.
            if (person.pdf != null && person.pdf.length() > 0) {
                ItemDownloadPdfBinding file = ItemDownloadPdfBinding.inflate(getLayoutInflater(), container, true);
                file.textFile.setText(person.pdf.substring(person.pdf.lastIndexOf("/") + 1));
                file.getRoot().setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(person.pdf));
                    // If no installed app handles the URL, the tap does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void showAbstract(String text) {
        binding.abstractParent.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        binding.abstractText.setText(SponsorActivity.getStyledTextFromHtml(text));
    }

    /**
     * Reads the database on each call. invalidateOptionsMenu makes onCreateOptionsMenu run again,
     * so the toolbar icon follows the same state as the hint.
     */
    private void showScheduleState() {
        DBHelper helper = new DBHelper(this);
        boolean added = helper.speechInList(speech);
        helper.close();
        binding.success.setVisibility(added ? View.VISIBLE : View.GONE);
        binding.hint.setVisibility(added ? View.GONE : View.VISIBLE);
        invalidateOptionsMenu();
    }

    private void update() {
        // Every path ends by clearing the refresh spinner. If a request fails, or returns no
        // success or no data, the current view is kept as it is.
        binding.refresh.setRefreshing(true);
        if (session != null) {
            // Without a conference id the single-event session call is used; with one, the
            // conference session call is used.
            Observable<ResponseData<AgendaSession>> request = mConferenceId.length() == 0
                    ? Network.getAgendaApi().getSingleSession(token, String.valueOf(session.id))
                    : Network.getAgendaApi().getSession(token, String.valueOf(session.id));
            addDisposable(request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success() && data.data != null) {
                            session = data.data;
                            showData();
                        }
                    }, e -> binding.refresh.setRefreshing(false)));
        } else if (mConferenceId.length() == 0) {
            addDisposable(Network.getAgendaApi().getSingleSpeech(token, String.valueOf(speech.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success() && data.data != null) {
                            speech = data.data;
                            showData();
                        }
                    }, e -> binding.refresh.setRefreshing(false)));
        } else {
            // A speech opened with a conference id is not fetched again; pull-to-refresh only
            // redraws it and rereads the schedule state.
            showData();
            binding.refresh.setRefreshing(false);
        }
    }

    /**
     * Adds the speech to my schedule, or changes its reminder when it is there already.
     */
    private void showReminderDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.reminder_title)
                .setSingleChoiceItems(R.array.reminder_options, -1, (dialog, which) -> {
                    // The chosen index picks from reminder_time, so that array must list the same
                    // entries, in the same order, as reminder_options.
                    String minutes = getResources().getStringArray(R.array.reminder_time)[which];
                    DBHelper helper = new DBHelper(this);
                    AlarmManager alarm = new AlarmManager(this);
                    // A speech already in the list has its old alarm cancelled with the stored row
                    // before the minutes are changed, so only one alarm stays set.
                    if (helper.speechInList(speech)) {
                        alarm.cancelAlarm(helper.getRAWSpeech(speech.id));
                        helper.updateSpeech(speech, minutes);
                        Toast.makeText(this, R.string.calendar_update_success, Toast.LENGTH_SHORT).show();
                    } else if (helper.insertSpeech(speech, minutes,
                            mConferenceId.length() > 0 ? Integer.parseInt(mConferenceId) : -1) != -1) {
                        Toast.makeText(this, R.string.calendar_insert_success, Toast.LENGTH_SHORT).show();
                        // The server log is only sent after a new insert. Its result and errors
                        // are ignored.
                        addDisposable(Network.getLogApi().sendSpeechLog(token, String.valueOf(speech.id))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(data -> {}, e -> {}));
                    }
                    // Runs after either branch, so the alarm is set again with the newly chosen
                    // minutes.
                    alarm.createAlarm(speech, minutes);
                    helper.close();
                    setResult(speech.id, new Intent());
                    showScheduleState();
                    dialog.dismiss();
                })
                .setCancelable(true)
                .show();
    }

    /**
     * The stars follow the choice; the score is posted for the speech, or for the session.
     */
    private void showRatingDialog() {
        RatingKit stars = new RatingKit(this);
        // Held in an array so both dialog lambdas can change the same value.
        int[] score = {0};
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_post_rating)
                .setView(stars)
                .setSingleChoiceItems(R.array.rating_star, -1, (dialog, which) -> {
                    // which counts from 0, so the third star choice gives a score of 3.
                    score[0] = which + 1;
                    stars.setRate(score[0]);
                })
                .setPositiveButton(R.string.btn_post_rating, (dialog, which) -> {
                    // Nothing is posted until a star is chosen, because the score starts at 0.
                    if (score[0] > 0) {
                        postRating(String.valueOf(speech != null ? speech.id : session.id), score[0]);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void postRating(String sid, int score) {
        ApiManager apiManager = new ApiManager(this);
        // getJsonFromNet is called on the io thread. A null reply becomes "" because fromCallable
        // cannot emit null; Gson reads "" as null, which leads to the failure text.
        addDisposable(Observable.fromCallable(() -> {
            String json = apiManager.getJsonFromNet(apiManager.SCOREFORSPEECH,
                    apiManager.scoreForSpeechSent(sid, score), null);
            return json == null ? "" : json;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
            ResponseData result = new Gson().fromJson(json, ResponseData.class);
            // Success shows a fixed text. Otherwise the server's message is shown if there is one,
            // or else the fixed failure text that the error handler also uses.
            if (result != null && result.success()) {
                Toast.makeText(this, "已送出評分", Toast.LENGTH_SHORT).show();
            } else if (result != null && result.message != null) {
                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "評分送出失敗", Toast.LENGTH_SHORT).show();
            }
        }, e -> Toast.makeText(this, "評分送出失敗", Toast.LENGTH_SHORT).show()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_speech_rhg, menu);
        MenuItem add = menu.findItem(R.id.action_add);
        // Only a speech can be scheduled, so the add item is hidden for a session. The rating item
        // stays visible for both.
        if (speech == null) {
            add.setVisible(false);
        } else {
            DBHelper helper = new DBHelper(this);
            // The icon is chosen from the database again each time showScheduleState invalidates
            // the menu.
            add.setIcon(helper.speechInList(speech) ? R.drawable.ic_my_schedule_added : R.drawable.ic_my_schedule);
            helper.close();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            showReminderDialog();
        } else if (item.getItemId() == R.id.rating) {
            showRatingDialog();
        }
        // The item is still passed to the superclass after either dialog opens.
        return super.onOptionsItemSelected(item);
    }
}
