/*
 * Checks three kinds of home tile. An icon tile's SubContentListActivity lays its items out in a
 * grid and routes a tap the way a home tile would: a page opens in InAppBrowserActivity's WebView,
 * and a sub list opens another SubContentListActivity with a linear list. A list whose sub list
 * has no items shows its empty view. A tab tile's TabActivity builds one tab and one
 * WebViewFragment page per item. Expected URLs are written as HOST plus a relative path under
 * files/.
 */
package com.cyvato.digitalnow;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the sub lists of the icon and list tiles, and the tabbed pages of a tab tile. */
@RunWith(RobolectricTestRunner.class)
public class SubContentListActivityTest {
    private static final String HOST = "https://demo.example/cms-user/";

    @Test
    public void anIconTileShowsItsItemsInAGridAndATapRoutesLikeAHomeTile() {
        SubContentListActivity guide = AppDriver.tile(AppDriver.home(), "展會導覽");
        RecyclerView grid = guide.findViewById(R.id.recycler);
        AppDriver.awaitText(guide, "展館配置");
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // The window's texts must equal this list exactly and in this order, so any extra or
        // missing label fails the test, not just a missing item.
        assertEquals(List.of("展會導覽", "展區介紹", "展館配置", "展會官網"), AppDriver.texts(guide.getWindow().getDecorView()));

        AppDriver.clickItem(grid, "展館配置");
        InAppBrowserActivity page = AppDriver.next(guide);
        // The item's page path, files/homecontent/hall.html, must be loaded against HOST in the
        // browser activity's WebView.
        assertEquals(HOST + "files/homecontent/hall.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        AppDriver.clickItem(grid, "展區介紹");
        // The same grid is tapped again, and AppDriver.next(guide) is expected to return the newly
        // started sub list rather than the browser opened before it.
        SubContentListActivity zones = AppDriver.next(guide);
        AppDriver.awaitText(zones, "A 館：智慧製造");
        assertTrue(((RecyclerView) zones.findViewById(R.id.recycler)).getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(AppDriver.texts(zones.getWindow().getDecorView()).contains("主辦單位"));
    }

    @Test
    public void aListWithoutItemsShowsTheEmptyView() {
        SubContentListActivity traffic = AppDriver.tile(AppDriver.home(), "交通與住宿");
        AppDriver.clickItem(traffic.findViewById(R.id.recycler), "接駁車時刻");
        SubContentListActivity shuttles = AppDriver.next(traffic);
        AppDriver.await("the empty view", () -> shuttles.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) shuttles.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The parent list has items, so its own empty view stays GONE; each SubContentListActivity
        // shows its empty view on its own.
        assertEquals(View.GONE, traffic.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aTabTileShowsOnePagePerItem() {
        TabActivity tabs = AppDriver.tile(AppDriver.home(), "活動介紹");
        TabLayout tabLayout = tabs.findViewById(R.id.tab);
        // The tab count is polled until it reaches 2, and then each tab's label is checked by
        // position.
        AppDriver.await("the tabs", () -> tabLayout.getTabCount() == 2);
        assertEquals("活動緣起", tabLayout.getTabAt(0).getText().toString());
        assertEquals("官方網站", tabLayout.getTabAt(1).getText().toString());
        ViewPager pager = tabs.findViewById(R.id.pager);
        AppDriver.await("the pages", () -> pager.getChildCount() == 2);
        assertEquals(HOST + "files/homecontent/origin.html", loadedUrl(pager, 0));
        assertEquals(HOST + "files/pages/site.html", loadedUrl(pager, 1));
    }

    /**
     * instantiateItem returns the page the adapter holds for that position, which must be a
     * WebViewFragment or the cast fails. The URL comes from the last load the shadow WebView
     * inside that fragment's view recorded.
     */
    private static String loadedUrl(ViewPager pager, int page) {
        View view = ((WebViewFragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        return shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
