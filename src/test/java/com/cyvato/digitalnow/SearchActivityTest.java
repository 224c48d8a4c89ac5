/*
 * Opens the search screen from the menus of the agenda, speakers and e-poster screens and checks
 * what each search finds and opens. submit waits for the toolbar's search item, sets the query
 * with submit set to true, and idles. The agenda search ignores a blank keyword, shows the empty
 * view for a keyword with no match, and lists three speeches for a matching one before opening one
 * of them. The speakers and posters searches each find a single item and start the profile or the
 * poster detail.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: speeches, speakers and posters searched by keyword from the menus that lead here. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** The menu's search item of the screen, then the search screen it opens. */
    private static SearchActivity openSearch(Activity from) {
        shadowOf(from).clickMenuItem(R.id.action_search);
        return AppDriver.next(from);
    }

    private static void submit(SearchActivity search, String keyword) {
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // The search item may not be in the toolbar's menu right away, so the test waits for it
        // before reading its action view.
        AppDriver.await("the search box", () -> toolbar.getMenu().findItem(R.id.search_view) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView()).setQuery(keyword, true);
        AppDriver.idle();
    }

    @Test
    public void speechesAreSearchedFromTheAgendaAndOneOpens() {
        ConferenceAgendaActivity agenda = AppDriver.tile(AppDriver.home(), "議程");
        SearchActivity search = openSearch(agenda);
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        View empty = search.findViewById(R.id.empty);

        submit(search, "   ");
        // A keyword of spaces leaves no adapter and no refresh spinner, so no search was made.
        assertNull(list.getAdapter());
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) search.findViewById(R.id.refresh)).isRefreshing());

        submit(search, "區塊鏈");
        // Results arrive later, so the empty view is awaited rather than checked at once.
        AppDriver.await("no result", () -> empty.getVisibility() == View.VISIBLE);

        submit(search, "資料");
        AppDriver.await("the results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Once there are results the empty view is hidden again.
        assertEquals(View.GONE, empty.getVisibility());
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("人工智慧與醫療的下一步", "智慧城市的資料治理", "雲端資料視覺化實作")));
        AppDriver.clickItem(list, "智慧城市的資料治理");
        SpeechesActivity speech = AppDriver.next(search);
        AppDriver.awaitText(speech, "城市感測資料的開放、交換與隱私保護。");
    }

    @Test
    public void speakersAreSearchedFromTheSpeakersAndOneOpens() {
        SpeakersActivity speakers = AppDriver.tile(AppDriver.home(), "講者");
        SearchActivity search = openSearch(speakers);
        submit(search, "陳");
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        AppDriver.clickItem(list, "陳怡君");
        // The count is checked after the click, and the started profile intent carries the
        // speaker's id "m2".
        assertEquals(1, list.getAdapter().getItemCount());
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("m2", profile.getStringExtra("id"));
    }

    @Test
    public void postersAreSearchedInTheCachedListFromTheEPosters() {
        EposterMainNewActivity posters = AppDriver.tile(AppDriver.home(), "電子海報");
        AppDriver.awaitText(posters, "各學會");
        SearchActivity search = openSearch(posters);
        // The lower-case keyword matches the upper-case poster code, so the poster search ignores
        // case; the list it searches is the one loaded on the posters screen before.
        submit(search, "p-02");
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        AppDriver.clickItem(list, "P-02");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("陳怡君"));
        assertEquals(EposterDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
