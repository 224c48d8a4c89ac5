/*
 * Tests the first screen, which asks for a host name. A blank name is refused with no request, an
 * unknown name is refused after the lookup, a known name stores the host's domain and settings and
 * opens the login screen, and a later launch with a stored host goes straight to home.
 * CONSTANT.HOST is static, so it outlives a single activity, and tests set it to "" where they
 * check whether it gets filled again.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetHostActivityTest {
    @Test
    public void blankHostNameIsRefusedWithoutARequest() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof SetHostActivity);
        // HOST is emptied first so that its staying empty proves the blank entry changed nothing.
        CONSTANT.HOST = "";

        ((EditText) activity.findViewById(R.id.hostEditText)).setText("   ");
        AppDriver.awaitText(activity, activity.getString(R.string.ok)).performClick();

        // Three spaces count as blank: a toast, HOST untouched, the progress bar hidden and no
        // screen started.
        assertEquals("尚未輸入主機名稱", ShadowToast.getTextOfLatestToast());
        assertEquals("", CONSTANT.HOST);
        assertEquals(View.GONE, activity.findViewById(R.id.theProgressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hostNameLeadsToItsDomainAndTheLoginScreen() {
        CyvaToLoginActivity login = AppDriver.loginScreen();

        SharedPreferences pref = mApplication.getInstance().getApplicationPref();
        assertEquals("demo", pref.getString("KEY_HOST_NAME", ""));
        assertEquals("demo.example", pref.getString("KEY_DOMAIN_NAME", ""));
        assertTrue(pref.getBoolean("KEY_IS_SHOW_CHANGE_PASSWORD", false));
        // HOST is built from the stored domain with the cms-user path, and SHORT_HOST from the
        // domain alone.
        assertEquals("https://demo.example/cms-user/", CONSTANT.HOST);
        assertEquals("https://demo.example", CONSTANT.SHORT_HOST);
        assertNotNull(login);
    }

    @Test
    public void unknownHostNameIsRefused() {
        Activity activity = AppDriver.launch();
        ((EditText) activity.findViewById(R.id.hostEditText)).setText("nowhere");
        AppDriver.click(activity, activity.getString(R.string.ok));

        AppDriver.awaitToast("主機資訊錯誤");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused host leaves no domain stored.
        assertEquals("", mApplication.getInstance().getApplicationPref().getString("KEY_DOMAIN_NAME", ""));
    }

    @Test
    public void reopenedWithAStoredHostGoesStraightHome() {
        AppDriver.loginScreen();
        CONSTANT.HOST = "";  // a new process

        Activity again = AppDriver.launch();

        // The launch screen finishes at once and starts home, rebuilding HOST from the stored
        // domain.
        assertTrue(again.isFinishing());
        assertTrue(AppDriver.next(again) instanceof MainActivity);
        assertEquals("https://demo.example/cms-user/", CONSTANT.HOST);
    }
}
