/*
 * Drives the event information screen from the home tile and checks what each of its rows does:
 * the header texts, a traffic dialog, a map row that ends in a toast, and the floor plan list that
 * opens one plan in the zoom screen. A second test reaches the same screen from a conference,
 * where the traffic row starts an in-app browser page instead of showing a dialog. Each test waits
 * for text through AppDriver before it reads other views, so the screen holds its loaded data when
 * the assertions run.
 */
package com.cyvato.digitalnow;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.widget.ZoomIV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the event's information, its traffic and map rows, the floor plans and a plan zoomed. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @Test
    public void theEventInformationShowsAndAPlanOpensZoomed() {
        InformationActivity info = AppDriver.tile(AppDriver.home(), "展會資訊");
        AppDriver.awaitText(info, "2030 數位創新論壇");
        List<String> texts = AppDriver.texts(info.getWindow().getDecorView());
        // containsAll ignores order and extra texts, and the list's toString is the failure
        // message, so a failure prints every text found on the screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("Digital Innovation Forum 2030", "2030.11.05~2030.11.06", "台北國際會議中心")));

        AppDriver.click(info, info.getString(R.string.info_traffic));
        // The latest dialog is the one the traffic click showed, and its text is read from the
        // platform message view.
        Dialog traffic = ShadowDialog.getLatestDialog();
        assertEquals("捷運淡水信義線台北101/世貿站 2 號出口，步行約 5 分鐘。",
                ((TextView) traffic.findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed so the following clicks reach the information screen rather than
        // the dialog.
        traffic.dismiss();

        AppDriver.click(info, info.getString(R.string.info_google_map));
        // Under Robolectric no map app is installed, so the not-installed toast is the expected
        // outcome of the map row.
        assertEquals(info.getString(R.string.google_map_not_installed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppDriver.click(info, info.getString(R.string.info_plan));
        FloorPlanActivity plans = AppDriver.next(info);
        RecyclerView list = plans.findViewById(R.id.recycler);
        AppDriver.clickItem(list, "三樓平面圖");
        // The count is checked after the click and shows the plan list holds two plans.
        assertEquals(2, list.getAdapter().getItemCount());
        ZoomIVActivity zoom = AppDriver.next(plans);
        assertEquals("https://demo.example/cms-user/files/conference/plan-3f.png", zoom.getIntent().getStringExtra("url"));
        // The progress bar turning GONE marks the end of the image load, and only then is the zoom
        // view's drawable read.
        AppDriver.await("the plan", () -> zoom.findViewById(R.id.map_pg).getVisibility() == View.GONE);
        assertEquals(320, ((ZoomIV) zoom.findViewById(R.id.zoom_map)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aConferenceShowsItsOwnInformationAndTrafficPage() {
        ConferenceMainActivity main = ConferenceTest.openConference();
        AppDriver.clickItem(main.findViewById(R.id.recycler), "大會資訊");
        InformationActivity info = AppDriver.next(main);
        AppDriver.awaitText(info, "台大醫院國際會議中心");
        AppDriver.click(info, info.getString(R.string.info_traffic));
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://demo.example/cms-user/files/pages/site.html", page.getStringExtra("url"));

        AppDriver.click(info, info.getString(R.string.info_plan));
        FloorPlanActivity plans = AppDriver.next(info);
        AppDriver.awaitText(plans, "會議中心平面圖");
    }
}
