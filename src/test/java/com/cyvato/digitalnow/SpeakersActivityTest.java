/*
 * Opens the speakers screen from home and checks its tabs, a speaker's profile and a session link.
 * The second tab's list must hold exactly one speaker and their title. A speaker in the first tab
 * opens a profile with education, experience, introduction and sessions, and a session row starts
 * the speech screen with a serialized mSpeech whose id is checked.
 */
package com.cyvato.digitalnow;

import android.content.Intent;

import com.cyvato.digitalnow.struct.mSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakersActivityTest {
    @Test
    public void eachCategoryListsItsSpeakersAndASpeakerOpensTheProfile() {
        SpeakersActivity speakers = AppDriver.tile(AppDriver.home(), "講者");
        AppDriver.awaitText(speakers, "與談人");
        // equals rather than containsAll, so the tab must hold only these two texts, in this
        // order.
        AppDriver.await("the second tab's speakers",
                () -> AppDriver.texts(AppDriver.pageList(speakers, 1)).equals(Arrays.asList("王大同", "展覽顧問")));

        AppDriver.clickItem(AppDriver.pageList(speakers, 0), "林志明");
        ProfileActivity profile = AppDriver.next(speakers);
        AppDriver.awaitText(profile, "國立臺灣大學 資訊工程博士");
        assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).containsAll(Arrays.asList("林志明", "數位展會協會 理事長",
                "學歷", "經歷", "數位展會協會 理事長\n科技博覽會 策展人", "簡介", "開幕與主題演講", "閉幕論壇", "公私協力的數位創新")));

        AppDriver.clickRow(profile, "公私協力的數位創新");
        Intent speech = shadowOf(profile).getNextStartedActivity();
        assertEquals(SpeechesActivity.class.getName(), speech.getComponent().getClassName());
        // The "speeches" extra is read back as an mSpeech, and 304 is the id of the session row
        // clicked.
        assertEquals(304, ((mSpeech) speech.getSerializableExtra("speeches")).id);
    }
}
