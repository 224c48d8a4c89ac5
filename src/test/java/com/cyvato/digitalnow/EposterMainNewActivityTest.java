/*
 * Walks the e-poster screens through Robolectric: open() goes from the home tile to the poster
 * list, clickListItem and clickIn find and tap a ListView row by its text anywhere in the window,
 * and each AppDriver.next hands over the screen just started. The tests cover a PDF poster
 * downloaded from a chunked reply and opened by a registered viewer, an association's list leading
 * to an image poster in the zoom screen, and the list last fetched shown when the network is gone.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvato.digitalnow.widget.ZoomIV;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.StandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EposterMainNewActivityTest {
    /** Taps the item of a shown list (ListView) that shows the text. */
    private static void clickListItem(Activity activity, String text) {
        // clickIn is retried until a matching row exists and the click is accepted.
        AppDriver.await("a list item " + text, () -> clickIn(activity.getWindow().getDecorView(), text));
        AppDriver.idle();
    }

    /**
     * Searches the view tree depth first and clicks the first matching row of the first shown
     * ListView that has one; false when none matches, so the await keeps polling.
     */
    private static boolean clickIn(View view, String text) {
        // A ListView that is not shown falls to the ViewGroup branch and is searched only for
        // lists nested in it.
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                    // Child indexes count from the first visible row; for example child 2 with row
                    // 5 at the top is adapter position 7.
                    int position = list.getFirstVisiblePosition() + i;
                    // Returns whether the list had an item click listener to handle the tap.
                    return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static EposterMainNewActivity open(MainActivity home) {
        EposterMainNewActivity posters = AppDriver.tile(home, "電子海報");
        // The last tab's title is awaited so the tabs are built before a test reads them.
        AppDriver.awaitText(posters, "各學會");
        return posters;
    }

    @Test
    public void aPdfPosterIsDownloadedAndOpened() throws Exception {
        // A viewer for application/pdf is registered so the intent opening the downloaded poster
        // can resolve.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.ViewerActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        packages.addIntentFilterForActivity(viewer, pdf);

        EposterMainNewActivity posters = open(AppDriver.home());
        TabLayout tabs = posters.findViewById(R.id.tab_epmain);
        // Tab titles in order; the associations tab is the last.
        assertEquals(Arrays.asList("All", "口頭論文", "海報論文-原著", "海報論文-病例", "各學會"), AppDriver.texts(tabs));
        clickListItem(posters, "P-01");
        EposterDetailActivity detail = AppDriver.next(posters);
        assertEquals("林志明", detail.getSupportActionBar().getTitle().toString());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("P-01", "口頭論文", "數位展會學會")));

        // The server sends the PDF in chunks, without its length.
        AppDriver.changeNextAnswer("demo.example", "cms-user/v1/poster/download", answer -> {
            ((StandIn.Reply) answer).chunked = true;
            return answer;
        });
        // Tapping the poster image of a PDF poster starts its download.
        detail.findViewById(R.id.iv_epdetail).performClick();
        AppDriver.awaitToast(detail.getString(R.string.download_started));
        AppDriver.await("the PDF opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // The PDF is saved under the external storage root, in the app package's download folder.
        File file = new File(Environment.getExternalStorageDirectory(), "com.cyvato.digitalnow/download/poster.pdf");
        assertTrue(opened.getData().toString().endsWith("/com.cyvato.digitalnow/download/poster.pdf"));
        // Equal bytes show the chunked body, read without a length, was written whole.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/posters/poster.pdf")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anAssociationListsItsPostersAndAnImagePosterOpensZoomed() {
        EposterMainNewActivity posters = open(AppDriver.home());
        TabLayout tabs = posters.findViewById(R.id.tab_epmain);
        // The last tab lists the associations.
        tabs.getTabAt(tabs.getTabCount() - 1).view.performClick();
        clickListItem(posters, "行動應用學會");
        EposterActivity association = AppDriver.next(posters);
        assertEquals("行動應用學會", association.getSupportActionBar().getTitle().toString());
        // Each row's texts: number, author, and type with association joined by two spaces.
        assertEquals(Arrays.asList("P-02", "陳怡君", "海報論文-原著  行動應用學會"),
                AppDriver.texts(association.findViewById(R.id.lv_eposter)));

        clickListItem(association, "P-02");
        EposterDetailActivity detail = AppDriver.next(association);
        assertEquals("行動應用學會", ((TextView) detail.findViewById(R.id.tv_epdetail_association)).getText().toString());
        detail.findViewById(R.id.iv_epdetail).performClick();
        // For an image poster the same tap opens the zoom screen instead of a download.
        ZoomIVActivity zoom = AppDriver.next(detail);
        ZoomIV image = zoom.findViewById(R.id.zoom_map);
        // Waits for a drawable whose intrinsic width is the poster's 300 pixels, not just any
        // drawable.
        AppDriver.await("the poster image", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 300);
    }

    @Test
    public void withoutTheNetworkTheListLastFetchedIsShown() {
        MainActivity home = AppDriver.home();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network is kept so it can be restored.
        NetworkInfo network = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Offline before any fetch, the screen has nothing stored and shows the empty layout.
        connectivity.setActiveNetworkInfo(null);
        EposterMainNewActivity nothingYet = AppDriver.tile(home, "電子海報");
        AppDriver.await("the empty list", () -> nothingYet.findViewById(R.id.emptyLayout).isShown());

        // Back online, opening the screen fetches the list, which shows P-03.
        connectivity.setActiveNetworkInfo(network);
        AppDriver.awaitText(open(home), "P-03");
        // Offline again, the newly opened screen still shows P-03 from the earlier fetch.
        connectivity.setActiveNetworkInfo(null);
        AppDriver.awaitText(open(home), "P-03");
    }
}
