/*
 * Shows a conference agenda one day at a time. The server returns a map from "yyyy-MM-dd" date
 * strings to location lists, which is sorted by date into dateKeySet, and the previous and next
 * buttons move datePosition through it. For the chosen day, showAgenda fills the location spinner,
 * and the spinner's selection listener calls getSessionList to load that location's sessions into
 * the list. A second request loads agenda time ranges, and checkIsAddCalendar uses them to offer a
 * button that adds the day's event to the device calendar after a permission check and a reminder
 * choice.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import java.util.Objects;

public class AgendaActivity extends AppCompatActivity {
    private ActivityAgendaBinding binding;
    /**
     * Date keys sorted oldest first. It stays null until the first category load with data
     * succeeds, so the click handlers check it before indexing.
     */
    private String[] dateKeySet;
    /**
     * Maps each date key to that day's locations, and its keys are the same strings held in
     * dateKeySet.
     */
    private HashMap<String,ArrayList<mCategory>> allLocation;
    /**
     * datePosition indexes dateKeySet. sessionPosition is the last spinner choice and is reused
     * when the day changes, as long as the new day has that many locations.
     */
    private int datePosition,sessionPosition;
    /**
     * Epoch-millisecond bounds of the current day's calendar event, set by checkIsAddCalendar. An
     * empty mAgendaName means no event matched, so the calendar button does nothing.
     */
    long mAgendaStartTime = 0,mAgendaEndTime = 0;
    String mAgendaName="";
    /**
     * Stays null until getAgendaTime succeeds.
     */
    ArrayList<AgendaTime> mAgendaTimeArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgendaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        datePosition=0;sessionPosition=0;
        if (getIntent().getExtras() != null)
            findView(getIntent().getExtras().getString("title",""));
        else
            findView("");

        // Runs after findView, so the refresh listener and the spinner listener exist before any
        // result arrives.
        updateAgenda();

        binding.dateLessImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dateKeySet==null ||  dateKeySet.length<=0)
                    return;
                // Stops at the first day with no wrap-around.
                if(datePosition>0){
                    datePosition--;
                    showAgenda();
                }
            }
        });
        binding.datePlusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dateKeySet==null ||  dateKeySet.length<=0)
                    return;
                // With 3 dates the valid positions are 0 to 2, so at position 2 the next tap does
                // nothing.
                if((datePosition+1)<dateKeySet.length){
                    datePosition++;
                    showAgenda();
                }
            }
        });

        binding.addCalenderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAgendaName.length()>0)
                    addToGoogleCalendar();
            }
        });
    }

    private void addToGoogleCalendar(){
        // Below API 23 calendar access is granted at install, so the dialog opens at once. Only
        // WRITE_CALENDAR is checked, but both permissions are requested, with request code 1,
        // which onRequestPermissionsResult tests for.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR}, 1);
            else
                showCalendarReminderDialog();
        } else {
            showCalendarReminderDialog();
        }
    }

    private void showCalendarReminderDialog(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.reminder_title)
                .setSingleChoiceItems(R.array.reminder_options, -1, (dialog, which) -> {
                    // reminder_time runs parallel to reminder_options: the tapped index which
                    // picks the matching entry, parsed as an int number of minutes.
                    String[] reminderOptionValues = getResources().getStringArray(R.array.reminder_time);
                    CalendarOperator mCalendarOperator = new CalendarOperator(this);
                    long calId = mCalendarOperator.getCalendarId();
                    // insertEvent returns -1 on failure. On success checkIsAddCalendar runs again
                    // and now finds the titled event, so the button is hidden.
                    if (mCalendarOperator.insertEvent(calId, mAgendaStartTime, mAgendaEndTime, mAgendaName, "", "", Integer.parseInt(reminderOptionValues[which])) != -1) {
                        checkIsAddCalendar();
                        Toast.makeText(AgendaActivity.this, R.string.calendar_insert_success_new, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                })
                .setCancelable(true)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grantResults[0] is the result for READ_CALENDAR, the first permission in the
            // request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCalendarReminderDialog();
            } else {
                Toast.makeText(this, R.string.calendar_permission_denied, Toast.LENGTH_SHORT).show();
        }
        }
    }


    @SuppressLint("CheckResult")
    void getAgendaTime(){
        // Stores the time ranges, then calls checkIsAddCalendar, which does nothing until
        // dateKeySet is also set. An unsuccessful reply leaves mAgendaTimeArray as it was.
        Network.getAgendaApi().getAgendaTime(mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.success()){
                        mAgendaTimeArray= (ArrayList<AgendaTime>) result.data;
                        checkIsAddCalendar();
                    }else{
                        checkListEmpty();
                    }
                }, throwable -> throwable.getMessage());
    }


    @SuppressLint("CheckResult")
    private void updateAgenda() {
        // The indicator set here is cleared by getSessionList, by the branches below that load no
        // list, or by the error handler below.
        binding.refresh.setRefreshing(true);
        Network.getAgendaApi().getAgendaCategory(mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.success()) {
                        allLocation = (HashMap<String, ArrayList<mCategory>>) result.data;
                        // An empty map leaves dateKeySet untouched and only stops the indicator.
                        if(allLocation.keySet().size()>0){
                            String[] dateStringArray = allLocation.keySet().toArray(new String[allLocation.keySet().size()]);
                            long[] dateStampArray = new long[dateStringArray.length];
                            for (int i = 0; i < dateStringArray.length; i++)
                                dateStampArray[i] = new SimpleDateFormat("yyyy-MM-dd").parse(dateStringArray[i]).getTime();

                            //找到最早的日期
                            long earliestDate = dateStampArray[0];
                            for (int i = 1; i < dateStringArray.length; i++) {
                                if (dateStampArray[i] < earliestDate) {
                                    earliestDate = dateStampArray[i];
                                }
                            }

                            // 找到最早日期的索引
                            int earliestDateIndex = 0;
                            // If two keys parse to the same instant, the later index is kept.
                            for (int i = 1; i < dateStringArray.length; i++) {
                                if (dateStampArray[i] == earliestDate) {
                                    earliestDateIndex = i;
                                }
                            }

                            // sort holds indices into dateStringArray in ascending date order.
                            // Each pass scans every stamp for the smallest one strictly later than
                            // the previous pick. For stamps [30, 10, 20], the earliest index is 1,
                            // then 2, then 0, so sort becomes [1, 2, 0].
                            int[] sort = new int[dateStringArray.length];
                            sort[0] = earliestDateIndex;

                            // 依序找出下一個較晚的日期
                            for (int i = 1; i < dateStringArray.length; i++) {
                                long nextDate = Long.MAX_VALUE;
                                sort[i] = 0;
                                for (int j = 0; j < dateStringArray.length; j++) {
                                    if (dateStampArray[j] < nextDate && dateStampArray[j] > dateStampArray[sort[i - 1]]) {
                                        nextDate = dateStampArray[j];
                                        sort[i] = j;
                                    }
                                }
                            }
                            dateKeySet = new String[sort.length];
                            for (int i = 0; i < dateKeySet.length; i++) {
                                dateKeySet[i] = dateStringArray[sort[i]];
                            }
                            // getAgendaTime starts its own request while showAgenda fills the
                            // spinner now. The indicator stays on until the session list request
                            // triggered by the spinner finishes.
                            getAgendaTime();
                            showAgenda();
                        } else
                            binding.refresh.setRefreshing(false);
                    } else {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    }
                }, throwable -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                });
    }

    /**
     * Waits until both the time ranges and the dates are loaded, so it is called from both
     * callbacks and the one that arrives last does the work. The fields are reset first, so a day
     * with no match leaves the button hidden and mAgendaName empty. Otherwise the first item whose
     * startTime begins with the date key and that has an end time sets the bounds and the name
     * (item name, a space, the first ten characters of the key). The button is shown only if no
     * event with that exact name exists in the chosen calendar.
     */
    void checkIsAddCalendar(){
        try {
            if(mAgendaTimeArray==null  ||   dateKeySet==null  ||  mAgendaTimeArray.size()<=0   ||   dateKeySet.length<=0)
                return;

            String mDate=dateKeySet[datePosition];
            mAgendaName="";mAgendaStartTime=0;mAgendaEndTime=0;
            binding.addCalenderImageView.setVisibility(View.GONE);
            for(int i=0;i<mAgendaTimeArray.size();i++){
                AgendaTime mAgendaTime = mAgendaTimeArray.get(i);
                if(mAgendaTime.startTime.startsWith(mDate)  &&  mAgendaTime.endTime.length()>0){
                    // Both strings must match "yyyy-MM-dd HH:mm:ss" and are read in the device's
                    // time zone. A parse failure lands in the catch and leaves the button hidden.
                    SimpleDateFormat _DateSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mAgendaStartTime=_DateSDF.parse(mAgendaTime.startTime).getTime();
                    mAgendaEndTime=_DateSDF.parse(mAgendaTime.endTime).getTime();
                    mAgendaName= mAgendaTime.name+" "+mDate.substring(0,10);

                    // getCalendarId can create a local calendar when no primary or same-named
                    // calendar exists.
                    CalendarOperator mCalendarOperator = new CalendarOperator(this);
                    long calId = mCalendarOperator.getCalendarId();
                    if (mCalendarOperator.isAddEvent(mAgendaName,calId))
                        binding.addCalenderImageView.setVisibility(View.GONE);
                    else
                        binding.addCalenderImageView.setVisibility(View.VISIBLE);
                    // Only the first matching item of the day is used.
                    break;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SimpleDateFormat")
    void showAgenda(){
        try {
            checkIsAddCalendar();
            Date _DateSDF = new SimpleDateFormat("yyyy-MM-dd").parse(dateKeySet[datePosition]);
            // Turns the key into month/day plus the short weekday name in the default locale.
            String mWeb = new SimpleDateFormat("MM/dd E").format(_DateSDF);

            binding.date.setText(mWeb);

            ArrayList<String> list  = new ArrayList<>();
            // requireNonNull throws if the key has no entry, and the catch below then only stops
            // the indicator.
            for (mCategory data:Objects.requireNonNull(allLocation.get(dateKeySet[datePosition]))) {
                if (data != null && data.toString() != null)
                    list.add(data.toString());
                else
                    list.add("");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(AgendaActivity.this, R.layout.layout_agenda_spinner , list);
            adapter.setDropDownViewResource(R.layout.layout_agenda_spinner_drop_down);

            binding.locationSpinner.setAdapter(adapter);
            // Restores the previous location index when the new day has enough locations.
            // Otherwise the spinner keeps its default selection.
            if(sessionPosition<allLocation.get(dateKeySet[datePosition]).size())
                binding.locationSpinner.setSelection(sessionPosition);
        } catch (Exception e) {
            binding.refresh.setRefreshing(false);
        }
    }

    /**
     * Shows the empty view only while no session list has ever been attached. Once an adapter
     * exists, the view is left as it is.
     */
    private void checkListEmpty(){
        if(binding.recycler.getAdapter()==null)
            binding.empty.setVisibility(View.VISIBLE);
    }

    private void findView(String title){
        if(title.length()>0)
            binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // Pull-to-refresh reloads the categories from scratch, while datePosition and
        // sessionPosition keep their values.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(true);
            updateAgenda();
        });

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        binding.locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same list that showAgenda built from allLocation for this day, so
                // both orders match.
                getSessionList(dateKeySet[datePosition],allLocation.get(dateKeySet[datePosition]).get(i));
                sessionPosition=i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if(allLocation.get(dateKeySet[datePosition]).size()>0)
                    getSessionList(dateKeySet[datePosition],allLocation.get(dateKeySet[datePosition]).get(0));
                sessionPosition=0;
            }
        });
    }

    /**
     * startTime is the date key, and the location is sent as its id. The first non-null result
     * also sets the decoration and layout manager, so those are added only once, and later results
     * replace the adapter's data. Unsuccessful replies and errors empty an existing list, so the
     * previous location's sessions do not linger.
     */
    private void getSessionList(String startTime, mCategory data){
        binding.refresh.setRefreshing(true);
        Network.getAgendaApi().getSessionList(mApplication.getInstance().getAppToken(), startTime, String.valueOf(data.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    binding.refresh.setRefreshing(false);
                    if (result.success()) {
                        if(result.data!=null) {
                            if(binding.recycler.getAdapter()==null){
                                binding.recycler.addItemDecoration(new RecyclerDecoration(AgendaActivity.this));
                                binding.recycler.setLayoutManager(new LinearLayoutManager(AgendaActivity.this,RecyclerView.VERTICAL,false));
                                binding.recycler.setAdapter(new AgendaAdapter((ArrayList) result.data,binding.empty,dateKeySet[datePosition],"1",AgendaActivity.this));
                            }else
                                ((AgendaAdapter)binding.recycler.getAdapter()).updateDataSet((ArrayList) result.data,dateKeySet[datePosition]);
                        }
                    } else {
                        if(binding.recycler.getAdapter()!=null)
                            ((AgendaAdapter)binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(),"");
                    }
                    // Scrolls back to the top after every reply, so each newly chosen location
                    // starts from its first session.
                    binding.recycler.scrollToPosition(0);
                }, throwable -> {
                    if(binding.recycler.getAdapter()!=null)
                        ((AgendaAdapter)binding.recycler.getAdapter()).updateDataSet(new ArrayList<>(),"");
                    binding.refresh.setRefreshing(false);
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class).putExtra("mode", 0));
        }
        return super.onOptionsItemSelected(item);
    }
}
