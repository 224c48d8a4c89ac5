/*
 * Walks guests and members through questionnaires under Robolectric. The long test answers one
 * question of each kind in order with the forward button, goes back once to see a typed answer
 * kept, then submits with a guest e-mail and expects the prize page in the in-app browser. After
 * the list is paused and resumed so that it reloads, picking the same questionnaire opens that
 * prize page directly. answerFeedback and sendFeedback fill the one-question feedback
 * questionnaire from its home tile, and the staff test uses them too; answerEmailDialog types into
 * the newest dialog, so it must run right after the step that shows it.
 */
package com.cyvato.digitalnow.questionnaire;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    @Test
    public void guestAnswersFiveKindsOfQuestionsAndGetsThePrizePageFromTheListAfterwards() {
        MainActivity home = AppDriver.home();
        QuestionnaireListActivity list = AppDriver.tile(home, "問卷");
        AppDriver.clickItem(list.findViewById(R.id.recycler), "展覽滿意度調查");
        QuestionnaireActivity q = AppDriver.next(list);
        AppDriver.awaitText(q, "您從哪裡得知本次展覽？");
        // The questionnaire's description comes as a dialog, which is read and dismissed before
        // any answer so that later dialog lookups find the e-mail dialog.
        TextView description = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(description.getText().toString().contains("環保購物袋"));
        ShadowDialog.getLatestDialog().dismiss();

        // 1 radio: required, refused while empty
        q.findViewById(R.id.forward).performClick();
        assertEquals(q.getString(R.string.question_required), ShadowToast.getTextOfLatestToast());
        AppDriver.click(q, "朋友介紹");
        q.findViewById(R.id.forward).performClick();
        // 2 drop-down
        AppDriver.awaitText(q, "您的年齡層");
        ((Spinner) q.findViewById(R.id.spinner)).setSelection(2);
        q.findViewById(R.id.forward).performClick();
        // 3 slider: required, answered by a tap three quarters along
        AppDriver.awaitText(q, "整體滿意度");
        // Toasts are reset so that the required message seen next belongs to the slider and not to
        // the earlier radio question.
        ShadowToast.reset();
        q.findViewById(R.id.forward).performClick();
        assertEquals(q.getString(R.string.question_required), ShadowToast.getTextOfLatestToast());
        // The tap lands a little past three quarters of the track, and the shown value must then
        // read 4.
        tap(q.findViewById(R.id.seekbar), 0.76f);
        assertEquals("4", ((TextView) q.findViewById(R.id.seek_progress)).getText().toString());
        q.findViewById(R.id.forward).performClick();
        // 4 text, then 5 check boxes; back restores the text
        ((EditText) AppDriver.awaitText(q, "其他建議").getRootView().findViewById(R.id.edittext)).setText("動線很順暢");
        q.findViewById(R.id.forward).performClick();
        AppDriver.awaitText(q, "綠色能源");
        // Going back from the check-box question must bring back the text typed on the previous
        // one.
        q.findViewById(R.id.back).performClick();
        assertEquals("動線很順暢", ((EditText) q.findViewById(R.id.edittext)).getText().toString());
        q.findViewById(R.id.forward).performClick();
        AppDriver.click(q, "綠色能源");
        AppDriver.click(q, "互動娛樂");

        // A guest gives an e-mail: one without "@" is asked again.
        q.findViewById(R.id.submit).performClick();
        // An address without "@" must bring the dialog back, because answerEmailDialog asserts
        // that the newest dialog is showing before each answer.
        answerEmailDialog("no-mail");
        String email = "guest-" + UUID.randomUUID() + "@mail.example";
        answerEmailDialog(email);
        // peek checks the queue without taking from it, and getNextStartedActivity then removes
        // the prize intent.
        AppDriver.await("the prize page", () -> shadowOf(q).peekNextStartedActivity() != null);
        Intent prize = shadowOf(q).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals("獎品兌換QR Code", prize.getStringExtra("title"));
        // Only a "qrcode@" part is required of the URL; the full value is kept to compare with the
        // link the list opens later.
        assertTrue(prize.getStringExtra("url").contains("qrcode@"));
        assertEquals(q.getString(R.string.submit_send_success), ShadowToast.getTextOfLatestToast());

        // Back on the list, which reloads as it resumes, the answered questionnaire opens its
        // prize page.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppDriver.await("the list reloaded", () -> !((SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
        AppDriver.clickItem(list.findViewById(R.id.recycler), "展覽滿意度調查");
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(prize.getStringExtra("url"), again.getStringExtra("url"));
    }

    @Test
    public void aGuestAnswersOncePerEmail() {
        MainActivity home = AppDriver.home();
        String email = "guest-" + UUID.randomUUID() + "@mail.example";
        // A fresh address succeeds and opens the prize page; the second send with the same address
        // must end in the failure toast.
        assertEquals(InAppBrowserActivity.class.getName(), answerFeedback(home, email).getComponent().getClassName());
        QuestionnaireActivity again = sendFeedback(home, email);
        AppDriver.awaitToast(home.getString(R.string.submit_send_failed));
        assertFalse("the answers stay for another try", again.isFinishing());
    }

    @Test
    public void aMemberWhoAnsweredIsSentStraightToThePrizePage() {
        MainActivity home = AppDriver.home("alice", "alice123");
        // A member passes null, so no e-mail dialog is answered, and reopening the tile must
        // finish at once and start the same prize URL.
        String url = answerFeedback(home, null).getStringExtra("url");
        QuestionnaireActivity again = AppDriver.tile(home, "問卷：展後回饋");
        AppDriver.await("the prize page", again::isFinishing);
        assertEquals(url, shadowOf(again).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Answers the feedback questionnaire from its tile, a guest giving the e-mail; the screen that
     * the sending opened (the prize page), or null.
     */
    static Intent answerFeedback(MainActivity home, String email) {
        // The wait is on finishing, so a send that leaves the screen open never meets it; once
        // finished, the last started intent is returned.
        QuestionnaireActivity feedback = sendFeedback(home, email);
        AppDriver.await("the answers sent", feedback::isFinishing);
        return shadowOf(feedback).getNextStartedActivity();
    }

    private static QuestionnaireActivity sendFeedback(MainActivity home, String email) {
        QuestionnaireActivity feedback = AppDriver.tile(home, "問卷：展後回饋");
        ((EditText) AppDriver.awaitText(feedback, "請留下您對本次展覽的回饋").getRootView().findViewById(R.id.edittext)).setText("很棒");
        feedback.findViewById(R.id.submit).performClick();
        // Only guests get the e-mail dialog; members pass null.
        if (email != null) {
            answerEmailDialog(email);
        }
        return feedback;
    }

    private static void answerEmailDialog(String email) {
        // The newest dialog is cast to AlertDialog, so the caller must just have shown the e-mail
        // dialog; its field is the first child of the dialog's custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button is clicked, the idle step lets the following work run, such as
        // a dialog shown again or the send, before the caller continues.
        AppDriver.idle();
    }

    /** A finger's tap on the slider at the fraction of its track. */
    private static void tap(SeekBar bar, float fraction) {
        // x starts at the left padding and spans the track between both paddings; with a width of
        // 400 and paddings of 20, a fraction of 0.76 gives 20 + 360 × 0.76 = 293.6.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point at mid-height, 50 ms apart and with no meta state,
        // form one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        AppDriver.idle();
    }
}
