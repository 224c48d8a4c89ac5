/*
 * Drives the file-download screens from the home tile through Robolectric. category() walks from
 * the category list into one category's files. A tap on a file makes the app enqueue a
 * DownloadManager request, and completeDownload plays the download service: it copies the
 * request's address to its destination and broadcasts completion. The tests then check the view
 * intent the app starts, a second tap reusing the file already on disk, a multi-file selection
 * arriving as one zip that is unpacked, an empty category, and the message shown when no app can
 * view the file.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the download categories, their files fetched through the DownloadManager (Robolectric's
 * shadow, completed here as the device's download service does) and opened or unpacked.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileActivityTest {
    @Test
    public void aFileIsDownloadedOpenedAndLaterOpenedFromTheDevice() throws Exception {
        MainActivity home = AppDriver.home();
        // The viewer is registered before the tap so the app's PDF view intent resolves; the third
        // test installs none and expects the no-client message instead.
        installViewer("application/pdf");
        DownloadFileActivity files = category(home, "簡報資料");
        assertEquals("簡報資料", ((Toolbar) files.findViewById(R.id.toolbar)).getTitle().toString());

        AppDriver.clickItem(files.findViewById(R.id.recycler), "開幕演講簡報");
        // Completing request 1 (id 0) writes opening.pdf into the app's external Downloads folder
        // and broadcasts completion, which is what makes the app open the file.
        completeDownload(1);
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The address goes through the provider authority kept in resources, with
        // external_app_files as the path name for the app's external files folder.
        assertEquals("content://" + files.getString(R.string.authorities) + "/external_app_files/Download/opening.pdf", open.getDataString());
        // The viewer needs the read grant to open a content address that belongs to this app.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/homecontent/opening.pdf")),
                Files.readAllBytes(new File(files.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "opening.pdf").toPath()));

        // The file is already on the device, so the second tap opens the same address and the
        // request count stays at one, meaning nothing is downloaded again.
        AppDriver.clickItem(files.findViewById(R.id.recycler), "開幕演講簡報");
        assertEquals(open.getDataString(), shadowOf(files).getNextStartedActivity().getDataString());
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void selectedFilesComeAsOneZipThatIsUnpacked() throws Exception {
        DownloadFileActivity files = category(AppDriver.home(), "簡報資料");
        RecyclerView list = files.findViewById(R.id.recycler);
        // The list must be loaded before its items can be tapped.
        AppDriver.await("the files", () -> list.getAdapter() != null);
        // The first click on the select action enters selection mode, so the two taps mark items
        // instead of downloading them; the second click submits the selection.
        shadowOf(files).clickMenuItem(R.id.action_select);
        AppDriver.clickItem(list, "開幕演講簡報");
        AppDriver.clickItem(list, "議程手冊");
        shadowOf(files).clickMenuItem(R.id.action_select);
        // Both files arrive in a single request, so only request 1 is completed.
        completeDownload(1);
        File folder = files.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Done only once the second file exists and the zip is gone; checking just one of them
        // could pass while unpacking is still running.
        AppDriver.await("the unpacked files", () -> new File(folder, "program.pdf").exists() && !new File(folder, "download.zip").exists());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/homecontent/opening.pdf")),
                Files.readAllBytes(new File(folder, "opening.pdf").toPath()));
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyViewAndAFileNoAppOpensIsToldOf() throws Exception {
        MainActivity home = AppDriver.home();
        DownloadFileActivity empty = category(home, "影音資料");
        AppDriver.await("the empty view", () -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The empty category is paused and stopped before the next one opens from the same home.
        leave(empty);

        DownloadFileActivity files = category(home, "展場文件");
        AppDriver.clickItem(files.findViewById(R.id.recycler), "展場平面圖");
        completeDownload(1);
        // No viewer is installed in this test, so the floor plan's view intent has no taker and
        // the app shows the no-client-app message.
        assertEquals(files.getString(R.string.exception_no_client_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(files).getNextStartedActivity() != null);
    }

    /** From the home tile, the file list of the category (the screens before it left behind). */
    private static DownloadFileActivity category(MainActivity home, String name) {
        DownloadFileActivity categories = AppDriver.tile(home, "檔案下載");
        AppDriver.clickItem(categories.findViewById(R.id.recycler), name);
        DownloadFileActivity files = AppDriver.next(categories);
        // The category list is paused and stopped, as when the file list covers it.
        leave(categories);
        return files;
    }

    /**
     * Runs only onPause and onStop; the activity is not destroyed.
     */
    private static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
    }

    /**
     * Robolectric's shadow of the application's download service, which records each enqueued
     * request.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** As the download service: fetches the nth request to its destination, then says it is done. */
    private static void completeDownload(int n) throws Exception {
        AppDriver.await("download " + n, () -> downloads().getRequestCount() >= n);
        // The shadow numbers requests from zero in enqueue order, so the nth request has id n - 1;
        // for n = 1 the id is 0.
        long id = n - 1;
        DownloadManager.Request request = downloads().getRequest(id);
        File destination = new File(shadowOf(request).getDestination().getPath());
        // The destination folder may not exist yet.
        destination.getParentFile().mkdirs();
        // The requested address is read as the real service would fetch it, replacing any earlier
        // file at the destination.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setTitle(destination.getName());
        // Marked successful so the app finds a finished download when it looks the id up.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id so the app can match it to the request it enqueued.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Lets the main looper run the app's receiver and whatever it starts.
        AppDriver.idle();
    }

    private static void installViewer(String type) throws Exception {
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        // The activity must be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
