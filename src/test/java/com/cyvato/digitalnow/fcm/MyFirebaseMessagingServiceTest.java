/*
 * Drives MyFirebaseMessagingService directly as Robolectric builds it, after AppDriver.home() has
 * set the app up. A new token must register the device, leaving fcm_token, reg_success and
 * device_key in the application preferences. After that, a data message carrying msgId, msgTitle
 * and msg must become a notification whose id is the msgId number and which opens MainActivity,
 * plus a broadcast with the fcm_msg_received action and a receipt recorded under the host and
 * device key. Before registration, a message must produce no notification and no such broadcast.
 */
package com.cyvato.digitalnow.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.HomeContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: FCM (the host) hands the service a new token and data messages, as Robolectric runs a
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenRegistersTheDeviceAndAMessageIsShownConfirmedAndAnnounced() {
        AppDriver.home();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        SharedPreferences pref = mApplication.getInstance().getApplicationPref();
        // Registration is complete only once reg_success turns true, so device_key is read after
        // that point and the receipt lookup uses the stored key.
        AppDriver.await("the device registered", () -> pref.getBoolean("reg_success", false));
        String deviceKey = pref.getString("device_key", "");
        assertEquals("fcm-token-1", pref.getString("fcm_token", ""));

        service.onMessageReceived(message("701", "議程異動", "主題演講改至 B 館舉行"));
        // The notification is looked up by 701, the same number sent as msgId "701".
        Notification shown = notifications().getNotification(701);
        assertEquals("議程異動", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("主題演講改至 B 館舉行", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, so the message's broadcast must be the last
        // one sent.
        assertEquals(service.getString(R.string.fcm_msg_received), sent.get(sent.size() - 1).getAction());
        // The receipt is polled until HomeContent lists message 701 for this host and device key.
        AppDriver.await("the receipt", () -> HomeContent.receipts("demo.example", deviceKey).contains(701));
    }

    @Test
    public void aMessageBeforeTheDeviceIsRegisteredIsDropped() {
        AppDriver.home();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("702", "測試", "尚未註冊"));
        // Idles so that any work queued by the message has run before the test asserts that
        // nothing was shown.
        AppDriver.idle();
        assertEquals(0, notifications().size());
        // Broadcasts are filtered by the fcm_msg_received action, so other broadcasts sent while
        // the app started do not fail the test.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> service.getString(R.string.fcm_msg_received).equals(i.getAction())));
    }

    private static RemoteMessage message(String id, String title, String text) {
        // The builder takes a recipient string, and the three data keys match the ones the first
        // test's notification is built from.
        return new RemoteMessage.Builder("demo@fcm.googleapis.com")
                .addData("msgId", id).addData("msgTitle", title).addData("msg", text).build();
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
