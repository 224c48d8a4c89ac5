/*
 * Opens settings from the home toolbar's up button and checks what it shows and does: the member's
 * category and name, the version row, the notification switch, the contact mail, the choice of
 * opening page, logout, moving to another vendor with the stored account, a vendor that refuses
 * that password, the member's QR card, and a guest's login with a company and an account. rows
 * gives the preference list, so rows are clicked by their titles. confirm presses the positive
 * button of the latest AlertDialog and idles, which the logout and vendor switch both need.
 */
package com.cyvato.digitalnow;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.events.QRCodeEmployeeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings (SettingsActivity with PreferenceFragment), opened from the home's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static SettingsActivity settings(MainActivity home) {
        // The up button of home opens settings.
        AppDriver.clickUp(home);
        return AppDriver.next(home);
    }

    private static RecyclerView rows(SettingsActivity settings) {
        // The list is the preference library's own RecyclerView, found by that library's id.
        return settings.findViewById(androidx.preference.R.id.recycler_view);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void settingsShowTheMemberAndKeepTheChoices() {
        SettingsActivity settings = settings(AppDriver.home("alice", "alice123"));

        assertEquals("一般會員", ((TextView) settings.findViewById(R.id.categoryTextView)).getText().toString());
        assertEquals("Alice", ((TextView) settings.findViewById(R.id.nameTextView)).getText().toString());
        // Scrolling to the last row makes the version row be bound before the test waits for its
        // text.
        rows(settings).scrollToPosition(rows(settings).getAdapter().getItemCount() - 1);
        AppDriver.awaitText(settings, "2.8.4");

        AppDriver.clickItem(rows(settings), settings.getString(R.string.pref_notification_title));
        // The default is true, so reading false proves the click stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("pref_show_notification", true));

        AppDriver.clickItem(rows(settings), settings.getString(R.string.contact_us));
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // An ACTION_SEND intent with a mailto: selector is offered only to mail apps.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertEquals(Arrays.asList("marketing@company.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    @Test
    public void theChosenOpeningPageOpensOnTheNextStart() {
        SettingsActivity settings = settings(AppDriver.home("staff", "staff123"));
        AppDriver.clickItem(rows(settings), "APP開啟畫面");
        SetDefaultMenuActivity menu = AppDriver.next(settings);
        // Picking the employee page stores it, and the next launch opens home showing the employee
        // notices.
        AppDriver.clickRow(menu, menu.getString(R.string.bottom_employee));

        MainActivity home = AppDriver.next(AppDriver.launch());
        AppDriver.awaitText(home, "員工公告");
        // The bottom navigation's selected item is read as bottom_member on that start.
        assertEquals(R.id.bottom_member, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheHostScreen() {
        MainActivity home = AppDriver.home("alice", "alice123");
        SettingsActivity settings = settings(home);
        shadowOf(settings).clickMenuItem(R.id.action_logout);
        confirm();
        AppDriver.await("the settings closed", settings::isFinishing);

        // Closed only once the user is cleared: a device ends a finished screen and its calls.
        SharedPreferences pref = mApplication.getInstance().getApplicationPref();
        assertEquals("", mApplication.getInstance().getAppToken());
        // "x" as the default makes a removed key fail, so each value must be stored and empty.
        assertEquals("", pref.getString("username", "x"));
        assertEquals("", pref.getString("KEY_HOST_NAME", "x"));
        assertTrue("registered again as a guest", pref.getBoolean("reg_success", false));
        // Home receives the settings' result, finishes and starts the host screen.
        AppDriver.returnResult(settings, home);
        assertTrue(home.isFinishing());
        assertTrue(AppDriver.next(home) instanceof SetHostActivity);
    }

    @Test
    public void anotherVendorIsEnteredWithTheStoredAccount() {
        SettingsActivity settings = settings(AppDriver.home("alice", "alice123"));
        AppDriver.await("the other vendors", () -> settings.findViewById(R.id.vendor_recycler) != null
                && ((RecyclerView) settings.findViewById(R.id.vendor_recycler)).getAdapter() != null);
        RecyclerView vendors = settings.findViewById(R.id.vendor_recycler);
        assertEquals(1, vendors.getAdapter().getItemCount());  // not the current one
        AppDriver.clickItem(vendors, "科技博覽會");
        // The dialog asks to confirm the switch to that vendor.
        confirm();
        AppDriver.await("the vendor's home", () -> shadowOf(settings).peekNextStartedActivity() != null);

        MainActivity home = AppDriver.next(settings);
        // After the switch HOST points at the other vendor and KEY_HOST_NAME holds its shown name,
        // while the user stays the same.
        assertEquals("https://expo.example/cms-user/", CONSTANT.HOST);
        assertEquals("科技博覽會", mApplication.getInstance().getApplicationPref().getString("KEY_HOST_NAME", ""));
        assertEquals("alice", mApplication.getInstance().getUserName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aVendorThatRefusesThePasswordAsksForALogin() {
        SettingsActivity settings = settings(AppDriver.home("staff", "staff123"));
        AppDriver.await("the other vendors", () -> settings.findViewById(R.id.vendor_recycler) != null
                && ((RecyclerView) settings.findViewById(R.id.vendor_recycler)).getAdapter() != null);
        RecyclerView vendors = settings.findViewById(R.id.vendor_recycler);
        AppDriver.clickItem(vendors, "科技博覽會");
        confirm();
        // The other vendor refuses this account's password: a toast, then a company login screen
        // filled with that vendor's code and the account.
        AppDriver.awaitToast(settings.getString(R.string.password_wrong));
        AppDriver.await("the login", () -> shadowOf(settings).peekNextStartedActivity() != null);

        NewLoginActivity login = AppDriver.next(settings);
        assertEquals("expo", ((EditText) login.findViewById(R.id.companyNameEditText)).getText().toString());
        assertEquals("staff", ((EditText) login.findViewById(R.id.id)).getText().toString());
    }

    @Test
    public void myQrCardShowsTheMembersCode() {
        SettingsActivity settings = settings(AppDriver.home("alice", "alice123"));
        AppDriver.clickItem(rows(settings), settings.getString(R.string.pref_my_qr_code));
        QRCodeEmployeeActivity card = AppDriver.next(settings);

        assertEquals("Alice", ((TextView) card.findViewById(R.id.engNameTextView)).getText().toString());
        ImageView code = card.findViewById(R.id.qrcode);
        // The QR image is drawn later, so the test waits for its drawable instead of reading it at
        // once.
        AppDriver.await("the QR code", () -> code.getDrawable() != null);
    }

    @Test
    public void aGuestLogsInWithACompanyAndAnAccount() {
        SettingsActivity settings = settings(AppDriver.home());
        shadowOf(settings).clickMenuItem(R.id.action_login);
        NewLoginActivity login = AppDriver.next(settings);
        EditText company = login.findViewById(R.id.companyNameEditText);
        EditText account = login.findViewById(R.id.id);
        EditText password = login.findViewById(R.id.password);

        login.findViewById(R.id.login_btn).performClick();
        // On an empty form the company field gets the required error.
        assertEquals(login.getString(R.string.required), String.valueOf(company.getError()));
        company.setText("nowhere");
        account.setText("alice");
        password.setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        // An unknown company is refused before the account is tried, a known company with a wrong
        // password gets the account error, and the right password logs in and opens home.
        AppDriver.awaitToast("主機資訊錯誤");
        company.setText("expo");
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.awaitToast(login.getString(R.string.username_or_email_wrong));
        password.setText("alice123");
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.await("the login", login::isFinishing);

        assertTrue(AppDriver.next(login) instanceof MainActivity);
        assertEquals("https://expo.example/cms-user/", CONSTANT.HOST);
        assertEquals("科技博覽會", mApplication.getInstance().getApplicationPref().getString("KEY_HOST_NAME", ""));
        assertEquals("alice", mApplication.getInstance().getUserName());
        // Settings finishes once it receives the login's result.
        AppDriver.returnResult(login, settings);
        assertTrue(settings.isFinishing());
    }
}
