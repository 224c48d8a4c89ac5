/*
 * Checks that a class code scanned while signed in checks the user in, with the code arriving at
 * MainActivity as an activity result. The tile path opens a page for the class, and the utilities
 * path shows a success toast and then refuses a second scan of the same class. The camera never
 * runs: the helpers pop the scanner intent that the home started for a result and hand back a
 * made-up scan result, as the scanner would return it. They then idle the main looper so the home
 * handles that result.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: a class's QR code scanned from the home (the scanner is the host's: its result comes
 * back to MainActivity as the scanner returns it) checks the user in to the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCheckInTest {
    /**
     * Prefix of a scanned class code; each test appends a class id, so "3001" is expected to lead
     * to the page class-3001.html.
     */
    private static final String CLASS = "https://demo.example/cms-user/class/";

    @Test
    public void theCheckInTileScansAClassAndOpensItsPage() {
        MainActivity home = AppDriver.home("alice", "alice123");
        AppDriver.clickItem(home.findViewById(R.id.recycler), "課程簽到");
        // Must run straight after the tap, while the scanner is still the newest start in both
        // queues that scanner() pops.
        Intent scanner = scanner(home);
        assertEquals("課程簽到", scanner.getStringExtra("title"));
        scanned(home, scanner, CLASS + "3001");

        // The page only starts once the check-in request is answered, so peek until something has
        // started.
        AppDriver.await("the class page", () -> shadowOf(home).peekNextStartedActivity() != null);
        InAppBrowserActivity page = AppDriver.next(home);
        assertEquals(home.getString(R.string.checkin_title), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://demo.example/cms-user/files/homecontent/class-3001.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theUtilitiesScannerChecksInOnceAndTheSecondScanIsRefused() {
        MainActivity home = AppDriver.home("alice", "alice123");
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.btm_my);
        AppDriver.awaitText(home, home.getString(R.string.qrcode_scanner));
        AppDriver.clickItem(home.findViewById(R.id.recycler), home.getString(R.string.qrcode_scanner));
        // The first scan of class 3002 succeeds; the same code scanned again below must get the
        // refusal toast, which names the class.
        scanned(home, scanner(home), CLASS + "3002");
        AppDriver.awaitToast(home.getString(R.string.checkin_successful));

        AppDriver.clickItem(home.findViewById(R.id.recycler), home.getString(R.string.qrcode_scanner));
        scanned(home, scanner(home), CLASS + "3002");
        AppDriver.awaitToast("您已完成「數位行銷講座」的簽到");
    }

    /** The scanner that the home started for its result. */
    private static Intent scanner(MainActivity home) {
        Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
        // The start is recorded both as a for-result start and as a plain start. Popping the plain
        // one too keeps the later peek and next() from finding the scanner instead of the class
        // page.
        shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        return scanner;
    }

    /** The scanner read the code and returns it to the home. */
    private static void scanned(MainActivity home, Intent scanner, String code) {
        // Builds the result the scanner returns, with the code text and the QR_CODE format under
        // the scan extras. The main looper is idled afterwards so MainActivity handles it before
        // any check.
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        AppDriver.idle();
    }
}
