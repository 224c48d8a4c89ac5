/*
 * Stores, in the SpeechList table of schedule.db, the speeches chosen for reminders. Each row
 * holds the speech id, title, the whole speech as Gson JSON, an alarm time in milliseconds (start
 * time minus a lead time in minutes), the start time, a show flag and the conference id. Title is
 * the key for duplicates and deletion. Reads use column positions in CREATE order: 0 _id, 1 spid,
 * 2 title, 3 json, 4 notificationTime, 5 startTime, 6 show. One SQLiteDatabase handle is kept in
 * db and reopened on demand.
 */
package com.cyvato.digitalnow;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvato.digitalnow.struct.mSpeech;

import java.util.ArrayList;
import java.util.Calendar;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this version makes onUpgrade drop the table, so every saved reminder is lost.
     */
    private static final int _DBVersion = 2;
    private static final String _DBName = "schedule.db";

    private static final String _id = "_id";
    private static final String spid = "spid";
    private static final String title = "title";
    private static final String json = "json";
    private static final String notificationTime = "notificationTime";
    private static final String startTime = "startTime";
    private static final String show = "showNotification";
    private static final String CONFERENCE_ID_COLUMN = "conference_id";

    private static final String ScheduleTable = "SpeechList";

    private final long minuteToMill = 60 * 1000;

    /**
     * The index-based cursor reads below depend on this column order.
     */
    private final String CREATE_SPEECH_LIST = "CREATE TABLE IF NOT EXISTS " + ScheduleTable + "( "
            + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + spid + " INTEGER, "
            + title + " VARCHAR(255), "
            + json + " VARCHAR, "
            + notificationTime + " VARCHAR(255), "
            + startTime + " LONG, "
            + show + " INTEGER, "
            + CONFERENCE_ID_COLUMN + " INTEGER);";

    private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, _DBName, null, _DBVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_SPEECH_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ScheduleTable);
        onCreate(sqLiteDatabase);
    }

    /**
     * Drops and recreates the table, clearing all rows in the same way as an upgrade.
     */
    public void dropTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + ScheduleTable);
        db.execSQL(CREATE_SPEECH_LIST);
    }

    /**
     * Closes only the cached handle. updateSpeech and deleteSpeech call this after each write, and
     * the next call reopens the database through getWritableDatabase or getReadableDatabase.
     */
    @Override
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * ifBefore is the lead time in minutes, as text. Returns the new row id, the insert call's -1
     * on failure, or -100 when a speech with the same title already exists.
     */
    public long insertSpeech(mSpeech speech, String ifBefore, int conferenceId) {
        if (db == null) {
            db = this.getWritableDatabase();
        }

        if (!speechInList(speech)) {
            ContentValues values = new ContentValues();

            // Example: ifBefore "15" gives 900000 ms, so a speech starting at 1000000000 ms gets
            // an alarm at 999100000. A non-numeric ifBefore throws NumberFormatException.
            long time = Long.parseLong(ifBefore) * minuteToMill;
            long alarmTime = speech.startTime - time;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(speech.startTime);

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(alarmTime);

            values.put(spid, speech.id);
            values.put(title, speech.title);
            values.put(json, new Gson().toJson(speech));
            values.put(notificationTime, alarmTime);
            values.put(startTime, speech.startTime);
            values.put(show, 1);
            values.put(CONFERENCE_ID_COLUMN, conferenceId);
            return db.insert(ScheduleTable, null, values);
        } else {
            return -100L;
        }

    }

    /**
     * Recomputes only the alarm time for rows with the speech's spid, then closes the handle.
     */
    public void updateSpeech(mSpeech speech, String ifBefore) {

        long time = Long.parseLong(ifBefore) * minuteToMill;

        long alarmTime = speech.startTime - time;
        if (db == null || !db.isOpen()) {
            db = this.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put(notificationTime, alarmTime);
        db.update(ScheduleTable, values, "spid=" + speech.id, null);
        close();
    }

    /**
     * Deletes by title, the same key insertSpeech uses for duplicates, and returns true when at
     * least one row was removed.
     */
    public boolean deleteSpeech(mSpeech speech) {
        db = this.getWritableDatabase();
        boolean result = db.delete(ScheduleTable, "title=?", new String[]{String.valueOf(speech.title)}) > 0;
        close();
        return result;
    }

    /**
     * Returns null when no row has this spid; if several rows share it, the last one read wins.
     */
    public mSpeech getSpeech(int id) {
        db = this.getReadableDatabase();
        mSpeech s = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + ScheduleTable + " WHERE spid = " + id, null);
        while (cursor.moveToNext()) {
            s = new Gson().fromJson(cursor.getString(3), new TypeToken<mSpeech>() {
            }.getType());
        }
        cursor.close();
        return s;
    }

    public ArrayList<mSpeech> getSpeechList(int conferenceId) {
        db = this.getReadableDatabase();
        ArrayList<mSpeech> speeches = new ArrayList<>();
        // Rows are returned in ascending start-time order, rebuilt from the JSON in column 3.
        Cursor cursor = db.rawQuery("SELECT * FROM " + ScheduleTable + " WHERE " + CONFERENCE_ID_COLUMN + " = " + conferenceId + " ORDER BY " + startTime, null);
        while (cursor.moveToNext()) {
            speeches.add(new Gson().fromJson(cursor.getString(3), new TypeToken<mSpeech>() {
            }.getType()));
        }
        cursor.close();
        return speeches;
    }

    /**
     * Matches by title only, so two different speeches with the same title count as one.
     */
    public boolean speechInList (mSpeech speech) {
        db = this.getReadableDatabase();
        boolean exists = false;
        int count = -87;
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + ScheduleTable + " WHERE title = ?", new String[]{String.valueOf(speech.title)});
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count > 0) {
            exists = true;
        }

        return exists;
    }

    /**
     * Keeps only rows whose show column (6) is 1, which is the value insertSpeech always writes.
     */
    public ArrayList<mSpeechRAW> getSpeechRAWList() {
        db = this.getReadableDatabase();
        ArrayList<mSpeechRAW> speeches = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ScheduleTable, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(6) == 1) {
                speeches.add(new mSpeechRAW(cursor.getInt(0), cursor.getString(2), cursor.getInt(1), cursor.getString(4)));
            }
        }
        cursor.close();
        return speeches;
    }

    /**
     * Returns the first row for this spid whose show flag is 1, or null when there is none.
     */
    public mSpeechRAW getRAWSpeech(int mSpid) {
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ScheduleTable + " WHERE " + spid + " = " + mSpid, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(6) == 1) {
                mSpeechRAW raw = new mSpeechRAW(cursor.getInt(0), cursor.getString(2), cursor.getInt(1), cursor.getString(4));
                cursor.close();
                return raw;
            }
        }
        cursor.close();
        return null;
    }

    /**
     * Light row view without the JSON; notifTime is the notificationTime column read as a string.
     */
    public static class mSpeechRAW {

        public int _id;
        public String title;
        public String notifTime;
        public int spid;

        mSpeechRAW(int _id, String title, int spid, String notifTime) {
            this._id = _id;
            this.title = title;
            this.spid = spid;
            this.notifTime = notifTime;
        }
    }
}
