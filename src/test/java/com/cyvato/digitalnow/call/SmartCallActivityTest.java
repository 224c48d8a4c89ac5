/*
 * Tests the dial pad of SmartCallActivity against a contacts provider built before each test. The
 * provider serves two contacts with three phone rows from an in-memory SQLite table, and
 * READ_CONTACTS is granted so the activity may read them. Helpers open the screen as a member or a
 * guest, press digit buttons, read the shown number, and choose a way to call in the dialog the
 * call button opens. The tests cover a member's smart call, a plain ACTION_CALL intent, a guest
 * sent to set a call-back number and then refused, and numbers picked from one contact or from all
 * numbers coming back to the dial pad.
 */
package com.cyvato.digitalnow.call;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartCallActivityTest {
    @Before
    public void contacts() {
        // The provider is created and registered under ContactsContract.AUTHORITY before any rows
        // are added, because onCreate is what opens the database that add writes into.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // Contact 1 gets two numbers (mobile and work) and contact 2 one, so the contact detail
        // list holds 2 rows and the list of all numbers 3.
        Contacts.add(1, "王小明", "0933111222", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        Contacts.add(1, "王小明", "0422334455", ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        Contacts.add(2, "陳大文", "0955666777", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static SmartCallActivity open(String account, String password) {
        // A null account opens the home screen as a guest; any other value signs in with the given
        // password.
        SmartCallActivity call = AppDriver.tile(account == null ? AppDriver.home() : AppDriver.home(account, password), "智慧電話");
        assertEquals("智慧電話", call.getSupportActionBar().getTitle().toString());
        return call;
    }

    private static final int[] DIGITS = {R.id.numberButton0, R.id.numberButton1, R.id.numberButton2, R.id.numberButton3,
            R.id.numberButton4, R.id.numberButton5, R.id.numberButton6, R.id.numberButton7, R.id.numberButton8, R.id.numberButton9};

    private static void dial(Activity call, String number) {
        for (char digit : number.toCharArray()) {
            // The digit's char code minus '0' picks the button: '4' - '0' = 4 gives numberButton4.
            // A non-digit such as '#' gives -13 and throws ArrayIndexOutOfBoundsException.
            call.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    private static TextView shown(Activity call) {
        return call.findViewById(R.id.showTextView);
    }

    /** Taps the way to call in the dialog that the call button opened. */
    private static void callBy(Activity call, int way) {
        call.findViewById(R.id.callButton).performClick();
        // The latest dialog is taken to be the one the call button just opened, and way is the id
        // of a layout inside it, such as smartCallLayout or phoneCallLayout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(way).performClick();
        AppDriver.idle();
    }

    @Test
    public void smartCallAsksTheServerToRingTheUserBack() {
        SmartCallActivity call = open("alice", "alice123");
        // String.valueOf turns a missing subtitle into "null", so the poll stays false until the
        // extension text arrives.
        AppDriver.await("the extension", () -> "分機 2101".equals(String.valueOf(call.getSupportActionBar().getSubtitle())));

        dial(call, "04223344559");
        // The eleven dialed digits end with an extra 9, and one tap on the delete button removes
        // it, leaving the ten-digit number.
        AppDriver.click(call, "刪除");
        assertEquals("0422334455", shown(call).getText().toString());

        callBy(call, R.id.smartCallLayout);
        AppDriver.awaitToast(call.getString(R.string.is_calling));
    }

    @Test
    public void phoneCallGoesOutAsACallIntent() {
        // CALL_PHONE is granted only in this test, and before the screen opens, so only here does
        // the phone way produce a call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SmartCallActivity call = open("alice", "alice123");
        dial(call, "110");

        callBy(call, R.id.phoneCallLayout);
        Intent intent = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:110", intent.getDataString());
    }

    @Test
    public void guestWithoutCallBackNumberIsSentToTheSettingsAndThenRefusedByTheServer() {
        SmartCallActivity call = open(null, null);
        // A guest is told at once that no one is signed in. The first smart call then fails
        // locally with the wrong-number toast because no call-back number is set.
        AppDriver.awaitToast("尚未登入");
        dial(call, "0422334455");

        callBy(call, R.id.smartCallLayout);
        assertEquals(call.getString(R.string.error_message_wrong_cell_number), ShadowToast.getTextOfLatestToast());
        TextView number = call.findViewById(R.id.numberEditText);
        number.setText("abc");
        shadowOf(call).clickMenuItem(R.id.action_finish);
        // "abc" is rejected when the settings are finished, and the error is shown on the number
        // field.
        assertEquals(call.getString(R.string.error_message_wrong_cell_number), String.valueOf(number.getError()));

        number.setText("0911222333");
        shadowOf(call).clickMenuItem(R.id.action_finish);
        // After a valid call-back number is saved, the dial pad still shows the number dialed
        // before, and the second smart call reaches the server, which answers that no one is
        // signed in.
        assertEquals("0422334455", shown(call).getText().toString());
        callBy(call, R.id.smartCallLayout);
        AppDriver.awaitToast("尚未登入");
    }

    @Test
    public void numberPickedFromAContactsNumbersComesBackToTheDialPad() {
        SmartCallActivity call = open("alice", "alice123");
        call.findViewById(R.id.contactInfo).performClick();
        // The contacts page opens inside the same activity, so its recycler is polled for in the
        // call screen's own view tree.
        AppDriver.await("the contacts page", () -> call.findViewById(R.id.theRecyclerView) != null);
        AppDriver.clickItem(call.findViewById(R.id.theRecyclerView), "王小明");

        ContactsDetailActivity detail = AppDriver.next(call);
        assertEquals("王小明", ((TextView) detail.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.theRecyclerView)).getAdapter().getItemCount());
        AppDriver.clickItem(detail.findViewById(R.id.theRecyclerView), "0422334455");

        // Picking a number finishes the detail screen, and returnResult hands its result to the
        // dial pad, which must then show and display the number.
        assertTrue(detail.isFinishing());
        AppDriver.returnResult(detail, call);
        assertEquals("0422334455", shown(call).getText().toString());
        assertTrue(shown(call).isShown());
    }

    @Test
    public void numberPickedFromTheListOfAllNumbersComesBackToTheDialPad() {
        SmartCallActivity call = open("alice", "alice123");
        shadowOf(call).clickMenuItem(R.id.action_select);

        ContactsListActivity list = AppDriver.next(call);
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.theRecyclerView)).getAdapter().getItemCount());
        // Rows in the list of all numbers read as the type label, two spaces, then the number.
        AppDriver.clickItem(list.findViewById(R.id.theRecyclerView), "手機  0955666777");

        AppDriver.returnResult(list, call);
        assertEquals("0955666777", shown(call).getText().toString());
    }

    /**
     * The device's contacts provider, as far as the smart call reads it: contacts, their phone
     * numbers and their other data rows, in one table of data rows.
     */
    public static class Contacts extends ContentProvider {
        /**
         * This static handle is shared by add and by the provider instance; it is null until
         * onCreate runs, and each onCreate replaces it with a new in-memory database.
         */
        private static SQLiteDatabase db;

        static void add(long contact, String name, String number, int type) {
            ContentValues row = new ContentValues();
            row.put("contact_id", contact);
            row.put("display_name", name);
            row.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put("data1", number);
            row.put("data2", type);
            db.insert("data", null, row);
        }

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens a database held only in memory, so the rows last
            // only as long as this database.
            db = SQLiteDatabase.create(null);
            // The columns follow the ContactsContract data columns the queries use: data1 holds
            // the number and data2 its type. data4 exists, but add never fills it, so it reads as
            // null.
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                    + " mimetype TEXT, data1 TEXT, data2 INTEGER, data4 TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The Contacts URI maps to one row per distinct contact, with contact_id exposed as
            // _id, so the three rows give 2 contacts. The Phone URI keeps only phone-type rows,
            // giving 3. Any other URI reads the whole table. The caller's projection, selection,
            // args and sort are then applied to whichever source was chosen.
            String table = uri.equals(ContactsContract.Contacts.CONTENT_URI)
                    ? "(SELECT DISTINCT contact_id AS _id, display_name FROM data)"
                    : uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    ? "(SELECT * FROM data WHERE mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "')"
                    : "data";
            return db.query(table, projection, selection, args, null, null, sort);
        }

        /**
         * getType, insert, delete and update exist only to complete the ContentProvider contract;
         * each changes nothing and returns null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
