/*
 * Drives the agenda screen with the served data. The test steps through its days, filters a day by
 * location, adds a day to the device calendar with a reminder, and taps a session that has no
 * speeches. The nested Calendar provider is registered under the calendar authority and keeps
 * every row the activity inserts in memory. The test then reads those rows straight from its
 * tables map. A system property switches spinners to notify their selection only after layout, and
 * it is set before each test and cleared after it.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the agenda by day and location, and a day added to the device calendar. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceAgendaActivityTest {

    /** The device's calendar: rows of calendars, events and reminders kept in memory. */
    public static class Calendar extends ContentProvider {
        /**
         * Rows keyed by the URI's first path segment, so events and reminders land in the "events"
         * and "reminders" lists that the test reads.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only "column = ?" terms are understood, and each match is paired in order with the
            // args. For example, "a = ? AND b = ?" gives the names [a, b], checked against args[0]
            // and args[1]. Other terms are ignored, and a null selection matches every row.
            Matcher columns = Pattern.compile("(\\w+) = \\?").matcher(selection == null ? "" : selection);
            List<String> names = new ArrayList<>();
            while (columns.find()) {
                names.add(columns.group(1));
            }
            rows:
            for (ContentValues row : rows(uri)) {
                for (int i = 0; i < names.size(); i++) {
                    // A row passes only if every named column's string equals its arg; a column
                    // the row lacks gives null and drops the row.
                    if (!args[i].equals(row.getAsString(names.get(i)))) {
                        continue rows;
                    }
                }
                // The cursor holds the projection's columns in their given order, with null for
                // any column the row never set.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // Ids run from 1 within each table and are never reused, since delete removes nothing.
            // The first event gets id 1, and the test matches it to the reminder's EVENT_ID.
            row.put("_id", (long) rows(uri).size() + 1);
            rows(uri).add(row);
            // The returned URI keeps the path but drops any query part, with the new id appended,
            // so the caller can parse the id from it.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
        }

        List<ContentValues> rows(Uri uri) {
            // A table is created on first touch, so querying one that was never written returns an
            // empty cursor.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), t -> new ArrayList<>());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The spinner notifies its selection once, after layout, as on the device (not also at once). */
    @Before
    public void realSpinnerSelection() {
        // Read by Robolectric when the spinner is used; it is cleared after each test so other
        // tests keep the default behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static String day(String date) throws Exception {
        // Formats a date as the screen's date label is expected to show it, month/day and weekday
        // in the default locale, so both sides of each assert agree.
        return new SimpleDateFormat("MM/dd E").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
    }

    @Test
    public void daysAndLocationsListTheirSessionsAndADayGoesIntoTheCalendar() throws Exception {
        // Registering the provider under CalendarContract.AUTHORITY routes the app's calendar
        // queries and inserts to it. Both permissions are granted so the activity may read and
        // write the calendar.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        ConferenceAgendaActivity agenda = AppDriver.tile(AppDriver.home(), "議程");
        TextView date = agenda.findViewById(R.id.date);
        RecyclerView list = agenda.findViewById(R.id.recycler);
        Spinner locations = agenda.findViewById(R.id.locationSpinner);
        AppDriver.awaitText(agenda, "開幕與主題演講");
        assertEquals(day("2030-11-05"), date.getText().toString());
        // The first day offers two locations; the list shows the first location's sessions.
        assertEquals(2, locations.getCount());
        assertTrue(AppDriver.texts(list).contains("午餐交流"));

        // Choosing the second location leaves that day with just one session.
        locations.setSelection(1);
        AppDriver.awaitText(agenda, "工作坊：雲端資料視覺化");
        assertEquals(1, list.getAdapter().getItemCount());

        // Stepping back from the first day keeps the first day, so it is the lower bound.
        agenda.findViewById(R.id.dateLessImageView).performClick();
        assertEquals(day("2030-11-05"), date.getText().toString());
        agenda.findViewById(R.id.datePlusImageView).performClick();
        AppDriver.awaitText(agenda, "閉幕論壇");
        assertEquals(day("2030-11-06"), date.getText().toString());
        // On the second day the selected location is expected to be "大會堂".
        assertEquals("大會堂", locations.getSelectedItem());

        View add = agenda.findViewById(R.id.addCalenderImageView);
        // The add button is shown only once the day's data is in, so wait for it.
        AppDriver.await("add to calendar", () -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        AppDriver.chooseInDialog("15 分鐘前");
        assertEquals("已加入行事曆", ShadowToast.getTextOfLatestToast());
        // Once the day is added, the button is hidden.
        assertEquals(View.GONE, add.getVisibility());

        ContentValues event = calendar.tables.get("events").get(0);
        assertEquals("數位創新論壇第二天 2030-11-06", event.getAsString(CalendarContract.Events.TITLE));
        // The event's start is compared as epoch milliseconds for 09:30 on the second day in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-11-06 09:30").getTime(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));
        ContentValues reminder = calendar.tables.get("reminders").get(0);
        assertEquals(15, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(event.getAsLong("_id"), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
    }

    @Test
    public void aSessionWithoutSpeechesOpensNothing() {
        ConferenceAgendaActivity agenda = AppDriver.tile(AppDriver.home(), "議程");
        AppDriver.clickItem(agenda.findViewById(R.id.recycler), "午餐交流");
        assertEquals("沒有議程資訊", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no screen may start for this session.
        assertEquals(null, shadowOf(agenda).getNextStartedActivity());
    }
}
