/*
 * Schedules a reminder broadcast to MyScheduleReceiver a given number of minutes before a speech
 * starts, using the system alarm service. createAlarm puts msg, title and speechId extras and the
 * title as category on an Intent, works out the trigger time and passes it to setAlarm. setAlarm
 * schedules only future times, with a PendingIntent whose request code is speechId. cancelAlarm
 * rebuilds an Intent with the same component, category and request code, so its PendingIntent
 * matches the one scheduled and the alarm can be removed.
 */
package com.cyvato.digitalnow.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cyvato.digitalnow.DBHelper;
import com.cyvato.digitalnow.struct.mSpeech;

import java.util.Calendar;

public class AlarmManager {
    /**
     * Used both to build PendingIntents and to reach the alarm service.
     */
    private Context context;

    public AlarmManager(Context context) {
        this.context = context;
    }

    public void setAlarm(Calendar calendar, Intent intent) {
        Calendar c = Calendar.getInstance();

        // A trigger time at or before the current time is dropped without any error.
        if (calendar.getTimeInMillis() > c.getTimeInMillis()) {
            // An explicit component makes the broadcast go only to MyScheduleReceiver.
            intent.setClass(this.context, MyScheduleReceiver.class);

            PendingIntent sender;
            // From Android S a mutability flag is required. The request code is the "speechId"
            // extra, and the intent must carry extras or getExtras() is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(this.context,
                        intent.getExtras().getInt("speechId"), intent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                sender = PendingIntent.getBroadcast(this.context,
                        intent.getExtras().getInt("speechId"), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            android.app.AlarmManager alarm = (android.app.AlarmManager) this.context
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device. set is inexact from API 19, so
            // the system may deliver the alarm somewhat late.
            alarm.set(android.app.AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

        }
    }

    /**
     * Builds a PendingIntent with the same request code, component and category as setAlarm uses.
     * alarm.cancel then removes any alarm whose intent matches it; extras are not part of that
     * match.
     */
    private void cancelAlarm(Intent intent) {
        intent.setClass(this.context, MyScheduleReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(this.context, intent
                        .getExtras().getInt("speechId"), intent,
                PendingIntent.FLAG_CANCEL_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));

        android.app.AlarmManager alarm = (android.app.AlarmManager) this.context
                .getSystemService(Context.ALARM_SERVICE);

        alarm.cancel(sender);
    }

    public void createAlarm(mSpeech speechs, String minutesBefore) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Put the message into Bundle
        bundle.putString("msg", "vForum");
        bundle.putString("title", speechs.title);
        bundle.putInt("speechId", speechs.id);
        // The category is part of the Intent's identity for matching, so cancelling needs the same
        // title that was used when the alarm was created.
        intent.addCategory(speechs.title);
        intent.putExtras(bundle);

        Calendar calendar = Calendar.getInstance();
        Calendar calTime = Calendar.getInstance();

        // minutesBefore is a decimal string turned into milliseconds, e.g. "15" gives 15 × 60000 =
        // 900000 ms before startTime. A non-numeric string throws NumberFormatException.
        long before = Long.parseLong(minutesBefore) * 60000;
        calTime.setTimeInMillis(speechs.startTime - before);
        // This repeats setAlarm's future-time check, so no alarm is set when the reminder time has
        // already passed.
        if (calTime.getTimeInMillis() > calendar.getTimeInMillis()) {
            this.setAlarm(calTime, intent);
        }
    }

    /**
     * A null record is ignored. spid and title must equal the speech id and title used in
     * createAlarm, or the cancel matches nothing.
     */
    public void cancelAlarm(DBHelper.mSpeechRAW r) {
        if (r != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("msg", "vForum");
            bundle.putString("title", r.title);
            bundle.putInt("speechId", r.spid);
            intent.addCategory(r.title);
            intent.putExtras(bundle);
            this.cancelAlarm(intent);
        }
    }


}
