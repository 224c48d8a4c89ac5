/*
 * From one conference's home grid, opens its speaker, sponsor, news, e-poster and stamp rally
 * screens in turn. Each is expected to show exactly that conference's served entries. Every step
 * taps the same grid and pops the activity that the tap started with AppDriver.next.
 */
package com.cyvato.digitalnow;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.news.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The conference forms of the speakers, sponsors, news, e-posters and stamp rally: each shows the conference's own. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceFormsTest {
    @Test
    public void aConferenceShowsItsOwnSpeakersSponsorsNewsPostersAndStampRally() {
        ConferenceMainActivity main = ConferenceTest.openConference();
        RecyclerView grid = main.findViewById(R.id.recycler);

        AppDriver.clickItem(grid, "大會講者");
        SpeakersActivity speakers = AppDriver.next(main);
        RecyclerView speakerList = AppDriver.pageList(speakers, 0);
        // The whole text list must match, so an empty first render or another conference's entries
        // both keep the wait going.
        AppDriver.await("the conference's speakers",
                () -> AppDriver.texts(speakerList).equals(Arrays.asList("林志明", "數位展會協會 理事長")));
        AppDriver.clickItem(speakerList, "林志明");
        AppDriver.awaitText(AppDriver.next(speakers), "國立臺灣大學 資訊工程博士");

        AppDriver.clickItem(grid, "大會贊助商");
        SponsorListActivity sponsors = AppDriver.next(main);
        AppDriver.await("the conference's sponsors",
                () -> AppDriver.texts(AppDriver.pageList(sponsors, 0)).equals(Arrays.asList("大會協辦單位")));

        AppDriver.clickItem(grid, "大會消息");
        NewsListActivity news = AppDriver.next(main);
        AppDriver.await("the conference's news",
                () -> AppDriver.texts(AppDriver.pageList(news, 0)).equals(Arrays.asList("大會議程公布", "2024-04-20", "大會新聞")));

        AppDriver.clickItem(grid, "大會海報");
        EposterMainNewActivity posters = AppDriver.next(main);
        AppDriver.awaitText(posters, "C-01");
        // Only the tab strip's texts are taken, in layout order.
        assertEquals(Arrays.asList("All", "口頭論文", "各學會"), AppDriver.texts(posters.findViewById(R.id.tab_epmain)));

        AppDriver.clickItem(grid, "大會集點");
        AppDriver.awaitText(AppDriver.next(main), "大會攤位");
    }
}
