/*
 * Reaches ZoomIVActivity through the information tile, its floor plan entry and the third-floor
 * plan. The test waits until the progress view is gone and ZoomIV has switched to the MATRIX scale
 * type, then reads the horizontal scale from the image matrix. The fitted scale must make the
 * drawable's intrinsic width match the view's width to within one pixel. A synthetic double tap
 * must double that scale and a second double tap must restore it, and the back button must finish
 * the activity.
 */
package com.cyvato.digitalnow;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvato.digitalnow.widget.ZoomIV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a picture (here a floor plan of the event information) zoomed in ZoomIVActivity. */
@RunWith(RobolectricTestRunner.class)
public class ZoomIVActivityTest {

    @Test
    public void thePictureFitsTheScreenADoubleTapZoomsInAndBackAndTheButtonLeaves() {
        InformationActivity info = AppDriver.tile(AppDriver.home(), "展會資訊");
        AppDriver.click(info, info.getString(R.string.info_plan));
        FloorPlanActivity plans = AppDriver.next(info);
        AppDriver.clickItem(plans.findViewById(R.id.recycler), "三樓平面圖");
        ZoomIVActivity zoom = AppDriver.next(plans);
        ZoomIV picture = zoom.findViewById(R.id.zoom_map);
        AppDriver.await("the picture", () -> zoom.findViewById(R.id.map_pg).getVisibility() == View.GONE);
        AppDriver.await("the picture fitted", () -> picture.getScaleType() == ImageView.ScaleType.MATRIX);
        float fit = scale(picture);
        // Example: a drawable 1000 px wide in a view 500 px wide fits at 0.5, and 1000 * 0.5 = 500
        // matches the view width within the 1f tolerance.
        assertEquals(picture.getWidth(), picture.getDrawable().getIntrinsicWidth() * fit, 1f);

        doubleTap(picture);
        // The zoom must be exactly twice the fit scale, with only float rounding allowed by the
        // 0.001 tolerance.
        assertEquals(2 * fit, scale(picture), 0.001f);
        doubleTap(picture);
        assertEquals(fit, scale(picture), 0.001f);

        zoom.findViewById(R.id.iv_map_back).performClick();
        assertTrue(zoom.isFinishing());
    }

    private static float scale(ZoomIV picture) {
        // getValues copies the nine matrix entries in row-major order, and only the MSCALE_X
        // entry, the horizontal scale, is compared.
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static void doubleTap(View view) {
        // The taps land at the view's centre, so the zoom centres on the middle of the picture.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // Two down/up pairs start 100 ms apart, and each up comes 50 ms after its down, so the
        // pair falls within the usual double-tap window.
        for (long at : new long[] {start, start + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idles after dispatching the taps, before the caller reads the matrix.
        AppDriver.idle();
    }
}
