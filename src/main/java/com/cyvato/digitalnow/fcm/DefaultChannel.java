package com.cyvato.digitalnow.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class DefaultChannel {
    /**
     * Both notification builders pass this id, so it must match the channel created from
     * getChannel.
     */
    static final String id = "defaultChannel";
    static final String name = "CyvaTo";
    static final String description = "推播通知";

    /**
     * Called before every notification on API 26+. Creating a channel whose id already exists
     * keeps the user's settings, so changes here don't reach channels already created.
     */
    protected static NotificationChannel getChannel() {
        NotificationChannel notificationChannel;
        notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(description);
        // <option> enableLights determines the light indicator would light up when an notification comes.
        // Some devices with no functional light indicator would not light up.
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setShowBadge(true);
        return notificationChannel;
    }
}
