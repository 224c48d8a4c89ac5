/*
 * Drives the home screen's channel tab, with video categories on page 0 of its pager and live
 * categories on page 1. channelPage walks every fragment's child fragments for a
 * RecyclerViewFragment whose adapter has the requested class, and category then waits for a named
 * row whose inner clip list has rows. The tests open a clip, a series or a category's show-all
 * screen from these rows. They check the player or list that starts, including a series' sort menu
 * and a pull to refresh on the show-all screen.
 */
package com.cyvato.digitalnow.uchannel;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.RecyclerViewFragment;
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.uchannel.adapter.ChannelRootAdapter;
import com.cyvato.digitalnow.uchannel.adapter.LiveClipAdapter;
import com.cyvato.digitalnow.uchannel.adapter.VideoRootAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Before
    public void media() {
        // Every data source reports a length of 60000 ms and no prepare delay, so the player
        // screens can prepare media without real files.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The home's channel tab, on the page (0 videos, 1 live); returns that page's list. */
    static RecyclerView channelPage(MainActivity home, int page, Class<?> adapter) {
        // The pager exists only after the channel button has been handled, and the wait protects
        // the cast below.
        home.findViewById(R.id.btm_channel).performClick();
        AppDriver.await("the channel pages", () -> home.findViewById(R.id.theViewPager) != null);
        ((ViewPager) home.findViewById(R.id.theViewPager)).setCurrentItem(page);
        // The one-element array lets the lambda keep the list it finds; once set, the value stays
        // across polls, and a later matching fragment overwrites it.
        RecyclerView[] list = new RecyclerView[1];
        AppDriver.await("the categories", () -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    // The adapter class tells the video page from the live page, since both hold
                    // RecyclerViewFragments.
                    if (fragment instanceof RecyclerViewFragment && adapter.isInstance(((RecyclerViewFragment) fragment).getAdapter())) {
                        list[0] = fragment.getView().findViewById(R.id.recycler);
                    }
                }
            }
            // The list is returned only once it has rows, so callers get categories that have
            // loaded.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The row of the category, once its clips have come. */
    static View category(RecyclerView categories, String name) {
        View[] row = new View[1];
        AppDriver.await("the clips of " + name, () -> {
            for (int i = 0; i < categories.getChildCount(); i++) {
                View child = categories.getChildAt(i);
                // A row counts only when its name matches and its own inner recycler has clips; if
                // several rows match, the last one in view order is kept.
                if (name.equals(((TextView) child.findViewById(R.id.name)).getText().toString())
                        && ((RecyclerView) child.findViewById(R.id.recycler)).getChildCount() > 0) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void videoCategoriesOpenTheVideo() {
        MainActivity home = AppDriver.home();
        RecyclerView categories = channelPage(home, 0, VideoRootAdapter.class);
        // The whole row's texts are searched, so the titles, duration and count shown on the clips
        // count along with the category name.
        assertTrue(AppDriver.texts(category(categories, "大會精華")).containsAll(Arrays.asList("開幕典禮", "04:35", "論壇系列", "2")));
        assertTrue(AppDriver.texts(category(categories, "專題演講")).contains("智慧城市的下一步"));

        AppDriver.clickItem(category(categories, "大會精華").findViewById(R.id.recycler), "開幕典禮");
        PlayerActivity player = AppDriver.next(home);
        assertEquals("大會精華", player.getSupportActionBar().getTitle().toString());
        assertEquals("開幕典禮", ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void seriesOpensItsEpisodesSortedByUploadDateOrViews() {
        MainActivity home = AppDriver.home();
        // The series item in this category opens SeriesActivity rather than the player.
        AppDriver.clickItem(category(channelPage(home, 0, VideoRootAdapter.class), "大會精華").findViewById(R.id.recycler), "論壇系列");
        SeriesActivity series = AppDriver.next(home);
        RecyclerView episodes = series.findViewById(R.id.recycler);
        AppDriver.await("the episodes", () -> episodes.getChildCount() == 2);

        // Each sort item reorders the two episodes, and the idle step lets the rows update before
        // the first title is read: by upload date 論壇二 comes first, by views 論壇一.
        shadowOf(series).clickMenuItem(R.id.action_upload_date);
        AppDriver.idle();
        assertEquals("論壇二：人才培育", ((TextView) episodes.getChildAt(0).findViewById(R.id.title)).getText().toString());
        shadowOf(series).clickMenuItem(R.id.action_seen);
        AppDriver.idle();
        assertEquals("論壇一：產業趨勢", ((TextView) episodes.getChildAt(0).findViewById(R.id.title)).getText().toString());
        AppDriver.clickItem(episodes, "論壇一：產業趨勢");
        // The clicked episode reaches the player as a serializable uChannelVod under "data".
        assertEquals("論壇一：產業趨勢", ((uChannelVod) AppDriver.<PlayerActivity>next(series).getIntent().getSerializableExtra("data")).title);
    }

    @Test
    public void liveCategoriesOpenTheStream() {
        MainActivity home = AppDriver.home();
        RecyclerView categories = channelPage(home, 1, ChannelRootAdapter.class);
        assertTrue(AppDriver.texts(category(categories, "會場直播")).containsAll(Arrays.asList("主舞台", "第二會議室")));

        AppDriver.clickItem(category(categories, "展區直播").findViewById(R.id.recycler), "A 區展場");
        PlayerActivity player = AppDriver.next(home);
        // The player's action bar shows the category's name, as it does for videos.
        assertEquals("展區直播", player.getSupportActionBar().getTitle().toString());
        uChannelLive live = (uChannelLive) player.getIntent().getSerializableExtra("data");
        assertEquals("https://demo.example/cms-user/live/hall-a.m3u8", live.url);
    }

    @Test
    public void showAllListsTheWholeCategoryAndPullingReloadsTheSameKind() {
        MainActivity home = AppDriver.home();
        RecyclerView videos = channelPage(home, 0, VideoRootAdapter.class);
        category(videos, "大會精華").findViewById(R.id.show_all).performClick();
        ChannelActivity all = AppDriver.next(home);
        RecyclerView list = all.findViewById(R.id.recycler);
        // After the pull, the test waits for the spinner to stop, so the texts come from the
        // reloaded list.
        AppDriver.pull(all.findViewById(R.id.refresh));
        AppDriver.await("the videos again", () -> !((SwipeRefreshLayout) all.findViewById(R.id.refresh)).isRefreshing());
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("開幕典禮", "論壇系列", "展區巡禮")));

        // channelPage runs again on the same home screen to switch its pager to the live page.
        RecyclerView live = channelPage(home, 1, ChannelRootAdapter.class);
        category(live, "會場直播").findViewById(R.id.show_all).performClick();
        ChannelActivity channels = AppDriver.next(home);
        assertEquals("會場直播", channels.getSupportActionBar().getTitle().toString());
        AppDriver.pull(channels.findViewById(R.id.refresh));
        AppDriver.await("the streams again", () -> !((SwipeRefreshLayout) channels.findViewById(R.id.refresh)).isRefreshing());
        RecyclerView streams = channels.findViewById(R.id.recycler);
        // After reloading, the live show-all list must still use LiveClipAdapter, which is the
        // "same kind" in the test name.
        assertTrue(streams.getAdapter() instanceof LiveClipAdapter);
        assertTrue(AppDriver.texts(streams).containsAll(Arrays.asList("主舞台", "第二會議室")));
        AppDriver.clickItem(streams, "第二會議室");
        PlayerActivity player = AppDriver.next(channels);
        assertEquals(302, ((uChannelLive) player.getIntent().getSerializableExtra("data")).channel_no);
    }
}
