/*
 * Drives the news list from its home tile to one item's detail screen under Robolectric and checks
 * what that screen shows. The test waits for a known entry to appear first, so the list has loaded
 * before it clicks an item on the first page and takes the activity that the click started.
 */
package com.cyvato.digitalnow.news;

import android.view.ViewGroup;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Test
    public void aNewsItemShowsItsTitleDateContentsPicturesLinkAndFiles() {
        NewsListActivity list = AppDriver.tile(AppDriver.home(), "最新消息");
        AppDriver.awaitText(list, "活動花絮");
        AppDriver.clickItem(AppDriver.pageList(list, 0), "展覽開放時間調整");
        NewsActivity news = AppDriver.next(list);
        // The action bar carries the item's category rather than its title; the title is checked
        // among the screen's texts below.
        assertEquals("大會公告", news.getSupportActionBar().getTitle().toString());
        assertTrue(AppDriver.texts(news.getWindow().getDecorView()).containsAll(Arrays.asList("展覽開放時間調整", "2024-05-01",
                "五月二日起展覽開放時間延長至晚上六點。", "https://demo.example/cms-user/files/pages/site.html", "guide.pdf")));
        assertEquals(1, ((ViewGroup) news.findViewById(R.id.pictures)).getChildCount());
    }
}
