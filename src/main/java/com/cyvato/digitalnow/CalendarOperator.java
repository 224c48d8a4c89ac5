/*
 * Uses the platform CalendarContract provider to find or create a calendar, and to look up and
 * insert events with a reminder. getCalendarId picks a primary calendar, else one whose display
 * name equals the app name, else creates a local calendar with that name. The returned id is then
 * passed to isAddEvent and insertEvent. Each provider call catches SecurityException, so a missing
 * calendar permission yields -1, false or no action rather than an exception.
 */
package com.cyvato.digitalnow;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

public class CalendarOperator {
    /**
     * Used for the content resolver, string resources and shared preferences.
     */
    private Context context;

    public CalendarOperator(Context context) {
        this.context = context;
    }

    /**
     * Returns -1 only when all three steps fail, for instance when the permission is missing or
     * the insert returns no URI.
     */
    public long getCalendarId() {
        final long primaryCalendarId = getPrimaryCalendarId();
        if (primaryCalendarId != -1) {
            return primaryCalendarId;
        } else {
            final String calendarName = context.getString(R.string.app_name);
            final long existId = existCalendarId(calendarName);
            if (existId != -1)
                return existId;
            else {
                return createCalendar(calendarName);
            }
        }
    }

    /**
     * Compares the argument with each calendar's display name rather than its account name, and
     * returns the first match's _ID or -1.
     */
    private long existCalendarId(String accountName) {
        final String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri uri = CalendarContract.Calendars.CONTENT_URI;
        try {
            // No selection is passed, so every calendar row is scanned here.
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                final String displayName = cursor.getString(1);
                if (accountName.equals(displayName)) {
                    cursor.close();
                    return id;
                }
            }
            cursor.close();
        } catch (SecurityException e) {
            Log.e("Calendar", "Calendar permission denied");
            return -1;
        }

        return -1;
    }

    /**
     * Scans all calendars and returns the first row whose IS_PRIMARY column is 1, or -1.
     */
    private long getPrimaryCalendarId() {
        final String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.IS_PRIMARY};
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri uri = CalendarContract.Calendars.CONTENT_URI;
        try {
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                final int isPrimary = cursor.getInt(1);
                if (isPrimary == 1) {
                    cursor.close();
                    return id;
                }
            }
            cursor.close();
        } catch (SecurityException e) {
            Log.e("Calendar", "Calendar permission denied");
            return -1;
        }
        return -1;
    }

    /**
     * Writing to the Calendars table requires the sync-adapter form of the URI, so the insert URI
     * carries CALLER_IS_SYNCADAPTER together with the account name and local account type, which
     * must match the values put above.
     */
    private long createCalendar(String accountName) {
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri uri = CalendarContract.Calendars.CONTENT_URI;
        final ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.NAME, accountName);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF5555);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The owner is the stored "username" preference, or the calendar name when none is stored.
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, context.getSharedPreferences("com.cyvato.digitalnow", Context.MODE_PRIVATE).getString("username", accountName));
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);
        value.put(CalendarContract.Calendars.MAX_REMINDERS, 8);
        value.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,4");
        value.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2");
        value.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2,3");
        // Since IS_PRIMARY is 0, later lookups do not find this calendar as primary, but
        // existCalendarId finds it by display name.
        value.put(CalendarContract.Calendars.IS_PRIMARY, 0);
        final Uri uri2 = uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri calUri;
        try {
            calUri = contentResolver.insert(uri2, value);
        } catch (SecurityException e) {
            Log.e("Calendar", "Calendar permission denied");
            return -1;
        }
        if (calUri == null)
            return -1;
        // The returned URI ends in the new row id, so a URI whose last segment is 7 yields 7.
        return Long.parseLong(calUri.getLastPathSegment());
    }

    /**
     * Deletes local-type calendars whose account name matches, and returns true when at least one
     * row was removed.
     */
    public boolean deleteCalendar(String calendarName) {
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri uri = CalendarContract.Calendars.CONTENT_URI;
        final String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
        final String[] selectionArgs = new String[]{calendarName, CalendarContract.ACCOUNT_TYPE_LOCAL};
        try {
            return contentResolver.delete(uri, selection, selectionArgs) > 0;
        } catch (SecurityException e) {
            Log.e("Calendar", "Calendar permission denied");
        }
        return false;
    }

    public void queryEvent() {
        try {
            final String[] projection = {
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_ID
            };
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uri = CalendarContract.Events.CONTENT_URI;
            final Cursor cursor = contentResolver.query(uri, projection, null, null, null);

            while (cursor != null && cursor.moveToNext()) {
                final long event_id = cursor.getLong(0);
                final String title = cursor.getString(1);
                final long calendar_id = cursor.getLong(2);
            }
            if (cursor != null)
                cursor.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * Queries events with both title and calendar id bound as selection arguments, and returns
     * true on the first row found. The title must match exactly, so any change in how a title is
     * built makes an earlier event count as absent.
     */
    public boolean isAddEvent(String eventTitle, long calID) {
        try {
            final String[] projection = {
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_ID
            };
            final String selection = "((" + CalendarContract.Events.TITLE + " = ?) AND (" + CalendarContract.Events.CALENDAR_ID + " = ?))";
            final String[] selectionArgs = new String[]{eventTitle, String.valueOf(calID)};

            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uri = CalendarContract.Events.CONTENT_URI;
            final Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);

            while (cursor != null && cursor.moveToNext()) {
                final long eventID = cursor.getLong(0);
                final String title = cursor.getString(1);
                final long calendarID = cursor.getLong(2);
                cursor.close();
                return true;
            }
            if (cursor != null)
                cursor.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts a timed, not all-day, event in the default time zone. Then it adds one alert
     * reminder set the given number of minutes before the start. It returns the new event id, or
     * -1 if the insert fails or is denied. The reminder insert's result does not affect the return
     * value.
     */
    public long insertEvent(long calID, long startMillis, long endMillis, String title, String description, String location, int reminder) {
        Uri calUri = CalendarContract.Events.CONTENT_URI;
        final ContentResolver contentResolver = context.getContentResolver();

        final ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
        values.put(CalendarContract.Events.ALL_DAY, 0);
        values.put(CalendarContract.Events.ORGANIZER, context.getString(R.string.app_name));
        values.put(CalendarContract.Events.STATUS, 1);
        // Marks the event as having reminders, to match the reminder row added below.
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);

        try {
            Uri newEvent = contentResolver.insert(calUri, values);
            if (newEvent == null || newEvent.getLastPathSegment() == null)
                return -1;

            // The last path segment of the new event's URI is its id, which links the reminder row
            // to the event.
            final long newEventId = Long.parseLong(newEvent.getLastPathSegment());
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, newEventId);
            reminders.put(CalendarContract.Reminders.MINUTES, reminder);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            return newEventId;
        } catch (SecurityException e) {
            return -1;
        }
    }

}
