/*
 * Drives the app from the home screen through the agenda into a session's SpeechesActivity and
 * then into one speech's SpeechesActivity, checking what each level shows. The same activity class
 * serves both levels: the session screen lists its people and speeches with the abstract block
 * gone, and the speech screen shows its attachment and hint. Adding a speech to the schedule is
 * checked through a toast, the success view, the result code, an entry in Conference.SPEECH_LOG
 * and the next alarm set. Rating is checked twice: a signed-in user's score is stored, and a guest
 * gets a refusal toast.
 */
package com.cyvato.digitalnow;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import standin.Conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a session's speeches, a speech with its people and abstract, rated and added to my schedule. */
@RunWith(RobolectricTestRunner.class)
public class SpeechesActivityTest {

    /** From the home, the agenda's opening session, then its first speech. */
    static SpeechesActivity openSpeech(MainActivity home) {
        // The path matches the first test's, but it waits on the speech's abstract text so that
        // the speech screen has loaded before the rating tests open its menu.
        ConferenceAgendaActivity agenda = AppDriver.tile(home, "議程");
        AppDriver.clickItem(agenda.findViewById(R.id.recycler), "開幕與主題演講");
        SpeechesActivity session = AppDriver.next(agenda);
        AppDriver.clickRow(session, "人工智慧與醫療的下一步");
        SpeechesActivity speech = AppDriver.next(session);
        AppDriver.awaitText(speech, "介紹人工智慧在醫學影像與臨床決策支援的應用，以及導入醫院時的資料治理與倫理議題。");
        return speech;
    }

    /** Epoch milliseconds of a time at the event's place. */
    static long at(String time) throws Exception {
        // SimpleDateFormat is given the Asia/Taipei zone so that the expected time does not depend
        // on the default zone of the JVM running the test. For example, "2030-11-05 09:00" at
        // UTC+8 parses to the epoch milliseconds of 01:00 UTC on that day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        return format.parse(time).getTime();
    }

    @Test
    public void aSessionListsItsPeopleAndSpeechesAndASpeechIsAddedToMySchedule() throws Exception {
        MainActivity home = AppDriver.home("alice", "alice123");
        ConferenceAgendaActivity agenda = AppDriver.tile(home, "議程");
        AppDriver.clickItem(agenda.findViewById(R.id.recycler), "開幕與主題演講");
        SpeechesActivity session = AppDriver.next(agenda);
        AppDriver.awaitText(session, "智慧城市的資料治理");
        List<String> texts = AppDriver.texts(session.findViewById(R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("林志明", "數位展會協會 理事長", "陳怡君", "王大同")));
        // Only the speech level fills the abstract block, so at the session level it must be GONE,
        // not merely INVISIBLE.
        assertEquals(View.GONE, session.findViewById(R.id.abstract_parent).getVisibility());

        AppDriver.clickRow(session, "人工智慧與醫療的下一步");
        SpeechesActivity speech = AppDriver.next(session);
        AppDriver.awaitText(speech, "slides-ai.pdf");
        assertEquals(View.VISIBLE, speech.findViewById(R.id.hint).getVisibility());

        // The add action opens a dialog of reminder choices, and the test picks the "10 分鐘前" entry
        // from it.
        shadowOf(speech).clickMenuItem(R.id.action_add);
        AppDriver.chooseInDialog("10 分鐘前");
        assertEquals("已加入我的議程", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, speech.findViewById(R.id.success).getVisibility());
        // The number 301 appears three times: as the activity's result code, and inside the log
        // key and the score key, each written as host/account followed by 301.
        assertEquals(301, shadowOf(speech).getResultCode());
        AppDriver.await("the log", () -> Conference.SPEECH_LOG.contains("demo.example/alice 301"));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Only the earliest alarm the shadow AlarmManager holds is read, and it must trigger
        // exactly at the Taipei time parsed by at().
        assertEquals(at("2030-11-05 09:00"), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
    }

    /**
     * Picks the star label in the rating dialog, presses that dialog's positive button, then idles
     * before the caller looks for the result toast.
     */
    private static void rate(SpeechesActivity speech, String stars) {
        shadowOf(speech).clickMenuItem(R.id.rating);
        AppDriver.chooseInDialog(stars);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void aSignedInUserRatesASpeech() {
        SpeechesActivity speech = openSpeech(AppDriver.home("alice", "alice123"));
        rate(speech, "4 分 滿意");
        AppDriver.awaitToast("已送出評分");
        // The score is stored as an Integer under the same host/account/number key that the
        // schedule log uses.
        assertEquals(Integer.valueOf(4), Conference.SCORES.get("demo.example/alice 301"));
    }

    @Test
    public void aGuestsRatingIsRefusedByTheServer() {
        SpeechesActivity speech = openSpeech(AppDriver.home());
        rate(speech, "5 分 非常滿意");
        // AppDriver.home() is called without an account, so the rating is sent as a guest. The
        // test asserts only the refusal toast, not the absence of a score.
        AppDriver.awaitToast("請先登入後再評分");
    }
}
