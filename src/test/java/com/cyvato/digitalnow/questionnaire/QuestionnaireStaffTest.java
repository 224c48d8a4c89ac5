/*
 * Checks the staff side of prize redemption. A guest first answers the feedback questionnaire to
 * obtain a prize URL, and the value after its code parameter is what gets scanned later. The staff
 * screen must refuse an empty licence code and then a wrong one before a right one opens its list.
 * The camera permission is granted before a row opens the scanner. Scanning the same code twice
 * shows that a prize is handed out only once, with the result colour changing from green to red.
 */
package com.cyvato.digitalnow.questionnaire;

import android.Manifest;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireStaffTest {
    @Test
    public void staffCodeOpensTheScannerWhichHandsAPrizeOutOnce() throws Exception {
        MainActivity home = AppDriver.home();
        String prize = QuestionnaireTest.answerFeedback(home, "guest-" + UUID.randomUUID() + "@mail.example").getStringExtra("url");
        // Adding five skips the five characters of "code=", so a URL ending in "?code=ABC" gives
        // "ABC"; everything after the first match is kept.
        String prizeCode = prize.substring(prize.indexOf("code=") + 5);

        QuestionnaireStaffActivity staff = AppDriver.tile(home, "兌獎掃描");
        EditText code = staff.findViewById(R.id.code);
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        // An empty field sets the EditText's error instead of contacting anything, while a
        // non-empty wrong code leads to a toast.
        assertEquals(staff.getString(R.string.required), code.getError().toString());
        code.setText("NOT-A-CODE");
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        AppDriver.awaitToast(staff.getString(R.string.license_wrong));

        code.setText("GIFT2024");
        AppDriver.click(staff, staff.getString(R.string.license_code_verify));
        // The permission is granted before the row is tapped, so the scanner opens with camera
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.clickRow(staff, "展後回饋 獎品兌換");
        QuestionnaireScanActivity scanner = AppDriver.next(staff);

        TextView result = scanner.findViewById(R.id.tvResult);
        // The bitmap is a 200 by 200 QR image of the prize code, and the last argument is the
        // result text that the scan is expected to reach.
        AppDriver.scan(scanner, new BarcodeEncoder().encodeBitmap(prizeCode, BarcodeFormat.QR_CODE, 200, 200), "兌換成功：限量紀念徽章");
        assertEquals(Color.parseColor("#00CC33"), result.getCurrentTextColor());

        // The same image scanned again must give the already-redeemed text, and the colour checked
        // after it turns red.
        AppDriver.scan(scanner, new BarcodeEncoder().encodeBitmap(prizeCode, BarcodeFormat.QR_CODE, 200, 200), "此兌換碼已兌換過");
        assertEquals(Color.parseColor("#993333"), result.getCurrentTextColor());
    }
}
