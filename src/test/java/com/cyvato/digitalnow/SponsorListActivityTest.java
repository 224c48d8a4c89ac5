/*
 * Opens the sponsor list from its home tile, taps a sponsor and checks the texts on its detail
 * screen. It then follows the website link into InAppBrowserActivity and a sponsored session into
 * SpeechesActivity. Posters.sponsorLog(54) is counted before the tap, so every later check
 * compares against that baseline rather than an absolute size, and log entries written earlier do
 * not matter.
 */
package com.cyvato.digitalnow;

import android.content.Intent;

import com.cyvato.digitalnow.struct.AgendaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SponsorListActivityTest {
    /**
     * The same string serves as the visible text the test clicks and as the url extra it expects
     * the browser intent to carry.
     */
    private static final String WEBSITE = "https://demo.example/cms-user/files/pages/site.html";

    @Test
    public void aSponsorShowsItsDetailsAndLogsTheViewAndTheWebsiteTap() {
        SponsorListActivity list = AppDriver.tile(AppDriver.home(), "贊助商");
        AppDriver.awaitText(list, "金級贊助");
        // This baseline count is taken before the sponsor is opened, so opening it should add
        // exactly one entry and the website tap one more.
        int logged = Posters.sponsorLog(54).size();
        AppDriver.clickItem(AppDriver.pageList(list, 0), "未來科技公司");
        SponsorActivity sponsor = AppDriver.next(list);
        assertTrue(AppDriver.texts(sponsor.getWindow().getDecorView()).containsAll(Arrays.asList(
                "未來科技公司", "提供會場網路與行動應用服務。", "02-2345-6789", WEBSITE, "工作坊：雲端資料視覺化")));
        AppDriver.await("the view logged", () -> Posters.sponsorLog(54).size() == logged + 1);

        AppDriver.click(sponsor, WEBSITE);
        Intent browser = shadowOf(sponsor).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(WEBSITE, browser.getStringExtra("url"));
        AppDriver.await("the tap logged", () -> Posters.sponsorLog(54).size() == logged + 2);
        // The two new entries must come straight after the baseline and in this order: "1,0" for
        // the view, then "0,1" for the website tap.
        assertEquals(Arrays.asList("1,0", "0,1"), Posters.sponsorLog(54).subList(logged, logged + 2));

        AppDriver.clickRow(sponsor, "工作坊：雲端資料視覺化");
        Intent session = shadowOf(sponsor).getNextStartedActivity();
        assertEquals(SpeechesActivity.class.getName(), session.getComponent().getClassName());
        // The session row must start SpeechesActivity with an AgendaSession serializable extra
        // named "session" whose id is 103.
        assertEquals(103, ((AgendaSession) session.getSerializableExtra("session")).id);
    }
}
