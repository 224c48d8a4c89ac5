/*
 * Handles the reminder broadcast scheduled by AlarmManager. It reads the title and speechId extras
 * and loads the speech from DBHelper. If the speech exists, it posts a notification whose tap
 * opens SpeechesActivity with the speech attached. The notification id and the PendingIntent
 * request code are both speechId, so a later reminder for the same speech replaces the earlier
 * notification.
 */
package com.cyvato.digitalnow.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.cyvato.digitalnow.DBHelper;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.SpeechesActivity;
import com.cyvato.digitalnow.struct.mSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyScheduleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();


        // This holds the "title" extra, not the "msg" extra, and becomes the notification title.
        String msg = bundle.getString("title");

        int speechId = bundle.getInt("speechId");
        mSpeech speech = new DBHelper(context).getSpeech(speechId);

        // If the speech is no longer in the database, no notification is shown.
        if (speech != null) {

            showNotification(context, speechId, msg, speech);

        }

    }

    public void showNotification(Context context, int speechId, String msg,
                                 mSpeech speechs) {
        Notification.Builder builder = new Notification.Builder(context);

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.standard_logo);
        long time = speechs.startTime;
        Date d = new Date(time);
        // Formats the speech start millis as month/day hour:minute in the device's default time
        // zone, e.g. "11/01 09:30".
        SimpleDateFormat f = new SimpleDateFormat("MM/dd HH:mm");
        String t = f.format(d);
        // The string resource must hold one format specifier, which receives the formatted start
        // time.
        String content = String.format(
                context.getResources().getString(R.string.schedule_notification_title),
                t);
        // The shown time is the current time, not the speech start. Auto-cancel dismisses the
        // notification on tap, and the vibration pattern alternates 200 ms wait and 200 ms
        // vibrate.
        builder.setSmallIcon(R.drawable.ic_vm)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis()).setContentTitle(msg)
                .setContentText(content).setSound(soundUri)
                .setVibrate(new long[]{200, 200, 200, 200}).setAutoCancel(true);
        Notification notification;

        Intent notification_intent = new Intent(context,
                SpeechesActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("speeches", speechs);

        notification_intent.putExtras(bundle);

        // FLAG_ONE_SHOT lets the intent be sent once. Using speechId as the request code keeps
        // each speech's intent separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, speechId,
                notification_intent, PendingIntent.FLAG_ONE_SHOT);

        builder.setContentIntent(pendingIntent);

        notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with speechId as the id replaces any notification already shown for that speech.
        notificationManager.notify(speechId, notification);

    }


}
