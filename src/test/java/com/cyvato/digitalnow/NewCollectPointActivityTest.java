/*
 * Checks the stamp rally screen opened from the home tile, where scanning a booth's code adds a
 * stamp to that booth's count. scan stands in for the camera: it takes the scanner intent the menu
 * item started and feeds a scan result back through receiveResult. points finds a booth's counter
 * by climbing from its name to the row that holds it. The tests cover a counted stamp, a malformed
 * code, a repeated code and a guest who is not signed in.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCollectPointActivityTest {
    private static NewCollectPointActivity open(MainActivity home) {
        NewCollectPointActivity rally = AppDriver.tile(home, "集點活動");
        // Waiting for a booth name makes sure the list is loaded before any count is read.
        AppDriver.awaitText(rally, "人文館");
        return rally;
    }

    /** Scans the code with the scanner that the menu opens, its result delivered as the scanner returns it. */
    private static void scan(NewCollectPointActivity rally, String code) {
        shadowOf(rally).clickMenuItem(R.id.action_qr_scanner);
        ShadowActivity.IntentForResult scanner = shadowOf(rally).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // RESULT_OK with the code under Intents.Scan.RESULT is the shape of reply the zxing
        // scanner returns.
        shadowOf(rally).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        AppDriver.idle();
    }

    /** The stamps of the stall as its row shows them. */
    private static String points(Activity rally, String stall) {
        View row = AppDriver.awaitText(rally, stall);
        // The climb goes from the name view up through its parents until one holds pointTextView,
        // which is the booth's row.
        while (row.findViewById(R.id.pointTextView) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.pointTextView)).getText().toString();
    }

    @Test
    public void scanningABoothsCodeCollectsItsStamp() {
        NewCollectPointActivity rally = open(AppDriver.home("alice", "alice123"));
        assertEquals("目前點數：0/2", points(rally, "科技館"));
        scan(rally, "{\"sid\":101}");
        // The count reads stamps collected over stamps available, so one scan of booth 101 turns
        // 0/2 into 1/2.
        AppDriver.await("the stamp counted", () -> "目前點數：1/2".equals(points(rally, "科技館")));
    }

    @Test
    public void aMalformedOrRepeatedCodeIsRefused() {
        NewCollectPointActivity rally = open(AppDriver.home("alice", "alice123"));
        // Plain text that is not JSON gives the format error; the JSON with sid 201 is counted
        // once, and the same code a second time gives the duplicate toast.
        scan(rally, "booth 201");
        AppDriver.awaitToast(rally.getString(R.string.code_format_error));
        scan(rally, "{\"sid\":201}");
        AppDriver.await("the stamp counted", () -> "目前點數：1/1".equals(points(rally, "人文館")));
        scan(rally, "{\"sid\":201}");
        AppDriver.awaitToast(rally.getString(R.string.booth_duplicated));
    }

    @Test
    public void aGuestIsAskedToSignInFirst() {
        NewCollectPointActivity rally = open(AppDriver.home());
        scan(rally, "{\"sid\":102}");
        AppDriver.awaitToast("請先登入");
        // A guest's scan leaves the count at 0/2.
        assertEquals("目前點數：0/2", points(rally, "科技館"));
    }
}
