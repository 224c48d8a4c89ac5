package com.cyvato.digitalnow;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetHostActivityTest {
    @Test
    public void blankHostNameIsRefusedWithoutARequest() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof SetHostActivity);
        CONSTANT.HOST = "";

        activity.findViewById(R.id.hostEditText).requestFocus();
        ((android.widget.EditText) activity.findViewById(R.id.hostEditText)).setText("   ");
        AppDriver.awaitText(activity, activity.getString(R.string.ok)).performClick();

        assertEquals("尚未輸入主機名稱", ShadowToast.getTextOfLatestToast());
        assertEquals("", CONSTANT.HOST);
        assertEquals(View.GONE, activity.findViewById(R.id.theProgressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
