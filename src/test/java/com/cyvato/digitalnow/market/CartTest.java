/*
 * Robolectric tests that drive the market's cart and checkout through the real screens. The first
 * test uses a fresh account, so its cart starts empty and its totals can be traced goods by goods;
 * the second uses an account that already has addresses and points. Both open the cart by tapping
 * a goods detail's buy button, then read the amounts off the cart page's views. The second follows
 * checkout through the payment web page to the finished order and the order list, and each step
 * waits on the screen the previous one started.
 */
package com.cyvato.digitalnow.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.address.AddressListActivity;
import com.cyvato.digitalnow.market.order_tracking.OrderTrackingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyvato.digitalnow.market.MarketTest.confirm;
import static com.cyvato.digitalnow.market.MarketTest.pullUntil;
import static com.cyvato.digitalnow.market.MarketTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart and the checkout, from the goods detail to the unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Throws a ClassCastException if the view with the id is not a TextView, and a
     * NullPointerException if the root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the detail's button and returns the cart it opens. */
    private static CartActivity buyNow(GoodsInfoActivity detail) {
        AppDriver.click(detail, detail.getString(R.string.btn_buy_now));
        // Waits until the detail has queued an activity to start, so that the next line has an
        // activity to take.
        AppDriver.await("the cart", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return AppDriver.next(detail);
    }

    /** The cart's page (CheckoutFragment). */
    private static View page(CartActivity cart) {
        // Takes the first fragment the cart's manager holds, so this works only while the cart
        // page is the only fragment or the first one added.
        return cart.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void cartQuantitiesSavedForLaterRemovedAndTotals() throws Exception {
        // A new account has no cart, so the totals below come only from the goods added here.
        MarketActivity market = MarketTest.market(MarketTest.newAccount(), "secret1");
        GoodsInfoActivity bottle = MarketTest.detail(market, "不鏽鋼保溫瓶");
        ((Spinner) bottle.findViewById(R.id.goods_spec)).setSelection(1);
        AppDriver.awaitText(bottle, "庫存：0");
        AppDriver.click(bottle, bottle.getString(R.string.btn_add_cart));
        AppDriver.awaitToast(bottle.getString(R.string.qty_not_enough));
        GoodsInfoActivity pens = MarketTest.detail(market, "鋼珠筆三入組");
        AppDriver.click(pens, pens.getString(R.string.btn_add_cart));
        AppDriver.awaitToast(pens.getString(R.string.added_to_cart));
        // After this step the cart holds the pens (99) and the notebook (120), so the total
        // awaited below is 99 + 120 = 219.
        CartActivity cart = buyNow(MarketTest.detail(market, "點線方格筆記本"));

        View page = page(cart);
        RecyclerView list = page.findViewById(R.id.recycler);
        AppDriver.await("the total", () -> text(page, R.id.checkout_yuan).equals("219"));
        // One more pen gives a subtotal of 2 × 99 = 198 and a total of 198 + 120 = 318, and the
        // cart updates both without a reload.
        row(list, "鋼珠筆三入組").findViewById(R.id.buy_plus_one).performClick();
        assertEquals("2", text(row(list, "鋼珠筆三入組"), R.id.buy_goods_quantity));
        assertEquals("198", text(row(list, "鋼珠筆三入組"), R.id.buy_subtotal_yuan));
        assertEquals("318", text(page, R.id.checkout_yuan));

        row(list, "點線方格筆記本").findViewById(R.id.buy_or_next_time).performClick();
        AppDriver.awaitToast(cart.getString(R.string.moveToBuyNextTimeToastText));
        // With the notebook saved for later, the total drops to the pens' 198.
        assertEquals("198", text(page, R.id.checkout_yuan));
        MarketTest.tab(cart, cart.getString(R.string.cart_next_time));
        // Page 1 of the cart's pager is the saved-for-later list; its parent is the
        // SwipeRefreshLayout that pullUntil pulls.
        RecyclerView saved = AppDriver.pageList(cart, 1);
        pullUntil((SwipeRefreshLayout) saved.getParent(), "the goods saved", () -> AppDriver.texts(saved).contains("點線方格筆記本"));
        row(saved, "點線方格筆記本").findViewById(R.id.buy_or_next_time).performClick();
        AppDriver.awaitToast(cart.getString(R.string.moveToBuyListToastText));
        // Moving the notebook back takes it off the saved list at once, with no pull needed.
        assertFalse(AppDriver.texts(saved).contains("點線方格筆記本"));

        // Pulled, the cart shows what the stand-in holds: the quantity set and the goods moved back.
        MarketTest.tab(cart, cart.getString(R.string.cart_cart));
        // The total of 318 only returns once a reload brings back the notebook (120) next to the
        // two pens (198).
        pullUntil(page.findViewById(R.id.refresh), "the goods back", () -> text(page, R.id.checkout_yuan).equals("318"));
        assertEquals("1", text(row(list, "點線方格筆記本"), R.id.buy_goods_quantity));
        assertEquals("2", text(row(list, "鋼珠筆三入組"), R.id.buy_goods_quantity));

        // Removing the pens after the confirmation leaves only the notebook, so the total is 120.
        // The later pull checks that the removal also holds after a reload.
        row(list, "鋼珠筆三入組").findViewById(R.id.buy_remove).performClick();
        confirm();
        assertEquals("120", text(page, R.id.checkout_yuan));
        pullUntil(page.findViewById(R.id.refresh), "the goods removed", () -> !AppDriver.texts(list).contains("鋼珠筆三入組"));

        // No address in the book yet: checkout asks for one.
        page.findViewById(R.id.checkout_button).performClick();
        AppDriver.awaitToast(cart.getString(R.string.checkout_delivery_method));
        // Saving the last goods for later empties the cart, so the page shows its empty text.
        row(list, "點線方格筆記本").findViewById(R.id.buy_or_next_time).performClick();
        AppDriver.awaitText(cart, cart.getString(R.string.cart_empty));
    }

    @Test
    public void checkoutWithAnAddressAndPointsLeavesTheOrderUnpaid() throws Exception {
        // This account's cart holds only the power bank after this step, so the total awaited
        // below is 990.
        CartActivity cart = buyNow(MarketTest.detail(MarketTest.market("alice", "alice123"), "行動電源 10000mAh"));
        View page = page(cart);
        AppDriver.await("the cart", () -> text(page, R.id.checkout_yuan).equals("990"));
        RecyclerView items = page.findViewById(R.id.recycler);
        // The address block is the list's last row, so the list is scrolled to its end before its
        // text is awaited.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppDriver.awaitText(cart, "王小美");
        AppDriver.click(cart, cart.getString(R.string.checkout_address_select));
        AddressListActivity book = AppDriver.next(cart);
        AppDriver.clickItem(book.findViewById(R.id.recycler), "李大同");
        // Hands the address book's result back to the cart, which then shows the chosen receiver
        // instead of the default one.
        AppDriver.returnResult(book, cart);
        AppDriver.awaitText(cart, "李大同");
        ((EditText) page.findViewById(R.id.zb_discount)).setText("50");
        assertEquals("50", text(page, R.id.checkout_point));
        assertEquals("940", text(page, R.id.checkout_yuan));

        page.findViewById(R.id.checkout_button).performClick();
        confirm();
        // The confirmation starts the payment screen; the await keeps the next line from finding
        // no started activity.
        AppDriver.await("the payment page", () -> shadowOf(cart).peekNextStartedActivity() != null);
        ECPayCreditActivity pay = AppDriver.next(cart);
        // The billing stand-in's page takes no card; its link is the end the screen watches for.
        WebView web = pay.findViewById(R.id.webview);
        String payment;
        // Fetches the page the payment WebView last loaded and reads it as UTF-8. The assertions
        // then check the amount to pay (940) on it and take the first href as the link to follow.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            payment = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(payment, payment.contains("NT$ 940") && payment.contains("不收取卡號"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(payment);
        assertTrue(link.find());
        // Runs the WebView's client callbacks for a finished page load before the link is loaded,
        // so the payment screen's client has seen its page load.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Loading the link is what lets the payment screen move on to the finished order that the
        // next step takes.
        web.loadUrl(link.group(1));
        AppDriver.idle();

        CheckoutFinishActivity order = AppDriver.next(pay);
        AppDriver.awaitText(order, "$940");
        View shown = order.getWindow().getDecorView();
        assertEquals("待付款", text(shown, R.id.order_shipment_status));
        // The order keeps the 50 points as a discount of −50 next to the total of $940.
        assertEquals("-50", text(shown, R.id.order_discount_total));
        assertEquals("李大同", text(shown, R.id.order_receiver_name));
        AppDriver.awaitText(order, "行動電源 10000mAh");

        order.findViewById(R.id.to_order_tracking).performClick();
        OrderTrackingActivity orders = AppDriver.next(order);
        // Finds the order's row in the order list by the order id shown on the finished order, and
        // checks that the row still reads as unpaid.
        assertTrue(AppDriver.texts(row(orders.findViewById(R.id.recycler), text(shown, R.id.order_id))).contains("待付款"));
    }
}
