/*
 * Follows a campus bus through three screens: the board of stops, one stop's buses by direction,
 * and one bus's route both ways. Each screen is reached by tapping a row and taking the activity
 * that the tap started. The bus screen is created only after the next arrival-time answer has been
 * replaced with an empty list, so its first poll finds nothing. Arrival statuses are awaited
 * against ARRIVAL, and at the end the back buttons are pressed, innermost screen first.
 */
package com.cyvato.digitalnow.traffic;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampusBusTest {
    /** An arrival time as the rows show it. */
    private static final String ARRIVAL = "\\d+分|進站中|即將進站";

    @Test
    public void aStopShowsItsBusesByDirectionAndABusItsRouteBothWays() throws InterruptedException {
        TrafficMainInfo board = AppDriver.tile(AppDriver.home(), "校園公車");
        AppDriver.awaitText(board, "三民校區");
        assertTrue(AppDriver.texts(board.findViewById(R.id.expLv)).containsAll(
                Arrays.asList("三民校區", "三民路口", "中友百貨", "科大三民校區", "民生校區")));

        // 中友百貨 is served on the way back only.
        tapRow(board, board.findViewById(R.id.expLv), "中友百貨");
        TrafficStopInfo stop = AppDriver.next(board);
        ListView buses = stop.findViewById(R.id.lv);
        // In the default direction this stop lists no buses; only after 回程 is chosen does its one
        // route appear.
        assertEquals(0, buses.getAdapter().getCount());
        AppDriver.click(stop, "回程");
        AppDriver.awaitText(stop, "300 - 往台中車站");
        assertEquals(1, buses.getAdapter().getCount());
        // status returns "" for a row not yet laid out, so the wait keeps trying instead of
        // failing on a null row.
        AppDriver.await("the arrival time", () -> status(buses.getChildAt(0), R.id.traffic_stop_child_status).matches(ARRIVAL));

        tapRow(stop, buses, "300 - 往台中車站");
        AppDriver.await("the route", () -> shadowOf(stop).peekNextStartedActivity() != null);
        // The route's first poll finds no data; the page polls again and shows that answer as new,
        // while the stop's answer, which it shows first, is a second old.
        Thread.sleep(1000);
        AppDriver.changeNextAnswer("apps.nutc.edu.tw", "bin/bus/getDynaDB.php", answer -> new ArrayList<>());
        TrafficBusInfo bus = AppDriver.next(stop);
        // 0秒前更新 is expected once the second poll's answer counts as new.
        AppDriver.awaitText(bus, "0秒前更新");
        assertEquals("300", ((TextView) bus.findViewById(R.id.tvTitle)).getText().toString());
        AppDriver.awaitText(bus, "往靜宜大學");
        AppDriver.awaitText(bus, "往台中車站");
        ListView go = bus.findViewById(R.id.traffic_go_list);
        assertEquals(Arrays.asList("台中車站", "科大三民校區", "靜宜大學"), names(go));
        assertEquals(Arrays.asList("靜宜大學", "中友百貨", "科大三民校區", "台中車站"), names(bus.findViewById(R.id.traffic_come_list)));
        // Rows 0 and 2 are the first and last stops of the go list, so both ends must show a
        // status.
        AppDriver.await("the arrival times", () -> status(go.getChildAt(0), R.id.tvStatus).matches(ARRIVAL)
                && status(go.getChildAt(2), R.id.tvStatus).matches(ARRIVAL));
        // The update line must read one or two digits of seconds followed by 秒前更新.
        AppDriver.await("the refresh", () -> ((TextView) bus.findViewById(R.id.traffic_bus_statusText)).getText().toString().matches("\\d{1,2}秒前更新"));

        // Back is pressed on the bus screen, then the stop, then the board.
        for (Activity screen : new Activity[] {bus, stop, board}) {
            screen.findViewById(R.id.ivBack).performClick();
        }
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(Activity activity, AbsListView list, String text) {
        View row = AppDriver.awaitText(activity, text);
        // The climb ends at the list's direct child, because getPositionForView and
        // performItemClick work on rows of that list.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.idle();
    }

    private static String status(View row, int id) {
        // A missing row reads as empty text, which no status pattern matches.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The stop names of a direction's list, shown or not (the tab host shows one at a time). */
    @SuppressWarnings("unchecked")
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are read instead of child views, so the hidden tab's stops count too;
            // each item is a map keyed by nameZh.
            names.add(((java.util.Map<String, String>) list.getAdapter().getItem(i)).get("nameZh"));
        }
        return names;
    }
}
