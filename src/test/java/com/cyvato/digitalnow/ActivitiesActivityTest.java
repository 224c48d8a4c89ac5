/*
 * Robolectric tests that start from the launcher through AppDriver and add a speech to the
 * schedule with a chosen reminder. They then check the alarm manager's scheduled alarms, the
 * notification an alarm posts, the schedule list and the app's database. Alarms are fired by hand
 * through the shadow AlarmManager, and the main looper is run explicitly so that posted and
 * delayed work completes.
 */
package com.cyvato.digitalnow;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.Conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my schedule, its reminders as alarms and notifications, edited and deleted with undo. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Taps the add menu item of a speech screen, then picks the reminder offset by its label in
     * the dialog that opens.
     */
    private static void addToSchedule(SpeechesActivity speech, String reminder) {
        shadowOf(speech).clickMenuItem(R.id.action_add);
        AppDriver.chooseInDialog(reminder);
    }

    @Test
    public void theReminderPostsANotificationThatOpensTheSpeech() throws Exception {
        addToSchedule(SpeechesActivityTest.openSpeech(AppDriver.home()), "30 分鐘前");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm is due 1,800,000 ms (thirty minutes) before the start time that the
        // notification text checks below.
        assertEquals(SpeechesActivityTest.at("2030-11-05 08:40"), alarm.getTriggerAtMs());

        alarms().fireAlarm(alarm);
        AppDriver.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm by hand and then idling runs the app's alarm handling, which must post
        // notification 301.
        Notification notice = shadowOf(manager).getNotification(301);
        assertEquals("人工智慧與醫療的下一步", shadowOf(notice).getContentTitle().toString());
        String start = new SimpleDateFormat("MM/dd HH:mm").format(new Date(SpeechesActivityTest.at("2030-11-05 09:10")));
        assertEquals("議程將於 " + start + " 開始", shadowOf(notice).getContentText().toString());

        // Starts the intent saved inside the notification's PendingIntent, as tapping the
        // notification would.
        SpeechesActivity opened = AppDriver.start(shadowOf(notice.contentIntent).getSavedIntent());
        AppDriver.awaitText(opened, "從影像判讀到臨床決策");
        assertEquals(View.VISIBLE, opened.findViewById(R.id.success).getVisibility());
    }

    @Test
    public void myScheduleChangesAReminderAndDeletesWithUndo() throws Exception {
        MainActivity home = AppDriver.home();
        addToSchedule(SpeechesActivityTest.openSpeech(home), "10 分鐘前");
        ActivitiesActivity schedule = AppDriver.tile(home, "我的行程");
        RecyclerView list = schedule.findViewById(R.id.recycler);
        AppDriver.awaitText(schedule, "人工智慧與醫療的下一步");

        // Outside edit mode the row's action button opens the reminder choice; after action_edit
        // below, the same button leads to a delete confirmation.
        list.getChildAt(0).findViewById(R.id.action_btn).performClick();
        AppDriver.chooseInDialog("1 小時前");
        assertEquals("已更新提醒時間", ShadowToast.getTextOfLatestToast());
        // Changing the reminder replaces the alarm rather than adding one, so a single alarm
        // remains, now an hour before the start instead of 10 minutes.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(SpeechesActivityTest.at("2030-11-05 08:10"), alarms().peekNextScheduledAlarm().getTriggerAtMs());

        shadowOf(schedule).clickMenuItem(R.id.action_edit);
        deleteFirst(list);
        assertEquals(0, list.getAdapter().getItemCount());
        AppDriver.click(schedule, "復原");
        assertEquals(1, list.getAdapter().getItemCount());

        deleteFirst(list);
        // Runs 5 s of delayed main-thread tasks. Unlike the first delete, which undo brought back,
        // the database, alarm and empty-view checks after this one expect the deletion to be
        // carried out by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(new DBHelper(schedule).getSpeechList(-1).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.schedule_empty).getVisibility());
    }

    private static void deleteFirst(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.action_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void aConferenceKeepsItsOwnSchedule() {
        ConferenceMainActivity main = ConferenceTest.openConference();
        AppDriver.clickItem(main.findViewById(R.id.recycler), "大會議程");
        ConferenceAgendaActivity agenda = AppDriver.next(main);
        AppDriver.clickItem(agenda.findViewById(R.id.recycler), "智慧醫療專題");
        SpeechesActivity session = AppDriver.next(agenda);
        AppDriver.clickRow(session, "長期照護的遠距醫療");
        SpeechesActivity speech = AppDriver.next(session);
        AppDriver.awaitText(speech, "吳佩珊");
        addToSchedule(speech, "開始時");
        // Waits until the log holds "guest 401", so the add has been recorded before the schedule
        // is opened.
        AppDriver.await("the log", () -> Conference.SPEECH_LOG.contains("guest 401"));

        AppDriver.clickItem(main.findViewById(R.id.recycler), "我的議程");
        ActivitiesActivity schedule = AppDriver.next(main);
        AppDriver.awaitText(schedule, "長期照護的遠距醫療");
        // The speech is listed, yet DBHelper holds no speeches, so this schedule is not read from
        // the local database.
        assertTrue(new DBHelper(schedule).getSpeechList(-1).isEmpty());
    }
}
