/*
 * Robolectric tests of the member pages behind the market's bottom tabs: order tracking, the
 * address book, my page, points, and the hidden point-transfer and customer-service screens. Each
 * page is reached by selecting a bottom tab and taking the PreferenceFragment it puts in the
 * container. A row is then opened by its title, and the screen it starts is taken with
 * AppDriver.next. Changes made on an edit screen are read back only after that screen finishes and
 * the list is reloaded or handed a result. The hidden screens are started from their rows'
 * intents, since the rows cannot be tapped.
 */
package com.cyvato.digitalnow.market;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.address.AddressListActivity;
import com.cyvato.digitalnow.market.address.CreateNewAddressActivity;
import com.cyvato.digitalnow.market.customer_service.ServiceDialogueActivity;
import com.cyvato.digitalnow.market.customer_service.ServiceRecordActivity;
import com.cyvato.digitalnow.market.order_tracking.OrderTrackingActivity;
import com.cyvato.digitalnow.market.point.PointTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static com.cyvato.digitalnow.market.MarketTest.confirm;
import static com.cyvato.digitalnow.market.MarketTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders, the address book, my page and points, and the demo screens behind them. */
@RunWith(RobolectricTestRunner.class)
public class MyMarketTest {

    /** Taps the bottom tab and returns the page it shows. */
    private static PreferenceFragment page(MarketActivity market, int tab) {
        MarketTest.bottomTab(market, tab);
        // Casts whatever fragment the tab put in the container, so it is meant only for tabs whose
        // page is a PreferenceFragment.
        return (PreferenceFragment) market.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row of the page with the title and returns the screen it opens. */
    private static <T extends Activity> T open(Activity host, PreferenceFragment page, String title) {
        AppDriver.clickItem(page.getListView(), title);
        // The type is taken from the variable the caller assigns, so a mismatch shows up as a
        // ClassCastException at the call.
        return AppDriver.next(host);
    }

    private static String summary(PreferenceFragment page, String key) {
        CharSequence summary = page.findPreference(key).getSummary();
        // Returns null when the preference has no summary, so an unset summary can be asserted on.
        return summary == null ? null : summary.toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void ordersFilteredByStatusAndAnUnpaidOneCancelled() {
        MarketActivity market = MarketTest.market("alice", "alice123");
        // The account's orders include one finished order and one unpaid order.
        OrderTrackingActivity orders = open(market, page(market, R.id.bottom_tab_my), "訂單查詢");
        RecyclerView list = orders.findViewById(R.id.recycler);
        assertTrue(AppDriver.texts(row(list, "9001")).contains("已完成"));
        assertTrue(AppDriver.texts(row(list, "9003")).contains("待付款"));

        // The status-3 filter keeps one order only, the finished one; the all filter then brings
        // the full list back.
        shadowOf(orders).clickMenuItem(R.id.order_status_3);
        AppDriver.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("9001"));
        shadowOf(orders).clickMenuItem(R.id.order_status_all);
        AppDriver.idle();

        AppDriver.clickItem(list, "9003");
        CheckoutFinishActivity order = AppDriver.next(orders);
        AppDriver.awaitText(order, "摺疊收納箱");
        // Cancelling the unpaid order after the confirmation shows a toast. The list only shows
        // the new status once the result is handed back to it.
        order.findViewById(R.id.order_cancel).performClick();
        confirm();
        AppDriver.awaitToast("訂單已取消");
        AppDriver.returnResult(order, orders);
        assertTrue(AppDriver.texts(row(list, "9003")).contains("已取消"));

        AppDriver.clickItem(list, "9003");
        CheckoutFinishActivity cancelled = AppDriver.next(orders);
        AppDriver.awaitText(cancelled, "已取消");
        // A cancelled order no longer offers the cancel button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.order_cancel).getVisibility());
    }

    @Test
    public void addressBookCreatesRefusesEditsAndDeletes() throws Exception {
        // A new account starts with an empty address book, so the final check that the book is
        // empty only fails if deleting did not work.
        MarketActivity market = MarketTest.market(MarketTest.newAccount(), "secret1");
        AddressListActivity book = open(market, page(market, R.id.bottom_tab_my), "收件地址");
        RecyclerView list = book.findViewById(R.id.recycler);
        book.findViewById(R.id.fab).performClick();
        CreateNewAddressActivity form = AppDriver.next(book);
        AppDriver.click(form, "新增");
        // Saving an empty form marks the name as required and does not close the form.
        assertEquals("此欄位必填", String.valueOf(((EditText) form.findViewById(R.id.edit_name)).getError()));
        type(form, R.id.edit_name, "陳一");
        type(form, R.id.edit_mobile, "0911000111");
        type(form, R.id.edit_phone_day, "04-1234567");
        type(form, R.id.edit_address, "民權路 5 號");
        ((Spinner) form.findViewById(R.id.edit_county)).setSelection(8);
        AppDriver.idle();
        ((Spinner) form.findViewById(R.id.edit_postcode)).setSelection(3);
        form.findViewById(R.id.set_default).performClick();
        AppDriver.click(form, "新增");
        // The form closes itself once the address is saved; the list shows it only after the pull
        // that follows.
        AppDriver.await("the address saved", form::isFinishing);
        // Back on the list, a pull shows what the stand-in keeps.
        AppDriver.pull(book.findViewById(R.id.contentLayout));
        // The row joins the postcode 403, the county, the district and the street into one line.
        assertTrue(AppDriver.texts(row(list, "陳一")).contains("403 臺中市 西區 民權路 5 號"));

        AppDriver.clickItem(list, "陳一");
        CreateNewAddressActivity edit = AppDriver.next(book);
        // The address saved as the default opens with its default box checked and disabled, so it
        // cannot be unset from its own form.
        AppDriver.await("the default address", () -> !edit.findViewById(R.id.set_default).isEnabled());
        assertTrue(((CheckBox) edit.findViewById(R.id.set_default)).isChecked());
        assertEquals("西區403", ((Spinner) edit.findViewById(R.id.edit_postcode)).getSelectedItem());
        type(edit, R.id.edit_name, "陳二");
        AppDriver.click(edit, "確認修改");
        AppDriver.await("the address saved", edit::isFinishing);
        AppDriver.pull(book.findViewById(R.id.contentLayout));
        row(list, "陳二");
        // Editing replaces the name rather than adding a second entry.
        assertFalse(AppDriver.texts(list).contains("陳一"));

        AppDriver.clickItem(list, "陳二");
        CreateNewAddressActivity delete = AppDriver.next(book);
        AppDriver.click(delete, "刪除地址");
        confirm();
        AppDriver.await("the address deleted", delete::isFinishing);
        AppDriver.pull(book.findViewById(R.id.contentLayout));
        AppDriver.await("an empty book", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void myPageShowsTheUserTheCartCountThePointsAndClearsTheCache() {
        MarketActivity market = MarketTest.market("staff", "staff123");
        PreferenceFragment points = page(market, R.id.bottom_tab_point);
        // The points page is opened first, and its summary is awaited until it reads 200 points.
        AppDriver.await("the points", () -> "200 點".equals(summary(points, "pref_point_current")));

        PreferenceFragment my = page(market, R.id.bottom_tab_my);
        assertEquals("staff", my.findPreference("pref_my_avatar").getTitle().toString());
        assertEquals("2.8.4", summary(my, "pref_version_code"));
        // The cart-count summary is filled only after the count loads, so it is awaited; here the
        // cart holds 3.
        AppDriver.await("the cart count", () -> "3".equals(summary(my, "pref_my_cart")));
        AppDriver.clickItem(my.getListView(), "清除快取");
        confirm();
        // Clearing the cache leaves the cart's contents in place, so the cart still lists the
        // pens.
        CartActivity cart = open(market, my, "我的購物車");
        row(AppDriver.pageList(cart, 0), "鋼珠筆三入組");
    }

    @Test
    public void aGuestIsAskedToLogInForPointsAndMyPage() {
        MarketActivity market = MarketTest.market(null, null);
        assertEquals("請先登入才能查看點數", summary(page(market, R.id.bottom_tab_point), "pref_point_current"));
        PreferenceFragment my = page(market, R.id.bottom_tab_my);
        // A guest's cart row has no count, and tapping it opens the login screen.
        assertNull(summary(my, "pref_my_cart"));
        AppDriver.clickItem(my.getListView(), "我的購物車");
        assertEquals(CyvaToLoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        // The not-logged-in row also opens the login screen, which stays open.
        CyvaToLoginActivity login = open(market, my, "尚未登入");
        assertFalse(login.isFinishing());
    }

    /** The code hides the rows of the point transfer and the customer service; the rows' intents open the demo screens. */
    @Test
    public void pointTransferAndCustomerServiceDemosAnswerAsWritten() {
        MarketActivity market = MarketTest.market("alice", "alice123");
        Preference transferRow = page(market, R.id.bottom_tab_point).findPreference("pref_point_to_payeasy");
        assertFalse(transferRow.isVisible());
        // A row hidden from view still carries its intent, and starting that intent opens the
        // transfer screen directly.
        PointTransferActivity transfer = AppDriver.start(transferRow.getIntent());
        AppDriver.click(transfer, "接受");
        // The transfer is refused until the terms box is checked.
        AppDriver.awaitToast("請先勾選同意服務條款");
        transfer.findViewById(R.id.terms_accepted).performClick();
        AppDriver.click(transfer, "接受");
        // The balance comes from the answer; an amount above it loses digits until it fits.
        AppDriver.awaitText(transfer, "500");
        // With a balance of 500, the 3000 typed loses its last digit and becomes 300, the first
        // value not above 500.
        type(transfer, R.id.point_transaction_input, "3000");
        assertEquals("300", ((EditText) transfer.findViewById(R.id.point_transaction_input)).getText().toString());
        type(transfer, R.id.point_transaction_input, "0");
        // An amount of 0 and an empty field each get their own refusal toast.
        transfer.findViewById(R.id.point_transfer_confirm).performClick();
        AppDriver.awaitToast("轉出點數不可為 0");
        type(transfer, R.id.point_transaction_input, "");
        transfer.findViewById(R.id.point_transfer_confirm).performClick();
        AppDriver.awaitToast("請輸入轉出點數");

        Preference serviceRow = page(market, R.id.bottom_tab_my).findPreference("pref_my_custom_service");
        assertFalse(serviceRow.isVisible());
        // The hidden customer-service row's intent opens a settings screen whose page lists the
        // contact rows.
        SettingsActivity service = AppDriver.start(serviceRow.getIntent());
        AppDriver.awaitText(service, "聯絡我們");
        ServiceRecordActivity records = open(service,
                (PreferenceFragment) service.getSupportFragmentManager().findFragmentById(R.id.container), "客服紀錄");
        AppDriver.clickItem(records.findViewById(R.id.recycler), "問題一");
        ServiceDialogueActivity dialogue = AppDriver.next(records);
        type(dialogue, R.id.service_inputtext, "請問何時出貨");
        dialogue.findViewById(R.id.service_ask).performClick();
        // The reply is posted with a delay, so the main looper is advanced by one second before
        // both the question and the answer are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppDriver.texts(dialogue.findViewById(R.id.recycler)).containsAll(Arrays.asList("請問何時出貨", "怎麼會問我呢")));
    }
}
