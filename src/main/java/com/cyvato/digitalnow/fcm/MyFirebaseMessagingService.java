/*
 * Turns incoming Firebase data messages into system notifications and keeps this device registered
 * for push. A message is handled only when it carries msgId and the reg_success flag in the
 * service's preference file is true. It is then shown through showNotification26 on API 26 and
 * above or showNotification below that, reported back through the FCM API, and announced by a
 * broadcast. onNewToken stores the token, makes sure a device key exists and calls sendRegID,
 * which clears reg_success and sets it again only after the server accepts the registration.
 */
package com.cyvato.digitalnow.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvato.digitalnow.GetDeviceKey;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final String TAG="FCMService";
    private Context context;
    private SharedPreferences pref;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getBaseContext();
        // reg_success and launcherBadge are read from this file, while onNewToken writes through
        // the application's preference object.
        pref = context.getSharedPreferences("com.cyvato.digitalnow", Context.MODE_PRIVATE);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // These data payload values can be null and are passed on unchecked.
        String msg = remoteMessage.getData().get("msg");
        String msgTitle = remoteMessage.getData().get("msgTitle");
        String msgKey = remoteMessage.getData().get("msgId");

        // A message without msgId is dropped entirely: there is no notification, no receipt and no
        // broadcast.
        if (msgKey != null){
            // msgId is used both as the notification id and as the PendingIntent request code. A
            // non-numeric value throws NumberFormatException here, outside the try below.
            int msgIdInt = Integer.parseInt(msgKey);
            if (pref.getBoolean("reg_success", false)) {
                // This setting is read from the default preference file, so a user who never
                // changed it still gets notifications.
                boolean showNotification = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_show_notification", true);
                if (showNotification) {
                    // Any failure while building or posting the notification is only logged, so
                    // the receipt and the broadcast still go out.
                    try {
                        // Notification channels exist from API 26, so those versions take the
                        // channel-aware path.
                        if (Build.VERSION.SDK_INT >= 26) {
                            showNotification26(context, msg, msgTitle, msgIdInt);
                        }
                        else {
                            showNotification(context, msg, msgTitle, msgIdInt);
                        }
                    }
                    catch (Exception e)
                    { Log.e("MsgReceived", "Cannot show notification"); }
                }
                // The receipt is sent whether or not a notification was shown, and both its result
                // and its error are ignored.
                Network.getFcmApi().msgReceived(mApplication.getInstance().getDeviceKey(), "android", msgIdInt)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, error -> {
                });
                // Lets receivers inside the app react to a new message; the action name comes from
                // a string resource.
                sendBroadcast(new Intent(getString(R.string.fcm_msg_received)));
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(@NonNull String s) {
        Log.d(TAG, "Token refreshed");
        String fcmToken = s;
        SharedPreferences pref = mApplication.getInstance().getApplicationPref();
        // The token is stored and fistOpen is set to true on every refresh.
        pref.edit().putString("fcm_token", fcmToken).putBoolean("fistOpen", true).apply();
        String username = pref.getString("username", "guest");
        String deviceKey = pref.getString("device_key", "");
        Log.d(TAG, username + " / " + deviceKey);
        // An empty device key means none has been saved yet, so one is generated, persisted, and
        // the app is told that user info changed.
        if ("".equals(deviceKey)) {
            deviceKey = new GetDeviceKey().getUniqueID(getBaseContext());
            pref.edit().putString("device_key", deviceKey).apply();
            mApplication.getInstance().notifyUserInfoChanged();
        }
        // Registration runs on every token refresh, even when a device key already existed.
        sendRegID(pref, username, fcmToken, deviceKey);
    }

    private void sendRegID(SharedPreferences pref, String username, String fcmToken, String deviceKey) {
        // Cleared before the request so that a pending or failed registration leaves the flag
        // false.
        pref.edit().putBoolean("reg_success", false).apply(); //註冊失敗
        Network.getFcmApi().sendRegID(fcmToken, deviceKey, username)
                .subscribeOn(Schedulers.io()) // async task
                .observeOn(AndroidSchedulers.mainThread()) // UI thread
                .subscribe(data -> {
                    // Only a successful reply stores loginDate (local time as yyyy-MM-dd HH:mm:ss)
                    // together with reg_success. Errors are swallowed and the flag stays false.
                    if (data.success()) {
                        Calendar cd = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String strDate = sdf.format(cd.getTime());
                        Log.e("logintime", strDate+" ");
                        pref.edit().putString("loginDate", strDate).putBoolean("reg_success", true).apply();
                    }
                }, throwable -> { });
    }

    private void showNotification(Context context, String msg, String msgTitle, int msgKey) throws NullPointerException{
        // On this path the channel id is given to the builder, but the channel itself is created
        // only on the API 26 path.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, DefaultChannel.id);

        Intent intent = new Intent(context, MainActivity.class);
        // Using msgKey as the request code gives each message id its own PendingIntent.
        // FLAG_UPDATE_CURRENT reuses an existing one with the same id and refreshes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, msgKey, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.standard_logo);

        // The vibration pattern alternates 200 ms pauses and 200 ms buzzes, starting with a pause,
        // and auto-cancel removes the notification once it is tapped.
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon)
                .setLargeIcon(icon)
                .setTicker(getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(msgTitle)
                .setContentText(msg)
                .setSound(notificationSound)
                .setVibrate(new long[]{200,200,200,200})
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because msgKey is the notification id, a later message with the same msgId replaces the
        // earlier notification instead of adding a new one.
        notificationManager.notify(msgKey, notification);
    }

    @TargetApi(26)
    private void showNotification26(Context context, String msg, String msgTitle, int msgKey) throws NullPointerException{
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, msgKey, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.standard_logo);

        // The channel is created before every notification; creating an existing channel id again
        // keeps any settings the user changed on it.
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // create the notification channel
        notificationManager.createNotificationChannel(DefaultChannel.getChannel());
        // The badge number is the stored launcherBadge plus one, so a stored 3 shows 4. Nothing in
        // this class writes launcherBadge, so while it is unset the number is 1.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setLargeIcon(icon)
                .setTicker(getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(msgTitle)
                .setContentText(msg)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .setNumber(pref.getInt("launcherBadge", 0)+1)
                .setSound(notificationSound)
                .setVibrate(new long[]{200,200,200,200})
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId(DefaultChannel.id)
                .build();
        System.out.println(pref.getInt("launcherBadge", 0)+1);
        notificationManager.notify(msgKey, notification);
    }
}
