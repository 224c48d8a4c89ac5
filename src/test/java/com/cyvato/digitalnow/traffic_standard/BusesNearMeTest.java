/*
 * Tests the nearby-bus screens against a device location that is simulated before each test. With
 * location permission granted, the home tile lists nearby stops, a stop lists its routes per
 * direction, and a route page shows both directions' stops with arrival times and an update clock.
 * A second tile looks up a fixed place instead, and a refused permission falls back to a default
 * point. The route page is built with an ActivityController, so the test can pause, stop, restart
 * and resume it and check that its update text keeps changing.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusesNearMeTest {
    /** An arrival time as the rows show it. */
    private static final String ARRIVAL = "\\d+分|進站中|即將進站";

    /** The device is at 捷運西湖站 (its last known location). */
    @Before
    public void locate() {
        // Every test starts with the device at this point through the shadow LocationManager, even
        // the tests whose lookup ignores it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0820);
        here.setLongitude(121.5670);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void theStopsNearTheDeviceShowTheirRoutesByDirectionAndARouteItsStops() throws InterruptedException {
        // The permission is granted before the tile opens, so the list can use the device's
        // location instead of the default point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StopListActivity list = AppDriver.tile(AppDriver.home(), "公車動態");
        AppDriver.awaitText(list, "目前查詢位置 : 114台灣台北市內湖區內湖路一段285號");
        // The stops are compared as a set, so the list's order does not matter and duplicates
        // collapse.
        assertEquals(new HashSet<>(Arrays.asList("捷運西湖站", "西湖國中")), stops(list));

        AppDriver.clickItem(list.findViewById(R.id.recycler), "捷運西湖站");
        StopRouteActivity stop = AppDriver.next(list);
        RecyclerView routes = stop.findViewById(R.id.recycler);
        AppDriver.awaitText(stop, "307-板橋前站");
        AppDriver.awaitText(stop, "藍7-捷運西湖站");
        // Exactly two route rows are required, each with a status; a missing row reads as "" so
        // the wait retries.
        AppDriver.await("the arrival times", () -> routes.getChildCount() == 2
                && status(routes.getChildAt(0), R.id.traffic_stop_child_status).matches(ARRIVAL)
                && status(routes.getChildAt(1), R.id.traffic_stop_child_status).matches(ARRIVAL));
        // In 回程 the destinations change, and the 307 row named for the other end is the one
        // opened.
        AppDriver.click(stop, "回程");
        AppDriver.awaitText(stop, "藍7-麟光站");
        AppDriver.clickItem(routes, "307-撫遠街");

        AppDriver.await("the route", () -> shadowOf(stop).peekNextStartedActivity() != null);
        // The route's first poll finds no data; the page polls again.
        AppDriver.changeNextAnswer("ptx.transportdata.tw", "MOTC/v2/Bus/EstimatedTimeOfArrival/City/Taipei/*", answer -> new ArrayList<>());
        // setup creates, starts and resumes the page from the intent the stop started; keeping the
        // controller allows the lifecycle steps further down.
        ActivityController<BusInfoActivity> page = Robolectric.buildActivity(BusInfoActivity.class, shadowOf(stop).getNextStartedActivity()).setup();
        BusInfoActivity bus = page.get();
        assertEquals("307", ((TextView) bus.findViewById(R.id.tvTitle)).getText().toString());
        AppDriver.awaitText(bus, "往板橋前站");
        AppDriver.awaitText(bus, "往撫遠街");
        ListView go = bus.findViewById(R.id.traffic_go_list);
        // The come list holds the go list's stops reversed, and indexes 0 and 4 below are the go
        // list's two ends.
        assertEquals(Arrays.asList("撫遠街", "內湖國小", "西湖國中", "捷運西湖站", "板橋前站"), names(go));
        assertEquals(Arrays.asList("板橋前站", "捷運西湖站", "西湖國中", "內湖國小", "撫遠街"), names(bus.findViewById(R.id.traffic_come_list)));
        AppDriver.await("the arrival times", () -> status(go.getChildAt(0), R.id.tvStatus).matches(ARRIVAL)
                && status(go.getChildAt(4), R.id.tvStatus).matches(ARRIVAL));
        TextView updated = bus.findViewById(R.id.traffic_bus_statusText);
        AppDriver.await("the refresh", () -> updated.getText().toString().matches("\\d{1,2}秒前更新"));

        // Left and opened again, the page's clock goes on (the tick under way ends while it is away).
        page.pause().stop();
        Thread.sleep(1100);
        AppDriver.idle();
        page.restart().resume();
        // Two changes are awaited, so one update left over from before the pause cannot pass the
        // check alone.
        nextText(updated);
        nextText(updated);
    }

    /** Waits until the view's text changes from what it shows now. */
    private static void nextText(TextView view) {
        // The text is captured once, and any later text that differs ends the wait.
        String before = view.getText().toString();
        AppDriver.await("a change of " + before, () -> !before.equals(view.getText().toString()));
    }

    @Test
    public void theTileOfAPlaceLooksUpThatPlaceInsteadOfTheDevice() {
        // The permission is granted here too, yet the address line shows that this tile's fixed
        // place is queried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StopListActivity list = AppDriver.tile(AppDriver.home(), "展館周邊公車");
        AppDriver.awaitText(list, "目前查詢位置 : 110台灣台北市信義區信義路五段7號");
        assertEquals(new HashSet<>(Arrays.asList("台北101/世貿", "松智路口")), stops(list));
    }

    @Test
    public void withTheLocationPermissionRefusedTheDefaultPointIsLookedUp() {
        StopListActivity list = AppDriver.tile(AppDriver.home(), "公車動態");
        // The callback is called directly with request code 100 and a denial; no permission is
        // granted in this test.
        list.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.awaitText(list, "目前查詢位置 : 114台灣台北市內湖區內湖路一段520號");
        assertEquals(new HashSet<>(Arrays.asList("內湖國小")), stops(list));
    }

    /** The stop names of the list, once there. */
    private static HashSet<String> stops(StopListActivity list) {
        RecyclerView stops = list.findViewById(R.id.recycler);
        // The wait holds until the adapter is set and every item has a laid-out row, so texts
        // reads every stop; a list longer than the screen would never meet it.
        AppDriver.await("the stops", () -> stops.getAdapter() != null && stops.getChildCount() == stops.getAdapter().getItemCount());
        return new HashSet<>(AppDriver.texts(stops));
    }

    private static String status(View row, int id) {
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The stop names of a direction's list, shown or not (the tab host shows one at a time). */
    @SuppressWarnings("unchecked")
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items here are maps keyed by StopName, unlike the campus list's nameZh.
            names.add(((Map<String, String>) list.getAdapter().getItem(i)).get("StopName"));
        }
        return names;
    }
}
