/*
 * Robolectric tests of the market's browsing, goods detail, favourites and search, plus the static
 * helpers that the cart and my-page tests import. The helpers take a test from the launcher into
 * the market, find the grid of the shown area page, scroll a list until a row with a given text
 * appears, and pull a list until a condition holds. Others tap a tab or the bottom navigation,
 * confirm the latest dialog and open a goods detail. Most of them wait through AppDriver.await
 * rather than assume the data is already loaded. newAccount signs up a fresh account over HTTP,
 * for tests that need an empty cart or address book.
 */
package com.cyvato.digitalnow.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market's goods, their detail, favourites and search (and the helpers of the market's tests). */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** From the launcher through the home tile 線上商城, signed in, or as a guest when account is null. */
    static MarketActivity market(String account, String password) {
        // A null account opens the home screen without signing in; any other account signs in with
        // the password first.
        MarketActivity market = AppDriver.tile(account == null ? AppDriver.home() : AppDriver.home(account, password), "線上商城");
        // The pager's adapter is set only once the areas are loaded, so callers can count on it
        // being there.
        AppDriver.await("the area pages", () -> ((ViewPager) market.findViewById(R.id.area_pager)).getAdapter() != null);
        return market;
    }

    /** A new account made through the content server's sign-up, so a test starts with an empty shop. */
    static String newAccount() throws Exception {
        // StandIn.start() is called before the sign-up request is sent.
        StandIn.start();
        // Eight characters of a random UUID make the name unlikely to clash with an account made
        // by another test.
        String name = "shop" + UUID.randomUUID().toString().substring(0, 8);
        HttpURLConnection post = (HttpURLConnection) new URL("https://demo.example/cms-user/v1/user/create").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // Sends the fields as a form body. In the email, %40 is the URL-encoded @, and the
            // password is the one the tests pass to market after this.
            out.write(("account=" + name + "&email=" + name + "%40demo.example&password=secret1").getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 fails the test here, before the name is used.
        assertEquals(200, post.getResponseCode());
        return name;
    }

    /** The grid of the area page shown, once loaded. */
    static RecyclerView grid(MarketActivity market) {
        ViewPager pager = market.findViewById(R.id.area_pager);
        // Takes the area page at the pager's current item from the adapter, so the grid is always
        // that of the tab selected last.
        RecyclerViewFragment page = (RecyclerViewFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Waits until the page has a recycler with an adapter and at least one item, since an
        // empty or unset grid means the area has not loaded yet.
        AppDriver.await("the goods", () -> page.recycler != null && page.recycler.getAdapter() != null
                && page.recycler.getAdapter().getItemCount() > 0);
        return page.recycler;
    }

    /** The row of the list that shows the text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the found view out, since a local variable it
        // captures must be effectively final.
        View[] found = new View[1];
        AppDriver.await("a row " + text, () -> {
            // Scrolls to each position in turn and idles, so rows that are off screen get bound as
            // children before their texts are checked. The adapter is checked for null on every
            // pass because the list may not have one yet.
            for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                AppDriver.idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            // If no row matches, await calls the lambda again, so a row that appears later is
            // still found.
            return false;
        });
        // Returns the first child whose texts contain the text. The scroll position stays where
        // that row was found.
        return found[0];
    }

    /** Pulls the list (again once each load ends) until it shows what the stand-in got from an earlier tap. */
    static void pullUntil(SwipeRefreshLayout refresh, String what, BooleanSupplier shown) {
        AppDriver.await(what, () -> {
            // A pull starts only while the condition fails and no load is running, so a reload in
            // progress is not restarted and each new pull waits for the last one to end.
            if (!shown.getAsBoolean() && !refresh.isRefreshing()) {
                AppDriver.pull(refresh);
            }
            return shown.getAsBoolean();
        });
    }

    /** Taps the tab with the title in the app bar's tab row. */
    static void tab(Activity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Compares titles as strings, since getText may return a CharSequence or null.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
                AppDriver.idle();
                return;
            }
        }
        // Fails the test at once when no tab has the title, rather than waiting.
        throw new AssertionError("no tab " + title);
    }

    /**
     * Selecting the item runs the navigation's listener as if the user had tapped it; the idle
     * lets the page it shows get attached.
     */
    static void bottomTab(MarketActivity market, int id) {
        ((BottomNavigationView) market.findViewById(R.id.navigation)).setSelectedItemId(id);
        AppDriver.idle();
    }

    /** Taps OK on the confirmation dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** From the grid, the goods' detail with its data loaded. */
    static GoodsInfoActivity detail(MarketActivity market, String goods) {
        AppDriver.clickItem(grid(market), goods);
        GoodsInfoActivity detail = AppDriver.next(market);
        // The detail's content view is shown only once the goods' data has loaded, so its
        // visibility is what marks the detail as ready.
        AppDriver.await("the goods detail", () -> detail.findViewById(R.id.hide_when_no_data).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static int heart(View card, int id) {
        // Returns the resource id the image's drawable was made from, which tells the filled heart
        // from the empty one.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SearchActivity searched(SearchActivity search, String... goods) {
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        // Waits for exactly as many results as goods are named, so any extra or missing result
        // fails. Each name is then found by row, in any order.
        AppDriver.await("the results " + Arrays.toString(goods), () -> results.getAdapter() != null
                && results.getAdapter().getItemCount() == goods.length);
        for (String g : goods) {
            row(results, g);
        }
        return search;
    }

    @Test
    public void browseAreasSubcategoriesAndGoods() {
        MarketActivity market = market(null, null);
        // A guest's first area page shows its category bar, a goods' name and its lowest price.
        assertTrue(AppDriver.texts(grid(market)).containsAll(Arrays.asList("生活用品", "不鏽鋼保溫瓶", "NT$ 690 起")));

        tab(market, "文具");
        List<String> stationery = AppDriver.texts(grid(market));
        // The stationery grid lists two subcategories, the bar with its more link, and then each
        // goods with its lowest price, in that order.
        assertEquals(Arrays.asList("筆記本", "書寫工具", "更多", "點線方格筆記本", "NT$ 120 起", "鋼珠筆三入組", "NT$ 99 起"), stationery);
        // The bar between the subcategories and the goods is no goods: a tap on it opens nothing.
        row(grid(market), "更多").performClick();
        assertNull(shadowOf(market).getNextStartedActivity());

        // The adapter in place before the pull is kept, so a reload can be told apart from the
        // same data by the grid's new adapter.
        RecyclerView.Adapter<?> before = grid(market).getAdapter();
        AppDriver.pull((SwipeRefreshLayout) grid(market).getParent());
        AppDriver.await("the page reloaded", () -> grid(market).getAdapter() != before);
        // The reloaded grid shows the same texts in the same order as before the pull.
        assertEquals(stationery, AppDriver.texts(grid(market)));
    }

    @Test
    public void goodsDetailWithSpecsDescriptionReturnAndShipment() {
        GoodsInfoActivity detail = detail(market(null, null), "不鏽鋼保溫瓶");
        // The loaded detail shows the goods' name, two prices, the stock of the first spec and the
        // short description.
        assertTrue(AppDriver.texts(detail.findViewById(R.id.hide_when_no_data)).containsAll(Arrays.asList(
                "不鏽鋼保溫瓶", "NT$ 690", "NT$ 890", "庫存：30", "雙層真空，保溫 12 小時。")));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.imagerun_pager)).getAdapter().getCount());
        ((Spinner) detail.findViewById(R.id.goods_spec)).setSelection(1);
        AppDriver.awaitText(detail, "庫存：0");
        AppDriver.awaitText(detail, "NT$ 790");
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.goods_desc_wv)).getLastLoadDataWithBaseURL().data.contains("304 不鏽鋼內膽"));

        AppDriver.click(detail, detail.getString(R.string.title_activity_return_info));
        ReturnInfoActivity returns = AppDriver.next(detail);
        returns.findViewById(R.id.service_phone).performClick();
        // The phone and mail rows each start an intent to dial or to write a mail, and do not
        // place the call or send the mail themselves.
        Intent dial = shadowOf(returns).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(02)5555-0100", dial.getDataString());
        returns.findViewById(R.id.service_mail).performClick();
        assertEquals("mailto:service@shop.example", shadowOf(returns).getNextStartedActivity().getDataString());

        AppDriver.click(detail, detail.getString(R.string.title_activity_payment_shipment));
        AppDriver.awaitText(AppDriver.next(detail), "下單後 3 個工作天內出貨，宅配到府。");
    }

    @Test
    public void aGuestIsSentToLogInForFavourites() {
        MarketActivity guest = market(null, null);
        // A guest's tap on a heart only asks them to log in; the favourites tab then opens the
        // login screen.
        row(grid(guest), "竹製砧板").findViewById(R.id.goods_favorite).performClick();
        AppDriver.awaitToast("請先登入會員");
        bottomTab(guest, R.id.bottom_tab_favorite);
        assertEquals(CyvaToLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesMarkedOnTheStandInShownOnTheGridAndRemoved() {
        MarketActivity market = market("alice", "alice123");
        row(grid(market), "竹製砧板").findViewById(R.id.goods_favorite).performClick();
        AppDriver.awaitToast("已加入收藏");
        // After the tap the grid's heart is drawn from the filled icon.
        assertEquals(R.drawable.ic_favorite_accent, heart(row(grid(market), "竹製砧板"), R.id.goods_favorite));

        bottomTab(market, R.id.bottom_tab_favorite);
        // The favourites page is whatever fragment the bottom tab put in the container.
        RecyclerViewFragment favourites = (RecyclerViewFragment) market.getSupportFragmentManager().findFragmentById(R.id.container);
        row(favourites.recycler, "竹製砧板").findViewById(R.id.favorite_remove).performClick();
        confirm();
        AppDriver.await("the row removed", () -> !AppDriver.texts(favourites.recycler).contains("竹製砧板"));
        // Removing one favourite leaves the account's other favourite in the list.
        assertTrue(AppDriver.texts(favourites.recycler).contains("點線方格筆記本"));
        bottomTab(market, R.id.bottom_tab_news);
        // Back on the news tab, the grid's heart for the removed goods is empty again.
        assertEquals(R.drawable.ic_favorite_border, heart(row(grid(market), "竹製砧板"), R.id.goods_favorite));

        // The heart of the detail marks it again, and the grid follows when the detail closes.
        GoodsInfoActivity detail = detail(market, "竹製砧板");
        detail.findViewById(R.id.goods_favorite).performClick();
        AppDriver.await("the heart marked", () -> heart(detail.getWindow().getDecorView(), R.id.goods_favorite) == R.drawable.ic_favorite_accent);
        detail.finish();
        // The grid's heart follows only once the finished detail's result is handed back to the
        // market.
        AppDriver.returnResult(detail, market);
        assertEquals(R.drawable.ic_favorite_accent, heart(row(grid(market), "竹製砧板"), R.id.goods_favorite));
        // A second detail's heart removes the favourite again, which the toast confirms.
        detail(market, "竹製砧板").findViewById(R.id.goods_favorite).performClick();
        AppDriver.awaitToast("已取消收藏");
    }

    @Test
    public void searchByKeywordCategoryHashtagAndSubcategory() {
        MarketActivity market = market(null, null);
        shadowOf(market).clickMenuItem(R.id.action_search);
        SearchActivity search = AppDriver.next(market);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("筆", true);
        searched(search, "點線方格筆記本", "鋼珠筆三入組");

        // A category bar's "more" lists every goods (cid -1) under the category's name.
        row(grid(market), "文具").findViewById(R.id.category_more).performClick();
        search = searched(AppDriver.next(market), "不鏽鋼保溫瓶", "竹製砧板", "摺疊收納箱", "點線方格筆記本", "鋼珠筆三入組",
                "行動電源 10000mAh", "藍牙耳機", "旅行收納袋");
        AppDriver.awaitText(search, "文具");

        GoodsInfoActivity detail = detail(market, "不鏽鋼保溫瓶");
        // A hashtag in the detail opens a search of every goods that has the tag.
        AppDriver.clickItem(detail.findViewById(R.id.hashtag_list), "環保");
        searched(AppDriver.next(detail), "不鏽鋼保溫瓶", "竹製砧板");

        tab(market, "3C 配件");
        // A subcategory tile opens a search limited to that subcategory, and a result opens its
        // goods detail.
        AppDriver.clickItem(grid(market), "耳機");
        search = searched(AppDriver.next(market), "藍牙耳機");
        AppDriver.clickItem(search.findViewById(R.id.search_recycler_view), "藍牙耳機");
        AppDriver.awaitText(AppDriver.next(search), "降噪，續航 20 小時。");
    }
}
