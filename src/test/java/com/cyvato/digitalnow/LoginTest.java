/*
 * Covers the account flows around the login screen: password login, guest entry, field validation,
 * the sign-up row per host, sign-up, password reset by mail, password change and fingerprint
 * login. Each test reaches its screen through AppDriver, acts on views by id or visible text, and
 * then checks the state kept in mApplication and its preferences, not only what is shown. The
 * private signUp helper walks sign-up through its validation errors and the login that follows.
 * Two tests build on it with a name made new on each run by System.nanoTime.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (CyvaToLoginActivity) reached from the host screen, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginStoresTheUserRegistersTheDeviceAndOpensHome() {
        MainActivity home = AppDriver.home("Alice", "alice123");

        SharedPreferences pref = mApplication.getInstance().getApplicationPref();
        // The stored username is the typed id in lower case, while the nickname is compared with
        // its capital letter kept.
        assertEquals("alice", pref.getString("username", ""));
        assertEquals("Alice", pref.getString("nickname", ""));
        assertEquals("一般會員", mApplication.getInstance().getIdentityCategory());
        assertFalse(mApplication.getInstance().getAppToken().isEmpty());
        // The false default makes a missing key fail the check, so the key must have been written
        // true.
        assertTrue("device registered", pref.getBoolean("reg_success", false));
        assertFalse(home.isFinishing());
    }

    @Test
    public void guestEntersHome() {
        MainActivity home = AppDriver.home();

        // A guest gets the literal user name "guest" and an empty token, as no login is made.
        assertEquals("guest", mApplication.getInstance().getUserName());
        assertEquals("", mApplication.getInstance().getAppToken());
        assertFalse(home.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        CyvaToLoginActivity login = AppDriver.loginScreen();
        EditText id = login.findViewById(R.id.id);
        EditText password = login.findViewById(R.id.password);
        View button = login.findViewById(R.id.login_btn);

        // With both fields empty the id is checked first; the password's required error is
        // asserted only after the id is filled.
        button.performClick();
        assertEquals(login.getString(R.string.required), String.valueOf(id.getError()));
        id.setText("alice");
        button.performClick();
        assertEquals(login.getString(R.string.required), String.valueOf(password.getError()));

        password.setText("wrong");
        button.performClick();
        AppDriver.awaitToast(login.getString(R.string.username_or_email_wrong));
        // After a refused password the button is still visible, the screen stays open and the
        // token is still empty, so the failed attempt leaves no login behind.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(login.isFinishing());
        assertEquals("", mApplication.getInstance().getAppToken());
    }

    @Test
    public void signUpButtonShowsOnlyWhereRegistrationIsAllowed() throws InterruptedException {
        CyvaToLoginActivity demo = AppDriver.loginScreen();
        // The default demo host lets the sign-up row show.
        AppDriver.await("sign-up shown", () -> demo.findViewById(R.id.signup).getVisibility() == View.VISIBLE);

        // Clearing KEY_HOST_NAME makes the next launch open the host screen again, where another
        // host name is entered.
        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME", "").apply();
        Activity setHost = AppDriver.launch();
        ((EditText) setHost.findViewById(R.id.hostEditText)).setText("expo");
        AppDriver.click(setHost, setHost.getString(R.string.ok));
        // The test waits until the host screen has started its next activity before AppDriver.next
        // takes it.
        AppDriver.await("the login screen", () -> shadowOf(setHost).peekNextStartedActivity() != null);
        CyvaToLoginActivity expo = AppDriver.next(setHost);
        // The row staying hidden cannot be awaited the way its showing is, so the loop gives the
        // answer a fixed time of 20 rounds of 50 ms, about one second, running AppDriver.idle each
        // round.
        for (int i = 0; i < 20; i++) {  // v1/user/allowregister answers "not allowed" there
            Thread.sleep(50);
            AppDriver.idle();
        }
        assertEquals(View.GONE, expo.findViewById(R.id.signup).getVisibility());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns a null error into the text "null", so a missing error fails
        // assertEquals with a readable value instead of throwing.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    /** Signs the account up from the login screen, which then logs in with it. */
    private static void signUp(String name, String password) {
        CyvaToLoginActivity login = AppDriver.loginScreen();
        AppDriver.await("sign-up", () -> login.findViewById(R.id.signup).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.signup_btn).performClick();
        CyvaToSignUpActivity signUp = AppDriver.next(login);
        type(signUp, R.id.account, name);
        type(signUp, R.id.email, name + "@mail.example");
        type(signUp, R.id.password, "abc");
        type(signUp, R.id.password2, "abc");
        // With both passwords set to "abc" the first error is the length rule; the match rule
        // shows only after the first field gets the real password, so the order of the two checks
        // is tested too.
        signUp.findViewById(R.id.login_btn).performClick();
        assertEquals(signUp.getString(R.string.pwd_6), error(signUp, R.id.password));
        type(signUp, R.id.password, password);
        signUp.findViewById(R.id.login_btn).performClick();
        assertEquals(signUp.getString(R.string.pwd_not_match), error(signUp, R.id.password2));
        type(signUp, R.id.password2, password);
        signUp.findViewById(R.id.login_btn).performClick();
        AppDriver.await("the account created", signUp::isFinishing);

        // The sign-up screen's result is handed to the login screen, which then logs in with the
        // new account and finishes.
        AppDriver.returnResult(signUp, login);
        AppDriver.await("the login", login::isFinishing);
        // 400 is the same result code the fingerprint screen returns after its login below.
        assertEquals(400, shadowOf(login).getResultCode());
    }

    @Test
    public void aSignedUpAccountIsLoggedIn() {
        String name = "bob" + System.nanoTime();
        signUp(name, "secret1");

        assertEquals(name, mApplication.getInstance().getUserName());
        // The account read back is the mail address given at sign-up, not the account name.
        assertEquals(name + "@mail.example", mApplication.getInstance().getAccount());
    }

    @Test
    public void aPasswordResetIsAskedForByMail() {
        CyvaToLoginActivity login = AppDriver.loginScreen();
        AppDriver.click(login, login.getString(R.string.forget_pwd));
        CyvaToRequestResetActivity reset = AppDriver.next(login);

        // An id without a mail format gets a field error and no request, an unknown address gets
        // the failure toast, and a known address gets the success toast and closes the screen.
        type(reset, R.id.email, "alice");
        AppDriver.click(reset, reset.getString(R.string.send));
        assertEquals(reset.getString(R.string.account_isnt_a_mail), error(reset, R.id.email));
        type(reset, R.id.email, "nobody@mail.example");
        AppDriver.click(reset, reset.getString(R.string.send));
        AppDriver.awaitToast(reset.getString(R.string.request_reset_pwd_fail));
        type(reset, R.id.email, "alice@demo.example");
        AppDriver.click(reset, reset.getString(R.string.send));
        AppDriver.awaitToast(reset.getString(R.string.request_reset_pwd_success));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void aChangedPasswordIsTheOneALaterLoginNeeds() {
        String name = "carol" + System.nanoTime();
        signUp(name, "secret1");
        // Launching again with a stored host goes straight to home, and the up button there opens
        // settings.
        MainActivity home = AppDriver.next(AppDriver.launch());
        AppDriver.clickUp(home);
        SettingsActivity settings = AppDriver.next(home);
        settings.findViewById(R.id.passwordChangeLayout).performClick();
        CyvaToChangePasswordActivity change = AppDriver.next(settings);

        // A wrong old password is refused by toast; the same new passwords then pass with the
        // right old one, so only the old password differs between the two attempts.
        type(change, R.id.old_pwd, "nope");
        type(change, R.id.pwd1, "secret2");
        type(change, R.id.pwd2, "secret2");
        AppDriver.click(change, change.getString(R.string.btn_submit));
        AppDriver.awaitToast(change.getString(R.string.new_pwd_fail));
        type(change, R.id.old_pwd, "secret1");
        AppDriver.click(change, change.getString(R.string.btn_submit));
        AppDriver.awaitToast(change.getString(R.string.new_pwd_successful));
        assertTrue(change.isFinishing());

        shadowOf(settings).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.await("logged out", settings::isFinishing);
        CyvaToLoginActivity login = AppDriver.loginScreen();
        type(login, R.id.id, name);
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        // The old password is refused and the new one accepted, so the change took effect on the
        // account itself.
        AppDriver.awaitToast(login.getString(R.string.username_or_email_wrong));
        type(login, R.id.password, "secret2");
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.await("the login", login::isFinishing);
    }

    @Test
    public void aRecognisedFingerLogsInWithTheStoredAccount() {
        // An account stored by an earlier login, a reader with an enrolled finger.
        mApplication.getInstance().getApplicationPref().edit()
                .putString("key_account", "alice").putString("key_password", "alice123").apply();
        // This follows the preference write, so the stored account is in place before the login
        // screen opens.
        mApplication.getInstance().notifyUserInfoChanged();
        // The shadow of the system FingerprintManager lets the test set the hardware, the enrolled
        // fingers and the outcome of each scan.
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        CyvaToLoginActivity login = AppDriver.loginScreen();
        AppDriver.clickRow(login, login.getString(R.string.fingerprint_quick_login));
        FingerprintLoginActivity fingerprint = AppDriver.next(login);
        assertEquals("alice", ((TextView) fingerprint.findViewById(R.id.emailTextView)).getText().toString());

        AppDriver.click(fingerprint, fingerprint.getString(R.string.fingerprint_scan_login));
        // One failed scan gives a toast and leaves the screen open; the later success finishes it
        // with code 400 and the nickname of the stored account.
        reader.authenticationFails();
        AppDriver.awaitToast("掃描指紋失敗");
        reader.authenticationSucceeds();
        AppDriver.await("the login", fingerprint::isFinishing);
        assertEquals(400, shadowOf(fingerprint).getResultCode());
        assertEquals("Alice", mApplication.getInstance().getNickName());
        // The login screen finishes on receiving the fingerprint screen's result.
        AppDriver.returnResult(fingerprint, login);
        assertTrue(login.isFinishing());
    }
}
