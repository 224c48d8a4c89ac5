/*
 * Checks the callback request screen. A valid number sent from the field must produce an
 * AlertDialog whose title is the ask_call_opened string and whose message starts with the callback
 * wording and the number. An empty number must be stopped on the field with the wrong-number error
 * and no dialog. A number that is not digits is let through, and the refusal comes back as a
 * toast.
 */
package com.cyvato.digitalnow.call;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallActivityTest {
    @Test
    public void numberLeftIsCalledBackByTheServiceLine() {
        ServiceCallActivity call = AppDriver.tile(AppDriver.home(), "客服回撥");
        ((EditText) call.findViewById(R.id.numberEditText)).setText("0912000333");
        AppDriver.click(call, call.getString(R.string.to_call));

        // The answer dialog is polled for rather than read at once after the click.
        AppDriver.await("the answer", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.ask_call_opened),
                ((TextView) answer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) answer.findViewById(android.R.id.message)).getText().toString()
                .startsWith("客服專線將回撥 0912000333"));
    }

    @Test
    public void emptyNumberIsRefusedAndAWrongOneIsToldByTheServer() {
        ServiceCallActivity call = AppDriver.tile(AppDriver.home(), "客服回撥");
        EditText number = call.findViewById(R.id.numberEditText);
        AppDriver.click(call, call.getString(R.string.to_call));
        assertEquals(call.getString(R.string.error_message_wrong_cell_number), String.valueOf(number.getError()));
        // No dialog was created in this test, so the latest dialog must still be null after the
        // empty submit.
        assertNull(ShadowDialog.getLatestDialog());

        number.setText("客服");
        AppDriver.click(call, call.getString(R.string.to_call));
        // The letters "客服" pass the empty check, and the "電話號碼格式錯誤" toast is the answer that comes
        // back for them.
        AppDriver.awaitToast("電話號碼格式錯誤");
    }
}
