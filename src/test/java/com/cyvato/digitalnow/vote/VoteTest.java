/*
 * Robolectric tests of voting, reached through the home screen's "投票" tile and the poll list. A
 * signed-in member must pick an option before the vote is accepted, confirm it in a dialog, and on
 * reopening find the choice marked and counted. A guest who tries to vote is sent to the login
 * screen instead. open clicks a poll by title and waits until its options are shown.
 */
package com.cyvato.digitalnow.vote;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    @Test
    public void memberPicksConfirmsAndSendsAVoteThatIsCounted() {
        PollingCenterActivity list = AppDriver.tile(AppDriver.home("alice", "alice123"), "投票");
        VoteActivity vote = open(list, "最佳人氣展位");
        // Pressing vote twice with nothing chosen must produce the "choose at least one" toast
        // rather than a confirmation.
        vote.findViewById(R.id.vote_button).performClick();
        vote.findViewById(R.id.vote_button).performClick();
        AppDriver.awaitToast(vote.getString(R.string.vote_at_least_one));

        AppDriver.click(vote, "B07 綠能未來館");
        vote.findViewById(R.id.vote_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.awaitText(vote, vote.getString(R.string.vote_voted));

        // Opened again, the vote shows the choice kept and counted by the server.
        VoteActivity again = open(list, "最佳人氣展位");
        AppDriver.awaitText(again, vote.getString(R.string.vote_voted));
        RecyclerView options = again.findViewById(R.id.recycler);
        // The second row must show the chosen option together with a count and the checked label,
        // all read back from the server.
        assertTrue(AppDriver.texts(options.getChildAt(1)).containsAll(
                java.util.Arrays.asList("B07 綠能未來館", "9 票", vote.getString(R.string.polling_checked))));
    }

    @Test
    public void guestIsSentToTheLoginScreenToVote() {
        VoteActivity vote = open(AppDriver.tile(AppDriver.home(), "投票"), "明年展覽主題");
        AppDriver.awaitText(vote, "永續城市");
        vote.findViewById(R.id.vote_button).performClick();
        // A guest's vote press starts the login activity directly, without a dialog.
        Intent login = shadowOf(vote).getNextStartedActivity();
        assertEquals(CyvaToLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The vote with the title, from the list, once its options are there. */
    private static VoteActivity open(PollingCenterActivity list, String title) {
        AppDriver.clickItem(list.findViewById(R.id.recycler), title);
        VoteActivity vote = AppDriver.next(list);
        // The options load asynchronously, so open waits until the RadioGroup has at least one
        // child.
        AppDriver.await("the options", () -> ((RadioGroup) vote.findViewById(R.id.question_set)).getChildCount() > 0);
        return vote;
    }
}
