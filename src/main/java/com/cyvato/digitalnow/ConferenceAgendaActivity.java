/*
 * Shows a conference agenda one day at a time: a date header with arrows, a spinner of categories
 * for that day, a list of that category's sessions, and a button that adds the day's agenda entry
 * to the device calendar. An empty conference id sends every request to the single endpoints and a
 * non-empty one to the conference endpoints. updateAgenda fetches the date-to-category map, sorts
 * its keys into dateKeySet, then calls getAgendaTime and showAgenda. Filling the spinner fires its
 * selection listener, which calls getSessionList to fill the recycler. checkIsAddCalendar stores
 * the start, end and title that the reminder dialog later inserts.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.adapter.AgendaAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityAgendaBinding;
import com.cyvato.digitalnow.struct.AgendaTime;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ConferenceAgendaActivity extends BaseActivity {

    private ActivityAgendaBinding binding;
    /**
     * Reply of the category request: each key is a date string parsed with yyyy-MM-dd, and each
     * value is the list of categories shown in the spinner for that date.
     */
    private HashMap<String, ArrayList<mCategory>> allLocation;

    /**
     * Keys of allLocation sorted from earliest to latest. It is null until the first reply that
     * has at least one date, and a later reply without dates leaves it unchanged.
     */
    private String[] dateKeySet;
    /**
     * Index into dateKeySet of the day on screen. Only the two arrow buttons move it, and they
     * keep it between 0 and length minus 1.
     */
    private int datePosition;
    /**
     * Spinner index last picked. showAgenda applies it again on another day when that day has more
     * categories than this index.
     */
    private int sessionPosition;

    /**
     * Agenda entries from getAgendaTime; checkIsAddCalendar searches them for the entry that
     * starts on the shown date.
     */
    ArrayList<AgendaTime> mAgendaTimeArray;

    /**
     * Epoch millis and name of the agenda entry found by checkIsAddCalendar. They are reset to 0
     * and an empty name when no entry matches the current date.
     */
    long mAgendaStartTime = 0;
    long mAgendaEndTime = 0;
    String mAgendaName = "";

    /**
     * Conference id from the launching intent; when it is empty, each request goes to the single
     * endpoints instead of the per-conference ones.
     */
    String mConferenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgendaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        datePosition = 0;
        sessionPosition = 0;

        // Missing extras leave the id empty, and findView then keeps the toolbar's own title.
        if (getIntent().getExtras() != null) {
            mConferenceId = getIntent().getExtras().getString("id", "");
        }

        if (getIntent().getExtras() != null) {
            findView(getIntent().getExtras().getString("title", ""));
        } else {
            findView("");
        }
        // Starts the loading chain. The arrow and calendar listeners below do nothing until its
        // replies have filled dateKeySet or mAgendaName.
        updateAgenda();

        // Steps back one day; it is ignored before the first date list arrives and on the first
        // day.
        binding.dateLessImageView.setOnClickListener(v -> {
            if (dateKeySet != null) {
                if (dateKeySet.length > 0) {
                    if (datePosition > 0) {
                        datePosition--;
                        showAgenda();
                    }
                }
            }
        });
        // Steps forward one day; with three dates the position can rise from 0 only as far as 2.
        binding.datePlusImageView.setOnClickListener(v -> {
            if (dateKeySet != null) {
                if (dateKeySet.length > 0) {
                    if (datePosition + 1 < dateKeySet.length) {
                        datePosition++;
                        showAgenda();
                    }
                }
            }
        });
        // mAgendaName stays empty unless checkIsAddCalendar found an entry for the shown date, so
        // a click with no match does nothing.
        binding.addCalenderImageView.setOnClickListener(v -> {
            if (mAgendaName.length() > 0) {
                addToGoogleCalendar();
            }
        });
    }

    /**
     * Fetches the agenda entries and then runs checkIsAddCalendar on them. doOnSubscribe hands the
     * Disposable to addDisposable, which is why the subscribe result is not kept. A request error
     * only reads its message, so mAgendaTimeArray and the button stay as they were.
     */
    @SuppressLint("CheckResult")
    void getAgendaTime() {
        if (mConferenceId.length() == 0) {
            Network.getConferenceApi().getSingleAgendaTime(mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        // On success the new list replaces any earlier one, and the calendar check
                        // runs again with it.
                        if (res.success()) {
                            mAgendaTimeArray = (ArrayList<AgendaTime>) res.data;
                            checkIsAddCalendar();
                        } else {
                            // An unsuccessful reply shows the empty view only if no session list
                            // has been set yet.
                            checkListEmpty();
                        }
                    }, Throwable::getMessage);
        } else {
            // Same handling as above, with the conference id added to the request.
            Network.getConferenceApi().getConferenceAgendaTime(mConferenceId, mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        if (res.success()) {
                            mAgendaTimeArray = (ArrayList<AgendaTime>) res.data;
                            checkIsAddCalendar();
                        } else {
                            checkListEmpty();
                        }
                    }, Throwable::getMessage);
        }
    }

    @SuppressLint("CheckResult")
    private void updateAgenda() {
        // A reply with dates never clears this indicator. It is cleared by getSessionList, by
        // showAgenda's catch, or by the error consumer.
        binding.refresh.setRefreshing(true);
        // Both branches parse and order the dates the same way; the only difference is the
        // request, chosen by whether a conference id was given.
        if (mConferenceId.length() == 0) {
            Network.getConferenceApi().getSingleSessionCategory(mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        if (res.success()) {
                            // The map is replaced even when it is empty, but in that case
                            // dateKeySet keeps its old value.
                            allLocation = (HashMap<String, ArrayList<mCategory>>) res.data;
                            if (allLocation.keySet().size() > 0) {
                                String[] dateSet = allLocation.keySet().toArray(new String[allLocation.keySet().size()]);

                                // 排序
                                long[] timeInterval = new long[dateSet.length];


                                // Each key becomes epoch millis at midnight in the default time
                                // zone. An exception thrown inside this consumer, such as a
                                // ParseException from a bad key, is passed by RxJava to the error
                                // consumer below.
                                for (int i = 0; i < timeInterval.length; i++) {
                                    timeInterval[i] = new SimpleDateFormat("yyyy-MM-dd").parse(dateSet[i]).getTime();
                                }
                                // Finds the earliest time. The next loop takes the last index that
                                // holds it as the first entry of the order.
                                long min = timeInterval[0];
                                for (int i = 1; i < timeInterval.length; i++) {
                                    if (timeInterval[i] < min) {
                                        min = timeInterval[i];
                                    }
                                }
                                int minIndex = 0;
                                for (int i = 1; i < timeInterval.length; i++) {
                                    if (timeInterval[i] == min) {
                                        minIndex = i;
                                    }
                                }
                                // Builds the order one slot at a time: slot i gets the index of
                                // the smallest time strictly greater than the time in slot i-1.
                                // Example: index 0 holds the latest date, index 1 the earliest and
                                // index 2 the middle one. Slot 0 then gets 1, slot 1 gets 2, and
                                // slot 2 gets 0.
                                int[] timeIntervalIndex = new int[timeInterval.length];
                                timeIntervalIndex[0] = minIndex;
                                for (int i = 1; i < timeIntervalIndex.length; i++) {
                                    minIndex = 0;
                                    for (int j = 0; j < timeInterval.length; j++) {
                                        // Only times after the previous slot count. The inner test
                                        // makes the first such j the starting candidate, and after
                                        // that a later j replaces it only if its time is smaller.
                                        if (timeInterval[j] > timeInterval[timeIntervalIndex[i - 1]]) {
                                            if (timeInterval[minIndex] > timeInterval[timeIntervalIndex[i - 1]]) {
                                                if (timeInterval[j] < timeInterval[minIndex]) {
                                                    minIndex = j;
                                                }
                                            } else {
                                                minIndex = j;
                                            }
                                        }
                                    }
                                    timeIntervalIndex[i] = minIndex;
                                }
                                // Maps the order back to keys, so in the example above the result
                                // is index 1's key, then index 2's, then index 0's.
                                dateKeySet = new String[timeInterval.length];
                                for (int i = 0; i < dateKeySet.length; i++) {
                                    dateKeySet[i] = dateSet[timeIntervalIndex[i]];
                                }
                                // dateKeySet must be set before these two calls, because both
                                // index it by datePosition. getAgendaTime's reply arrives later
                                // and runs checkIsAddCalendar again once the entries exist.
                                getAgendaTime();
                                showAgenda();
                            } else {
                                // A reply with no dates keeps the previous day, spinner and list
                                // on screen and only stops the indicator.
                                binding.refresh.setRefreshing(false);
                            }
                        } else {
                            // On a failed reply or a request error, the empty view appears only if
                            // no adapter has been set yet.
                            checkListEmpty();
                            binding.refresh.setRefreshing(false);
                        }
                    }, e -> {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    });
        } else {
            // Same parsing and ordering as the branch above, with the conference id added to the
            // request.
            Network.getConferenceApi().getConferenceSessionCategoryByConferenceId(mConferenceId, mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        if (res.success()) {
                            allLocation = (HashMap<String, ArrayList<mCategory>>) res.data;
                            if (allLocation.keySet().size() > 0) {
                                String[] dateSet = allLocation.keySet().toArray(new String[allLocation.keySet().size()]);

                                // 排序
                                long[] timeInterval = new long[dateSet.length];


                                for (int i = 0; i < timeInterval.length; i++) {
                                    timeInterval[i] = new SimpleDateFormat("yyyy-MM-dd").parse(dateSet[i]).getTime();
                                }
                                long min = timeInterval[0];
                                for (int i = 1; i < timeInterval.length; i++) {
                                    if (timeInterval[i] < min) {
                                        min = timeInterval[i];
                                    }
                                }
                                int minIndex = 0;
                                for (int i = 1; i < timeInterval.length; i++) {
                                    if (timeInterval[i] == min) {
                                        minIndex = i;
                                    }
                                }
                                int[] timeIntervalIndex = new int[timeInterval.length];
                                timeIntervalIndex[0] = minIndex;
                                for (int i = 1; i < timeIntervalIndex.length; i++) {
                                    minIndex = 0;
                                    for (int j = 0; j < timeInterval.length; j++) {
                                        if (timeInterval[j] > timeInterval[timeIntervalIndex[i - 1]]) {
                                            if (timeInterval[minIndex] > timeInterval[timeIntervalIndex[i - 1]]) {
                                                if (timeInterval[j] < timeInterval[minIndex]) {
                                                    minIndex = j;
                                                }
                                            } else {
                                                minIndex = j;
                                            }
                                        }
                                    }
                                    timeIntervalIndex[i] = minIndex;
                                }
                                dateKeySet = new String[timeInterval.length];
                                for (int i = 0; i < dateKeySet.length; i++) {
                                    dateKeySet[i] = dateSet[timeIntervalIndex[i]];
                                }
                                getAgendaTime();
                                showAgenda();
                            } else {
                                binding.refresh.setRefreshing(false);
                            }
                        } else {
                            checkListEmpty();
                            binding.refresh.setRefreshing(false);
                        }
                    }, e -> {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    });
        }
    }

    /**
     * Recomputes the calendar title and times for the shown date and sets the button's visibility.
     * The first entry whose start string begins with the date key and whose end is non-empty is
     * used. Nothing changes while either list is null or empty.
     */
    void checkIsAddCalendar() {
        // Any failure, such as a parse error, a short date key or a calendar lookup error, is
        // printed and leaves the button hidden.
        try {
            if (mAgendaTimeArray != null && dateKeySet != null) {
                if (mAgendaTimeArray.size() > 0 && dateKeySet.length > 0) {
                    String date = dateKeySet[datePosition];
                    // Cleared before the search, so a date with no usable entry leaves an empty
                    // name, and the button listener then ignores clicks.
                    mAgendaStartTime = 0;
                    mAgendaEndTime = 0;
                    mAgendaName = "";
                    binding.addCalenderImageView.setVisibility(View.GONE);
                    for (int i = 0; i < mAgendaTimeArray.size(); i++) {
                        AgendaTime agendaTime = mAgendaTimeArray.get(i);
                        // A plain prefix test on the start string, so the key must match the
                        // start's leading yyyy-MM-dd text exactly.
                        if (agendaTime.startTime.startsWith(date)) {
                            // Entries with an empty end string are passed over, and the search
                            // moves on to the next one.
                            if (agendaTime.endTime.length() > 0) {
                                // Both strings must match yyyy-MM-dd HH:mm:ss; a ParseException
                                // ends the search in the catch below and leaves the button hidden.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date startDate = simpleDateFormat.parse(agendaTime.startTime);
                                mAgendaStartTime = startDate.getTime();
                                Date endDate = simpleDateFormat.parse(agendaTime.endTime);
                                mAgendaEndTime = endDate.getTime();

                                // The same title goes to isAddEvent here and to insertEvent in the
                                // reminder dialog. For example, name N and key D give "N D", with
                                // D cut to its first 10 characters.
                                mAgendaName = agendaTime.name + " " + date.substring(0, 10);
                                CalendarOperator operator = new CalendarOperator(this);
                                long calendarId = operator.getCalendarId();
                                // The button is shown only when isAddEvent returns false for this
                                // title in the calendar from getCalendarId.
                                if (operator.isAddEvent(mAgendaName, calendarId)) {
                                    binding.addCalenderImageView.setVisibility(View.GONE);
                                } else {
                                    binding.addCalenderImageView.setVisibility(View.VISIBLE);
                                }
                                // Stops at the first usable entry, so later entries on the same
                                // date are never offered.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the day at datePosition: it refreshes the calendar button, writes the date header and
     * refills the category spinner for that day. Replacing the spinner adapter makes the spinner
     * report a selection, and the listener set in findView then loads the sessions.
     */
    void showAgenda() {
        try {
            checkIsAddCalendar();
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateKeySet[datePosition]);
            // The header shows the two-digit month and day, then the short weekday name in the
            // default locale.
            String dateString = new SimpleDateFormat("MM/dd E").format(date);
            binding.date.setText(dateString);
            ArrayList<String> listItems = new ArrayList<>();
            // A date with no list in allLocation makes the loop below throw, which lands in the
            // catch.
            ArrayList<mCategory> categorys = allLocation.get(dateKeySet[datePosition]);
            // A null category still takes a row, as an empty string, so spinner positions stay
            // aligned with the list indices the listener uses.
            for (mCategory category : categorys) {
                if (category != null && category.toString() != null) {
                    listItems.add(category.toString());
                } else {
                    listItems.add("");
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_agenda_spinner, listItems);
            adapter.setDropDownViewResource(R.layout.layout_agenda_spinner_drop_down);
            binding.locationSpinner.setAdapter(adapter);
            // Keeps the previously chosen position when the new day has enough categories;
            // otherwise the spinner keeps the selection the new adapter gives it.
            if (sessionPosition < allLocation.get(dateKeySet[datePosition]).size()) {
                binding.locationSpinner.setSelection(sessionPosition);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing list or a bad key, only stops the refresh
            // indicator.
            binding.refresh.setRefreshing(false);
        }
    }

    /**
     * Shows the empty view only while no session adapter has been set; once one exists, this
     * changes nothing.
     */
    private void checkListEmpty() {
        if (binding.recycler.getAdapter() == null) {
            binding.empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the toolbar, pull-to-refresh and the spinner listener. An empty name keeps the
     * toolbar's own title.
     */
    private void findView(String conferenceName) {
        if (conferenceName.length() > 0) {
            binding.toolbar.setTitle(conferenceName);
        }
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // A pull reloads the whole chain starting from the date map, not only the current list.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(true);
            updateAgenda();
        });
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // Each selection loads that category's sessions for the shown day and records the position
        // so showAgenda can reuse it on other days.
        binding.locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the spinner rows were built from in
                // showAgenda.
                getSessionList(dateKeySet[datePosition], allLocation.get(dateKeySet[datePosition]).get(position));
                sessionPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the day's first category is loaded.
                getSessionList(dateKeySet[datePosition], allLocation.get(dateKeySet[datePosition]).get(0));
                sessionPosition = 0;
            }
        });
    }

    /**
     * Loads one category's sessions on one date into the recycler. The first successful reply with
     * data sets up the layout manager, decoration and adapter; later replies only swap the
     * adapter's data. A failed reply or a request error empties an existing adapter.
     */
    @SuppressLint("CheckResult")
    private void getSessionList(String date, mCategory category) {
        binding.refresh.setRefreshing(true);
        if (mConferenceId.length() == 0) {
            Network.getConferenceApi().getSingleSessionList(date, String.valueOf(category.id), mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        // Every reply stops the indicator, whatever its outcome.
                        binding.refresh.setRefreshing(false);
                        if (res.success()) {
                            if (res.data != null) {
                                // The decoration is added only together with the first adapter, so
                                // repeated loads do not stack decorations.
                                if (binding.recycler.getAdapter() == null) {
                                    binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                    binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    binding.recycler.setAdapter(new AgendaAdapter((ArrayList) res.data, binding.empty, dateKeySet[datePosition], mConferenceId, this));
                                } else {
                                    ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList) res.data, dateKeySet[datePosition]);
                                }
                            }
                        } else {
                            // A failed reply clears the list and its date instead of leaving the
                            // previous category's sessions on screen.
                            if (binding.recycler.getAdapter() != null) {
                                ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(), "");
                            }
                        }
                        // Every reply scrolls back to the top, including one that leaves the list
                        // unchanged.
                        binding.recycler.scrollToPosition(0);
                    }, e -> {
                        if (binding.recycler.getAdapter() != null) {
                            ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(), "");
                        }
                        binding.refresh.setRefreshing(false);
                    });
        } else {
            // Same handling as the branch above, through the conference session endpoint.
            Network.getConferenceApi().getConferenceSessionList(date, String.valueOf(category.id), mApplication.getInstance().getAppToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::addDisposable)
                    .subscribe(res -> {
                        binding.refresh.setRefreshing(false);
                        if (res.success()) {
                            if (res.data != null) {
                                if (binding.recycler.getAdapter() == null) {
                                    binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                    binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    binding.recycler.setAdapter(new AgendaAdapter((ArrayList) res.data, binding.empty, dateKeySet[datePosition], mConferenceId, this));
                                } else {
                                    ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList) res.data, dateKeySet[datePosition]);
                                }
                            }
                        } else {
                            if (binding.recycler.getAdapter() != null) {
                                ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(), "");
                            }
                        }
                        binding.recycler.scrollToPosition(0);
                    }, e -> {
                        if (binding.recycler.getAdapter() != null) {
                            ((AgendaAdapter) binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(), "");
                        }
                        binding.refresh.setRefreshing(false);
                    });
        }
    }

    /**
     * Opens the reminder dialog at once when calendar write access is already held, or on Android
     * below 6.0, where permissions are granted at install. Otherwise it asks for read and write
     * access and leaves the dialog to onRequestPermissionsResult.
     */
    private void addToGoogleCalendar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the case that onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
            } else {
                showCalendarReminderDialog();
            }
        } else {
            showCalendarReminderDialog();
        }
    }

    /**
     * Offers the reminder choices. Tapping one inserts an event with the stored start, end and
     * title into the calendar from getCalendarId, then closes the dialog. reminder_options and
     * reminder_time must line up by index, because the tapped index is used to read the second
     * array.
     */
    private void showCalendarReminderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.reminder_title)
                .setSingleChoiceItems(R.array.reminder_options, -1, (dialog, which) -> {
                    // Each entry must parse as an int; a non-numeric entry throws
                    // NumberFormatException from this click handler.
                    String[] timesOptions = getResources().getStringArray(R.array.reminder_time);
                    final CalendarOperator operator = new CalendarOperator(this);
                    long calendarId = operator.getCalendarId();
                    // Uses the start, end and title stored by the latest checkIsAddCalendar run.
                    long eventID = operator.insertEvent(
                            calendarId,
                            mAgendaStartTime,
                            mAgendaEndTime,
                            mAgendaName,
                            "",
                            "",
                            Integer.parseInt(timesOptions[which])
                    );
                    // An id of -1 means failure, which gives no toast and no recheck. On success
                    // the recheck asks isAddEvent again about the same title to set the button's
                    // visibility.
                    if (eventID != -1) {
                        checkIsAddCalendar();
                        Toast.makeText(this, R.string.calendar_insert_success_new, Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes after any pick, whether or not the insert succeeded.
                    dialog.dismiss();
                })
                .setCancelable(true)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opens search for this conference id, with mode 0.
                Intent activity = new Intent(this, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mConferenceId);
                bundle.putInt("mode", 0);
                activity.putExtras(bundle);
                startActivity(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in addToGoogleCalendar. Results follow the order of
            // the request, so index 0 is the answer for READ_CALENDAR.
            case 1:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // permission was granted, show the reminder options
                    showCalendarReminderDialog();
                } else {
                    // A denial or a cancel only shows a toast and leaves the button's visibility
                    // as it was.
                    Toast.makeText(this, R.string.calendar_permission_denied, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
