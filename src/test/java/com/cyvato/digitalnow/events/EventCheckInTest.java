/*
 * Runs one end-to-end check-in. The member's QR bitmap is taken from QRCodeActivity. The staff
 * screen is then unlocked by a licence code: empty gives the required error, a wrong code gives a
 * toast, and CHECKIN01 passes. An event is picked with CAMERA granted, and the bitmap is scanned
 * in ScanActivity, which must report success in #00CC33 text. A QR code encoding any other string
 * must report failure in #993333 text.
 */
package com.cyvato.digitalnow.events;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.R;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventCheckInTest {
    @Test
    public void staffScannerChecksInTheAttendeeByTheQrCodeOfTheirApp() throws Exception {
        EventDetailActivity events = AppDriver.tile(AppDriver.home("alice", "alice123"), "活動報名");
        shadowOf(events).clickMenuItem(R.id.action_show_my_qrcode);
        QRCodeActivity mine = AppDriver.next(events);
        ImageView image = mine.findViewById(R.id.qrcode);
        AppDriver.await("my QR code", () -> image.getDrawable() != null);
        // The member's own bitmap is kept so that the later scan uses exactly the image the app
        // drew.
        Bitmap myCode = ((BitmapDrawable) image.getDrawable()).getBitmap();

        shadowOf(events).clickMenuItem(R.id.action_qrcode_scanner);
        EventStaffActivity staff = AppDriver.next(events);
        EditText code = staff.findViewById(R.id.code);
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        // An empty code is stopped on the field with the required error before anything is
        // verified.
        assertEquals(staff.getString(R.string.required), code.getError().toString());
        code.setText("NOT-A-CODE");
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        AppDriver.awaitToast(staff.getString(R.string.license_wrong));
        code.setText("CHECKIN01");
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        // CAMERA is granted before the event row is tapped, because that tap leads on to the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.clickRow(staff, "智慧城市論壇");
        assertEquals(View.GONE, staff.findViewById(R.id.pg).getVisibility());
        ScanActivity scanner = AppDriver.next(staff);

        TextView result = scanner.findViewById(R.id.tvResult);
        // The scan helper is given the bitmap and the success text the result view is expected to
        // show.
        AppDriver.scan(scanner, myCode, scanner.getString(R.string.checkin_successful));
        assertEquals(Color.parseColor("#00CC33"), result.getCurrentTextColor());

        // A 200 by 200 QR code of a string that is not a member's token must produce the failure
        // text.
        AppDriver.scan(scanner, new BarcodeEncoder().encodeBitmap("not-a-token", BarcodeFormat.QR_CODE, 200, 200), scanner.getString(R.string.checkin_failure));
        assertEquals(Color.parseColor("#993333"), result.getCurrentTextColor());
    }
}
