/*
 * Lists conference speeches as agenda rows and lets the user add them to a locally stored personal
 * schedule, set reminder alarms, or remove them. onBindViewHolder creates the shared DBHelper on
 * first use and picks the row's action icon from delete mode and from whether the speech is
 * already stored; the action button then leads either to the delete confirmation or to showMenu.
 * Adding a speech stores it through DBHelper, schedules or reschedules an AlarmManager alarm and
 * sends a log request in the background. Removal is deferred: the row disappears at once, but the
 * database entry and alarm are dropped only when the undo snackbar closes without the undo action.
 * Tapping a row opens SpeechesActivity for that speech.
 */
package com.cyvato.digitalnow.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cyvato.digitalnow.CalendarOperator;
import com.cyvato.digitalnow.DBHelper;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.SessionActivity;
import com.cyvato.digitalnow.SpeechesActivity;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.LayoutAgendaListItemBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.receivers.AlarmManager;
import com.cyvato.digitalnow.struct.mSpeech;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SpeechesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set when the adapter is attached; used as the anchor for the undo snackbar in onItemRemove.
     */
    private RecyclerView mRecyclerView;
    private ArrayList<mSpeech> dataSet;
    /**
     * Created on the first bind from the row's context and then reused; showMenu and onItemRemove
     * rely on a bind having happened first.
     */
    private DBHelper helper;
    private View empty;
    /**
     * Numeric conference id kept as a string; an empty value becomes -1 when speeches are stored.
     */
    String mConferenceId="";
    /**
     * When true, every row shows a delete icon and its action button asks for deletion instead of
     * opening the menu.
     */
    private boolean isDelete;

    public SpeechesAdapter(ArrayList<mSpeech> dataSet, View empty, String conferenceID) {
        this.dataSet = dataSet;
        this.empty = empty;
        this.mConferenceId = conferenceID;
    }

    /**
     * Leaves empty null and the conference id empty, so no placeholder is managed and stored
     * speeches get conference id -1.
     */
    public SpeechesAdapter(ArrayList<mSpeech> dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        final LayoutAgendaListItemBinding inflated = LayoutAgendaListItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new AgendaHolder(inflated);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(helper == null)
            helper = new DBHelper(viewHolder.itemView.getContext());

        mSpeech speech = dataSet.get(i);
        long startTime = speech.startTime;
        long endTime = speech.endTime;
        // Uses the device's default time zone; the row text has the form "yyyy/MM/dd
        // HH:mm~yyyy/MM/dd HH:mm" for start and end.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String[] time = {formatter.format(new Date(startTime)),formatter.format(new Date(endTime))};

        AgendaHolder mHolder = (AgendaHolder)viewHolder;
        mHolder.binding.tvSessionTime.setText(time[0] + "~" + time[1]);

        mHolder.binding.tvSessionTitle.setText(dataSet.get(i).title);

        // The subtitle is hidden when null or empty so the row collapses.
        if(dataSet.get(i).subTitle!=null && dataSet.get(i).subTitle.length()!=0) {
            mHolder.binding.tvSessionSubtitle.setText(dataSet.get(i).subTitle);
            mHolder.binding.tvSessionSubtitle.setVisibility(View.VISIBLE);
        } else
            mHolder.binding.tvSessionSubtitle.setVisibility(View.GONE);

        // Speaker names are joined with ", ", so speakers A, B and C become "A, B, C".
        if(dataSet.get(i).speakers.size()>0) {
            String speaker =dataSet.get(i).speakers.get(0).name;
            for(int j=1;j<dataSet.get(i).speakers.size();j++){
                speaker+=", "+dataSet.get(i).speakers.get(j).name;
            }
            mHolder.binding.tvSessionModeratorname.setText(speaker);
        }else{
            mHolder.binding.tvSessionModeratorname.setVisibility(View.GONE);
        }

        // Icon priority: delete mode first; otherwise the filled icon when the speech is already
        // in the local schedule, and the outline icon when it is not.
        if(isDelete){
            mHolder.binding.actionBtn.setImageResource(R.drawable.ic_delete_red);
        } else if (helper.speechInList(dataSet.get(i)))
            mHolder.binding.actionBtn.setImageResource(R.drawable.ic_my_schedule_btn_added);
        else
            mHolder.binding.actionBtn.setImageResource(R.drawable.ic_my_schedule_btn);
        mHolder.binding.actionBtn.setVisibility(View.VISIBLE);
        // Positions are read at click time, because the bound index i can be stale after
        // insertions or removals.
        mHolder.binding.actionBtn.setOnClickListener(v->{
            if(isDelete)
                showDeleteConfirmDialog(viewHolder, viewHolder.getAdapterPosition());
            else
                showMenu(v,viewHolder.getAdapterPosition());
        });

        viewHolder.itemView.setOnClickListener((v) ->
                handleSpeechOnClickEvent(viewHolder.itemView.getContext(), viewHolder.getAdapterPosition()));

        mHolder.binding.tvSessionModeratorname.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Checked again on every count query, so the placeholder follows removals, undo and
        // updateDataSet.
        if(empty != null) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    /**
     * Passes the whole speech as a Serializable plus the conference id; from an Activity context
     * the speech id is the request code, so the result can be matched back to that speech.
     */
    private void handleSpeechOnClickEvent(Context context, int position) {
        Intent mIntent = new Intent(context, SpeechesActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("id", mConferenceId);
        mBundle.putSerializable("speeches", dataSet.get(position));
        mIntent.putExtras(mBundle);
        if(context instanceof Activity)
            ((Activity) context).startActivityForResult(mIntent, dataSet.get(position).id);
        else
            context.startActivity(mIntent);
    }

    //菜單群組
    private void showMenu(View v,final int position){
        // A speech already in the schedule opens the reminder picker; otherwise it is stored with
        // reminder value "10", its row is rebound to show the added icon, and the add is logged.
        if(helper.speechInList(dataSet.get(position)))
            showScheduleReminderDialog(v.getContext(), position);
        else {
            // Integer.valueOf throws NumberFormatException if a non-empty id is not numeric.
            int confID=mConferenceId.length()>0?Integer.valueOf(mConferenceId):-1;
            helper.insertSpeech(dataSet.get(position), "10", confID);
            notifyItemChanged(position);
            sendAddSchedule(dataSet.get(position));
        }
    }


    /**
     * Log call runs on the io scheduler, and both success and error are ignored, so a network
     * failure leaves the local schedule unchanged.
     */
    private void sendAddSchedule(mSpeech mSpeech){
        Network.getLogApi().sendSpeechLog(mApplication.getInstance().getAppToken(),String.valueOf(mSpeech.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {}, error -> {});
    }

    /**
     * Only the OK button removes the item; cancel or back closes the dialog without any change.
     */
    private void showDeleteConfirmDialog(final RecyclerView.ViewHolder viewHolder, final int position){
        new AlertDialog.Builder(viewHolder.itemView.getContext())
                .setTitle(R.string.delete_speech_confirm)
                .setPositiveButton(R.string.ok, (dialog, id) ->
                        onItemRemove(viewHolder, mRecyclerView))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .show();
    }

    private void onItemRemove(final RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView){

        // The speech and its index are captured before removal so that undo can put the same
        // object back at the same place.
        int removedPosition = viewHolder.getAdapterPosition();
        final mSpeech s = dataSet.get(removedPosition);

        final int position = viewHolder.getAdapterPosition();
        Snackbar snackBar = Snackbar.make(recyclerView,R.string.schedule_deleted, Snackbar.LENGTH_LONG);

        // Undo reinserts s at its old index and scrolls to it; the database was never touched, so
        // nothing else needs restoring.
        snackBar.setAction(R.string.action_undo, p1 ->  {
            dataSet.add(position, s);
            notifyItemInserted(position);
            recyclerView.scrollToPosition(position);
        });

        snackBar.addCallback(new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Any close other than pressing undo, such as timeout, swipe or being replaced by
                // another snackbar, commits the removal; the alarm is cancelled first, while the
                // stored row it is read from still exists, and then the row is deleted.
                if(event != DISMISS_EVENT_ACTION){
                    AlarmManager m = new AlarmManager(viewHolder.itemView.getContext());
                    m.cancelAlarm(helper.getRAWSpeech(s.id));
                    helper.deleteSpeech(s);
                }
            }
        });

        snackBar.show();


        // The list is changed only after the snackbar is set up; the callbacks use the captured s
        // and position, not the list state after this point.
        dataSet.remove(removedPosition);
        notifyItemRemoved(removedPosition);
    }

    //確認刪除
    private void deleteItem(Context context, int position){
        // Deletes at once without undo, using its own DBHelper that is closed at the end; the item
        // leaves the list only if the database delete reports success, and an emptied list also
        // gets a full refresh.
        DBHelper mHelper = new DBHelper(context);
        AlarmManager m = new AlarmManager(context);
        m.cancelAlarm(mHelper.getRAWSpeech(dataSet.get(position).id));
        if(mHelper.deleteSpeech(dataSet.get(position))){
            dataSet.remove(position);
            notifyItemRemoved(position);
            if(dataSet.size() == 0) {
                notifyDataSetChanged();
            }
        }
        mHelper.close();
    }

    /**
     * Rebinds the first row whose speech id equals the given id, so its action icon reflects the
     * current database state; nothing happens when no row matches.
     */
    public void updateItemStatus(int sessonID){
        for(int i=0;i<dataSet.size();i++){
            if(dataSet.get(i).id==sessonID) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    //我的議程提醒設定
    private void showScheduleReminderDialog(final Context context, final int position){
        // Separate helper for this dialog, closed once a choice is made or the dialog is
        // cancelled.
        final DBHelper mHelper = new DBHelper(context);
        DBHelper.mSpeechRAW mRaw=mHelper.getRAWSpeech(dataSet.get(position).id);
        int tempIndex=-1;
        if(mRaw!=null) {
            // Recovers the stored reminder offset in minutes from start time minus stored
            // notification time; for example, a notification 600000 ms before the start gives
            // "10". That string is then looked up in reminder_time to preselect an option, and
            // with no stored row or no match nothing is preselected (-1).
            String temp_v = String.valueOf((dataSet.get(position).startTime - Long.parseLong(mRaw.notifTime)) / 60000);
            String[] notifTime_array = context.getResources().getStringArray(R.array.reminder_time);
            for (int index = 0; index < notifTime_array.length; index++) {
                if (notifTime_array[index].equals(temp_v)) {
                    tempIndex = index;
                    break;
                }
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.reminder_title)
                .setSingleChoiceItems(R.array.reminder_options, tempIndex, (dialog, which) -> {
                    String[] reminder = context.getResources().getStringArray(R.array.reminder_time);
                    //加入議程&通知
                    int confID=mConferenceId.length()>0?Integer.valueOf(mConferenceId):-1;
                    // The return value picks the branch: -100 cancels the old alarm and updates
                    // the stored reminder, -1 leaves the database as it is, and any other value is
                    // handled as a fresh insert that rebinds the row and is logged.
                    long i=mHelper.insertSpeech(dataSet.get(position), reminder[which],confID);

                    if(i==-100){
                        AlarmManager m = new AlarmManager(context);
                        m.cancelAlarm(mHelper.getRAWSpeech(dataSet.get(position).id));
                        mHelper.updateSpeech(dataSet.get(position), reminder[which]);
                        Toast.makeText(context, R.string.calendar_update_success, Toast.LENGTH_SHORT).show();
                    }else if(i!=-1) {
                        notifyItemChanged(position);
                        Toast.makeText(context, R.string.calendar_insert_success, Toast.LENGTH_SHORT).show();
                        sendAddSchedule(dataSet.get(position));
                    }

                    // A new alarm for the chosen offset is created whichever branch ran; in the
                    // update branch the earlier alarm was cancelled just before.
                    AlarmManager m = new AlarmManager(context);
                    m.createAlarm(dataSet.get(position), reminder[which]);
                    mHelper.close();

                    dialog.dismiss();
                })
                .setOnCancelListener(dialog -> mHelper.close())
                .setCancelable(true)
                .show();
    }

    //加入行事曆
    private void addToGoogleCalendar(Context context, int position) {
        // The calendar event is written only once WRITE_CALENDAR is granted; otherwise the hosting
        // SessionActivity is asked to request it, so the context must be that activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteCalendarPermission = context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR);
            if (hasWriteCalendarPermission == PackageManager.PERMISSION_GRANTED) {
                showReminderDialog(context, position);
            }else
                ((SessionActivity)context).askForPermission();
        }
    }

    private void showReminderDialog(final Context context, final int position){
        new AlertDialog.Builder(context)
                .setTitle(R.string.reminder_title)
                .setSingleChoiceItems(R.array.reminder_options, -1, (dialog, which) -> {
                    String[] reminder = context.getResources().getStringArray(R.array.reminder_time);
                    CalendarOperator calendarOperator = new CalendarOperator(context);
                    // Writes the speech as an event in the calendar returned by getCalendarId,
                    // with the chosen reminder in minutes; parseInt needs every reminder_time
                    // entry to be an integer.
                    long i = calendarOperator.insertEvent(calendarOperator.getCalendarId(),
                            dataSet.get(position).startTime, dataSet.get(position).endTime,
                            dataSet.get(position).title, dataSet.get(position).subTitle, dataSet.get(position).location,
                            Integer.parseInt(reminder[which]));
                    if(i != -1) {
                        Toast.makeText(context, R.string.calendar_insert_success, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Rebinds every row so all action icons and button behaviours switch together.
     */
    public void setDeleteMode(boolean isDelete){
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode(){
        return this.isDelete;
    }

    static class AgendaHolder extends RecyclerView.ViewHolder{
        LayoutAgendaListItemBinding binding;
        AgendaHolder(LayoutAgendaListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Swaps in the new list and rebinds every row.
     */
    public void updateDataSet(ArrayList<mSpeech> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
