/*
 * Checks the notification list twice: once signed in as a member and reached from the home tile,
 * once as a guest and reached from the home menu. The member test reads the unread count from the
 * home badge and checks the order of the rows and each row's unread badge. It then opens one
 * notification in the in-app browser, hands the browser's result back to the list, and expects
 * only that row's badge to disappear. The row helper climbs from a matched text view up to the
 * recycler's direct child, so each badge lookup stays inside one row.
 */
package com.cyvato.digitalnow.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the user's notifications, from the home tile or the home menu; opening one reads it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
    /**
     * The member sees both texts, and WORKSHOP is expected above OPENING; the guest sees only
     * OPENING.
     */
    private static final String OPENING = "開幕典禮將於上午十點在 A 館舉行";
    private static final String WORKSHOP = "您報名的 AI 應用工作坊將於下午兩點開始";

    @Test
    public void theUsersNotificationsAreListedAndOpeningOneShowsItsPageAndReadsIt() {
        MainActivity home = AppDriver.home("alice", "alice123");
        TextView unread = home.findViewById(R.id.badge);
        // Both the badge's visibility and its exact text are checked, so the list opens only after
        // the member's starting unread count of 3 has loaded.
        AppDriver.await("the unread count", () -> unread.isShown() && unread.getText().toString().equals("3"));
        NotificationListActivity list = AppDriver.tile(home, "推播通知");
        AppDriver.awaitText(list, WORKSHOP);
        List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        // The order is compared by index in the flattened text list, and the whole list is the
        // failure message; a missing OPENING gives -1, so the check cannot pass.
        assertTrue(texts.toString(), texts.indexOf(WORKSHOP) < texts.indexOf(OPENING));
        assertTrue(texts.contains("課程服務台"));
        assertEquals(View.VISIBLE, row(list, OPENING).findViewById(R.id.badge).getVisibility());

        AppDriver.clickRow(list, OPENING);
        InAppBrowserActivity page = AppDriver.next(list);
        assertEquals("https://demo.example/cms-user/files/homecontent/origin.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Going up finishes the browser, and its result is then handed back to the list by hand;
        // the read state is awaited only after that handoff.
        AppDriver.clickUp(page);
        assertTrue(page.isFinishing());
        AppDriver.returnResult(page, list);
        // The badge is expected to become INVISIBLE, not GONE, while the unopened WORKSHOP row
        // keeps its badge.
        AppDriver.await("the notification read", () -> row(list, OPENING).findViewById(R.id.badge).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, row(list, WORKSHOP).findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void theHomeMenuOpensTheNotificationsMeantForEveryone() {
        MainActivity home = AppDriver.home();
        shadowOf(home).clickMenuItem(R.id.action_notification);
        NotificationListActivity list = AppDriver.next(home);
        assertEquals(list.getString(R.string.my_notification), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        AppDriver.awaitText(list, OPENING);
        // OPENING was awaited first, so WORKSHOP's absence is read off a loaded list and not an
        // empty one.
        assertFalse(AppDriver.texts(list.getWindow().getDecorView()).contains(WORKSHOP));
    }

    /** The row of the list that shows the text. */
    private static View row(NotificationListActivity list, String text) {
        // awaitText yields the view showing the text, and the loop climbs parents until the
        // recycler is the parent, so found ends as the row itself. For a text outside the
        // recycler, the climb reaches the window root, whose parent is not a View, and the cast
        // throws.
        View found = AppDriver.awaitText(list, text);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        while (found.getParent() != recycler) {
            found = (View) found.getParent();
        }
        return found;
    }
}
