/*
 * Checks the home screen through Robolectric and AppDriver: the tile grid, the marquee text, the
 * ad banner opening the in-app browser, a dragged tile's order kept across relaunch and refresh
 * until reset in settings, the staff page from the bottom bar, and that every tile for a signed-in
 * user starts the screen or address listed in ROUTES. titles() reads the HomeAdapter's data rather
 * than views, so it also sees tiles not laid out. drag() feeds a long press and a move as raw
 * touch events, advancing the main looper between them.
 */
package com.cyvato.digitalnow;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.adapter.HomeAdapter;
import com.cyvato.digitalnow.struct.MicroWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home (MainActivity with RecyclerViewFragment): its grids, ads, marquees and tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsTheTilesTheMarqueeAndTheAds() {
        MainActivity home = AppDriver.home();
        RecyclerView grid = home.findViewById(R.id.recycler);
        // titles() returns an empty list until the HomeAdapter is set, so this keeps polling.
        AppDriver.await("tiles", () -> titles(grid).size() > 0);
        // The first tile in the server's order.
        assertEquals("展會導覽", titles(grid).get(0));
        AppDriver.awaitText(home, "歡迎參加數位展會示範");

        View ads = home.findViewById(R.id.advertisement);
        AppDriver.await("ads", () -> ads.getVisibility() == View.VISIBLE && ads.findViewById(R.id.iv) != null);
        // Tapping the ad opens its address in the in-app browser.
        ads.findViewById(R.id.iv).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://demo.example/cms-user/files/pages/site.html", opened.getStringExtra("url"));
    }

    @Test
    public void aDraggedTileKeepsItsPlaceUntilTheOrderIsReset() {
        MainActivity home = AppDriver.home();
        RecyclerView grid = home.findViewById(R.id.recycler);
        AppDriver.await("tiles", () -> titles(grid).size() > 1);
        // Both tiles are laid out once the grid has two, so their view holders exist.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;

        // Long-press the first tile and drag it onto the second.
        drag(grid, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f,
                second.getLeft() + second.getWidth() * 0.8f, second.getTop() + second.getHeight() / 2f);
        List<String> moved = titles(grid);
        // The two tiles have swapped places.
        assertEquals(Arrays.asList("交通與住宿", "展會導覽"), moved.subList(0, 2));

        // The app opened again loads the grid in the saved order; pulled down, it loads it again.
        MainActivity again = AppDriver.next(AppDriver.launch());
        RecyclerView reloaded = again.findViewById(R.id.recycler);
        AppDriver.await("the saved order", () -> titles(reloaded).equals(moved));
        // The adapter's list is replaced on each load, so the current reference is kept to detect
        // the next one.
        List<MicroWeb> shown = ((HomeAdapter) reloaded.getAdapter()).getDataSet();
        AppDriver.pull(again.findViewById(R.id.refresh));
        // Compared by identity, not equals: a different list object means the refresh has
        // delivered.
        AppDriver.await("a new load", () -> ((HomeAdapter) reloaded.getAdapter()).getDataSet() != shown);
        // The refresh keeps the dragged order.
        assertEquals(moved, titles(reloaded));

        // Reset in the settings: the next load is in the server's order.
        AppDriver.clickUp(again);
        SettingsActivity settings = AppDriver.next(again);
        AppDriver.clickItem(settings.findViewById(androidx.preference.R.id.recycler_view),
                settings.getString(R.string.pref_reset_home_order_title));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The same identity check as above marks the load after the reset.
        List<MicroWeb> ordered = ((HomeAdapter) reloaded.getAdapter()).getDataSet();
        AppDriver.pull(again.findViewById(R.id.refresh));
        AppDriver.await("a new load", () -> ((HomeAdapter) reloaded.getAdapter()).getDataSet() != ordered);
        // After the reset the server's order is back.
        assertEquals(Arrays.asList("展會導覽", "交通與住宿"), titles(reloaded).subList(0, 2));
    }

    @Test
    public void theEmployeeAndUtilityPagesOpenFromTheBottomBar() {
        // Signed in as the staff account, which gets the staff tiles.
        MainActivity home = AppDriver.home("staff", "staff123");
        RecyclerView grid = home.findViewById(R.id.recycler);
        AppDriver.await("tiles", () -> titles(grid).size() > 0);

        // The member tab swaps the grid for the staff tiles and notice.
        home.findViewById(R.id.bottom_member).performClick();
        AppDriver.await("staff tiles", () -> titles(home.findViewById(R.id.recycler)).equals(Arrays.asList("員工公告", "兌獎掃描")));
        AppDriver.awaitText(home, "工作人員請於九點前報到");
        // The staff page shows no ads.
        assertEquals(View.GONE, home.findViewById(R.id.advertisement).getVisibility());

        // The utility tab fills the grid with its own items, among them the personal centre.
        home.findViewById(R.id.btm_my).performClick();
        AppDriver.idle();
        AppDriver.clickItem(home.findViewById(R.id.recycler), home.getString(R.string.personal_center));
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each tile of the stand-in's home, by title: the screen it opens, or the address it hands out. */
    private static final String[][] ROUTES = {
            {"展會導覽", ".SubContentListActivity"}, {"交通與住宿", ".SubContentListActivity"},
            {"活動介紹", ".TabActivity"}, {"關於我們", ".InAppBrowserActivity"}, {"官方網站", ".InAppBrowserActivity"},
            {"議程", ".ConferenceAgendaActivity"}, {"研討會", ".ConferenceTabActivity"}, {"講者", ".SpeakersActivity"},
            {"贊助商", ".SponsorListActivity"}, {"電子海報", ".EposterMainNewActivity"}, {"最新消息", ".news.NewsListActivity"},
            {"展會資訊", ".InformationActivity"}, {"我的行程", ".ActivitiesActivity"},
            {"集點活動", ".NewCollectPointActivity"}, {"問卷", ".questionnaire.QuestionnaireListActivity"},
            {"滿意度調查", ".questionnaire.QuestionnaireListActivity"}, {"問卷：展後回饋", ".questionnaire.QuestionnaireActivity"},
            {"兌獎掃描", ".questionnaire.QuestionnaireStaffActivity"}, {"投票", ".vote.PollingCenterActivity"},
            {"活動報名", ".events.EventDetailActivity"}, {"推播通知", ".notification.NotificationListActivity"},
            {"檔案下載", ".DownloadFileActivity"}, {"課程簽到", ".ScanActivity"}, {"智慧電話", ".call.SmartCallActivity"},
            {"客服回撥", ".call.ServiceCallActivity"}, {"校園公車", ".traffic.TrafficMainInfo"},
            {"公車動態", ".traffic_standard.StopListActivity"}, {"展館周邊公車", ".traffic_standard.StopListActivity"},
            {"線上商城", ".market.MarketActivity"}, {"課程平台", ".InAppBrowserActivity"},
            {"外部瀏覽", "https://demo.example/cms-user/files/pages/site.html"}, {"LINE 客服", "line://ti/p/@demo"},
            {"粉絲專頁", "fb://page/100000000000000"}, {"團隊通訊", "market://details?id=com.deltapath.inc.inteam"},
    };

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity home = AppDriver.home("alice", "alice123");
        RecyclerView grid = home.findViewById(R.id.recycler);
        AppDriver.await("tiles", () -> titles(grid).size() > 0);
        // The table as a map from tile title to expected target.
        Map<String, String> routes = new HashMap<>();
        for (String[] route : ROUTES) {
            routes.put(route[0], route[1]);
        }

        for (String title : titles(grid)) {
            String expected = routes.get(title);
            // A tile missing from the table fails with its title instead of a NullPointerException
            // below.
            assertTrue("no route known for the tile " + title, expected != null);
            AppDriver.clickItem(grid, title);
            Intent[] opened = new Intent[1];
            // A one-element array lets the lambda keep the intent it polled, since
            // getNextStartedActivity removes it from the queue.
            AppDriver.await(title + " opening", () -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
            // Targets with a colon are addresses compared with the intent's data; the others are
            // class names with the application id cut off, so the application id followed by
            // .TabActivity becomes .TabActivity.
            assertEquals(title, expected, expected.contains(":") ? opened[0].getDataString()
                    : opened[0].getComponent().getClassName().substring(BuildConfig.APPLICATION_ID.length()));
        }
    }

    /** A finger held down at (x0, y0) until it picks the tile up, moved to (x1, y1) and lifted. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // One down time is shared by every event of the gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Holds past the long-press timeout, with a 100 ms margin, so the tile is picked up before
        // the finger moves.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Ten equal steps from start to end; step 5 is halfway, at (x0 + x1) / 2.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
            // Lets the main looper handle each move before the next one.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // A second after lifting lets the drop and the new order settle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Empty until a HomeAdapter is set, so callers waiting on the size keep polling instead of
        // failing.
        if (grid.getAdapter() instanceof HomeAdapter) {
            for (MicroWeb web : ((HomeAdapter) grid.getAdapter()).getDataSet()) {
                titles.add(web.title);
            }
        }
        return titles;
    }
}
