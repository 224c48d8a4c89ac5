/*
 * Covers the conference list, with one tab per category, and the conference home that a listed
 * conference opens. The home's ads are checked, along with an id the server lacks and where each
 * grid entry leads. openConference is also used by ConferenceFormsTest, so its path from the home
 * tile to a conference home with its grid shown is shared.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.news.NewsListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2 of the conferences: the conference list by category, and the conference home. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {

    /** Home tile "研討會" → the first category's conference → its home with its grid. */
    static ConferenceMainActivity openConference() {
        // Package-private so other tests can start from a conference home.
        return open(AppDriver.tile(AppDriver.home(), "研討會"));
    }

    private static ConferenceMainActivity open(ConferenceTabActivity tabs) {
        // The conference is taken from the first category's page.
        AppDriver.clickItem(AppDriver.pageList(tabs, 0), "2030 智慧醫療研討會");
        ConferenceMainActivity main = AppDriver.next(tabs);
        // Waiting for a grid label makes sure the grid has loaded before callers tap it.
        AppDriver.awaitText(main, "大會議程");
        return main;
    }

    @Test
    public void aCategoryListsItsConferencesAndOneOpensItsHome() {
        ConferenceTabActivity tabs = AppDriver.tile(AppDriver.home(), "研討會");
        TabLayout tab = tabs.findViewById(R.id.tab);
        // The tabs come from the server, so wait until both exist.
        AppDriver.await("the category tabs", () -> tab.getTabCount() == 2);
        assertEquals("學術研討會", tab.getTabAt(0).getText().toString());
        assertEquals("產業論壇", tab.getTabAt(1).getText().toString());

        tab.getTabAt(1).select();
        // Idling lets the pager switch pages so that page 1's fragment gets its view.
        AppDriver.idle();
        RecyclerView industry = AppDriver.pageList(tabs, 1);
        AppDriver.await("the forum list", () -> industry.getAdapter() != null && industry.getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.texts(industry).contains("智慧製造產業論壇"));

        tab.getTabAt(0).select();
        AppDriver.idle();
        ConferenceMainActivity main = open(tabs);
        // The first category lists two conferences.
        assertEquals(2, AppDriver.pageList(tabs, 0).getAdapter().getItemCount());
        assertEquals("2030 智慧醫療研討會", main.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getTitle().toString());

        // The top ad (type 1) shows and opens its page; the bottom one has no page.
        ViewPager top = main.findViewById(R.id.topAD).findViewById(R.id.imagerun_pager);
        AppDriver.await("the top ad", () -> top.getAdapter() != null && top.getChildCount() > 0);
        top.getChildAt(0).findViewById(R.id.iv).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), ad.getComponent().getClassName());
        // The top ad has a page, so tapping it opens the in-app browser with the page as the "url"
        // extra.
        assertEquals("https://demo.example/cms-user/files/pages/site.html", ad.getStringExtra("url"));
        ViewPager bottom = main.findViewById(R.id.bottomAD).findViewById(R.id.imagerun_pager);
        AppDriver.await("the bottom ad", () -> bottom.getChildCount() > 0);
        bottom.getChildAt(0).findViewById(R.id.iv).performClick();
        // Tapping the bottom ad must start nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** A conference that the server no longer has (as from a list loaded before): the spinner stops, the grid stays empty. */
    @Test
    public void aConferenceTheServerNoLongerHasStopsTheSpinner() {
        MainActivity home = AppDriver.home();
        // The conference screen is started directly with an id the server does not serve, without
        // going through the list.
        ConferenceMainActivity main = AppDriver.start(new Intent(home, ConferenceMainActivity.class)
                .putExtra("id", "999").putExtra("title", "已取消的研討會"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        AppDriver.await("the answer", () -> !refresh.isRefreshing());
        // With nothing to show, the grid never gets an adapter.
        assertNull(((RecyclerView) main.findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void eachGridEntryOpensItsScreenForTheConference() {
        ConferenceMainActivity main = openConference();
        // Each route gives the grid label, the activity class it must start and the "id" extra
        // that class must receive.
        Object[][] routes = {
                {"大會資訊", InformationActivity.class, "1"},
                {"大會議程", ConferenceAgendaActivity.class, "1"},
                {"我的議程", ActivitiesActivity.class, "1"},
                {"大會講者", SpeakersActivity.class, "1"},
                {"大會贊助商", SponsorListActivity.class, "1"},
                {"大會消息", NewsListActivity.class, "1"},
                {"大會海報", EposterMainNewActivity.class, "1"},
                {"住宿與交通", SubContentListActivity.class, "1"},
                {"大會集點", NewCollectPointActivity.class, "3"},
                {"大會網站", InAppBrowserActivity.class, "1"},
        };
        RecyclerView grid = main.findViewById(R.id.recycler);
        for (Object[] route : routes) {
            AppDriver.clickItem(grid, (String) route[0]);
            // Popping the intent without creating the activity keeps main in front, so the grid is
            // still there for the next tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            assertEquals(route[0].toString(), route[2], started.getStringExtra("id"));
        }
        // A sub-list is served for the conference: its entries show.
        AppDriver.clickItem(grid, "住宿與交通");
        Activity subList = AppDriver.next(main);
        // This entry's screen is actually created, and it must show its served sub-list and stay
        // open.
        AppDriver.awaitText(subList, "合作飯店");
        assertFalse(subList.isFinishing());
    }
}
