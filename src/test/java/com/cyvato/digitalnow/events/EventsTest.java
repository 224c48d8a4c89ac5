/*
 * Covers the event tile. EventDetailActivity pages open and ended events. EventInfoActivity shows
 * an event's organiser, contact, attachment and notes, keeps the poster hidden until its button is
 * tapped, and leads through its sign-up button to EventSessionListActivity. The member test goes
 * through the form's checks in order (required choices, then the terms), passes results back, and
 * expects the row to read signed and then open the saved answers. The guest test goes through the
 * dialog that offers member login or guest sign-up. Helpers rebuild the path to the session list
 * and fetch a row's view after scrolling to it.
 */
package com.cyvato.digitalnow.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void openAndEndedEventsArePagedAndAnEventShowsItsInformation() {
        EventDetailActivity events = AppDriver.tile(AppDriver.home(), "活動報名");
        // Page 0 holds open events and page 1 ended ones, and the first row of each must carry
        // both the event name and its status label.
        List<String> open = AppDriver.texts(row(AppDriver.pageList(events, 0), 0));
        assertTrue(open.contains("智慧城市論壇"));
        assertTrue(open.contains(events.getString(R.string.event_ongoing)));
        List<String> ended = AppDriver.texts(row(AppDriver.pageList(events, 1), 0));
        assertTrue(ended.contains("綠能產業說明會"));
        assertTrue(ended.contains(events.getString(R.string.event_ended)));

        AppDriver.clickItem(AppDriver.pageList(events, 0), "智慧城市論壇");
        EventInfoActivity info = AppDriver.next(events);
        AppDriver.awaitText(info, "王小明");
        List<String> texts = AppDriver.texts(info.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("數位展會示範籌備處", "02-2345-6789 分機 123",
                "forum@demo.example", "forum-guide.txt", "請於場次開始前 30 分鐘完成報到。")));
        // The poster view stays GONE until the poster button is clicked, and then it must be
        // VISIBLE.
        assertEquals(View.GONE, info.findViewById(R.id.poster).getVisibility());
        AppDriver.click(info, info.getString(R.string.title_activity_ntuaevent_poster));
        assertEquals(View.VISIBLE, info.findViewById(R.id.poster).getVisibility());

        info.findViewById(R.id.sign_up_button).performClick();
        EventSessionListActivity sessions = AppDriver.next(info);
        AppDriver.awaitText(sessions, "上午場：城市數據治理");
    }

    @Test
    public void memberSignsUpForASessionWhichThenShowsAsSignedWithTheAnswers() {
        EventSessionListActivity sessions = sessions(AppDriver.home("alice", "alice123"));
        // For this member, row 0 is already signed and row 2 is full, which leaves row 1 as the
        // session she can sign up for.
        assertTrue(AppDriver.texts(row(list(sessions), 0)).contains(sessions.getString(R.string.event_signed)));
        assertTrue(AppDriver.texts(row(list(sessions), 2)).contains(sessions.getString(R.string.event_full)));

        signUpButton(sessions, 1).performClick();
        EventSignUpSessionActivity form = AppDriver.next(sessions);
        AppDriver.awaitText(form, "Alice");
        form.findViewById(R.id.submit).performClick();
        // Submitting with nothing chosen gives the required-field toast. With the choices made but
        // the terms not agreed, the second submit gives the terms toast, and only the third submit
        // goes through.
        AppDriver.awaitToast(form.getString(R.string.event_required_field_not_finished));
        AppDriver.click(form, "素食");
        AppDriver.click(form, "交通運輸");
        AppDriver.click(form, "業界人士");
        form.findViewById(R.id.submit).performClick();
        AppDriver.awaitToast(form.getString(R.string.event_term));
        form.findViewById(R.id.agree_terms).performClick();
        form.findViewById(R.id.submit).performClick();

        // The answers screen is started after the submit, so the form's next started activity is
        // polled for before it is taken.
        AppDriver.await("the answers", () -> shadowOf(form).peekNextStartedActivity() != null);
        EventSignUpInfoActivity done = AppDriver.next(form);
        AppDriver.awaitText(done, "交通運輸");
        assertTrue(AppDriver.texts(done.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("素食", "業界人士", "alice@demo.example")));
        // Results are passed back one screen at a time, from the answers screen to the form and
        // then from the form to the session list, before row 1 is polled for the signed label.
        done.findViewById(R.id.submit).performClick();
        AppDriver.returnResult(done, form);
        AppDriver.returnResult(form, sessions);

        AppDriver.await("session signed", () -> AppDriver.texts(row(list(sessions), 1)).contains(sessions.getString(R.string.event_signed)));
        // Once the session is signed, its sign-up button opens the saved answers instead of a new
        // form.
        signUpButton(sessions, 1).performClick();
        EventSignUpInfoActivity signed = AppDriver.next(sessions);
        AppDriver.awaitText(signed, "素食");
    }

    @Test
    public void guestChoosesBetweenMemberLoginAndGuestSignUp() {
        EventSessionListActivity sessions = sessions(AppDriver.home());
        signUpButton(sessions, 1).performClick();
        // The member choice in the dialog must start CyvaToLoginActivity. The guest choice must
        // open a form that offers the "素食" option.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_member).performClick();
        assertEquals(CyvaToLoginActivity.class.getName(), shadowOf(sessions).getNextStartedActivity().getComponent().getClassName());

        signUpButton(sessions, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_guest).performClick();
        AppDriver.awaitText(AppDriver.next(sessions), "素食");
    }

    /** From the home's tile, the session list of the open event. */
    private static EventSessionListActivity sessions(com.cyvato.digitalnow.MainActivity home) {
        EventDetailActivity events = AppDriver.tile(home, "活動報名");
        AppDriver.clickItem(AppDriver.pageList(events, 0), "智慧城市論壇");
        EventInfoActivity info = AppDriver.next(events);
        AppDriver.awaitText(info, "王小明");
        info.findViewById(R.id.sign_up_button).performClick();
        EventSessionListActivity sessions = AppDriver.next(info);
        AppDriver.awaitText(sessions, "上午場：城市數據治理");
        return sessions;
    }

    private static RecyclerView list(EventSessionListActivity sessions) {
        return sessions.findViewById(R.id.recycler);
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition makes the list lay out that position. findViewByPosition returns null
        // until it has been laid out, so the row is polled for, with the null layout manager check
        // guarding the earliest calls.
        list.scrollToPosition(position);
        AppDriver.await("row " + position, () -> list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View signUpButton(EventSessionListActivity sessions, int position) {
        // The sign-up button is looked up inside the row at that position, so the row must first
        // be laid out by row().
        return row(list(sessions), position).findViewById(R.id.sign_up);
    }
}
