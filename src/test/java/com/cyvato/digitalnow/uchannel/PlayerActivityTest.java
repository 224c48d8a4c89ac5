/*
 * Robolectric tests that open a clip from the home screen's channel tab and check the player and
 * its comments. The @Before method registers shadow media for three addresses: a 275-second clip,
 * a live stream with duration -1, and a 60-second stream that raises an I/O error after one second
 * of playback. play opens a clip, comments switches to the comments tab, write posts a comment
 * through ReplyInputTextActivity, and listed collects every row's text. The tests cover the
 * playback controls, seeking and failures on live streams, comments kept per clip, and a guest
 * being sent to the login screen.
 */
package com.cyvato.digitalnow.uchannel;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.AppDriver;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.MainActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.uchannel.adapter.ChannelRootAdapter;
import com.cyvato.digitalnow.uchannel.adapter.ReplyAdapter;
import com.cyvato.digitalnow.uchannel.adapter.VideoRootAdapter;
import com.cyvato.digitalnow.uchannel.widget.VideoView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * The media in media() are registered under full addresses that start with this prefix.
     */
    private static final String HOST = "https://demo.example/cms-user/";

    @Before
    public void media() {
        // The MediaInfo arguments are the duration in milliseconds and the preparation delay, so
        // this clip is ready at once and getDuration reports 275000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "files/uchannel/opening.mp4"), new ShadowMediaPlayer.MediaInfo(275000, 0));
        // A duration of -1 marks the live stream; liveStreamCannotSeek... asserts this value and
        // the disabled seek buttons that go with it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "live/main-stage.m3u8"), new ShadowMediaPlayer.MediaInfo(-1, 0));
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // The error is raised once playback reaches 1000 ms, which is why the live test advances
        // the main looper by exactly one second.
        broken.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "live/room2.m3u8"), broken);
    }

    /** From the home's channel tab: the clip of the category (page 0 videos, 1 live) playing. */
    private static PlayerActivity play(MainActivity home, int page, String category, String clip) {
        // Page 0 of the channel tab lists videos and page 1 lists live streams, so the helper
        // expects a different root adapter on each page.
        RecyclerView categories = ChannelsTest.channelPage(home, page, page == 0 ? VideoRootAdapter.class : ChannelRootAdapter.class);
        // The clip is clicked inside the category row's own nested recycler, not in the outer list
        // of categories.
        AppDriver.clickItem(ChannelsTest.category(categories, category).findViewById(R.id.recycler), clip);
        return AppDriver.next(home);
    }

    /** The comments page turned to, once its list has come. */
    private static RecyclerView comments(PlayerActivity player) {
        ((TabLayout) player.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView list = AppDriver.pageList(player, 1);
        // The comments load asynchronously, so the helper waits until the ReplyAdapter is attached
        // and has at least one row.
        AppDriver.await("the comments", () -> list.getAdapter() instanceof ReplyAdapter && list.getChildCount() > 0);
        // Scrolling back to the top makes child 0 the first row, which write clicks to open the
        // input screen.
        list.scrollToPosition(0);
        AppDriver.idle();
        return list;
    }

    private static void write(PlayerActivity player, String text) {
        RecyclerView list = comments(player);
        // Clicking the first row of the comments opens ReplyInputTextActivity, which the next line
        // picks up.
        list.getChildAt(0).performClick();
        ReplyInputTextActivity input = AppDriver.next(player);
        ((EditText) input.findViewById(R.id.input)).setText(text);
        input.findViewById(R.id.send_btn).performClick();
        // The input activity's result is handed back to the player, and only then is the new
        // comment expected in the list.
        AppDriver.returnResult(input, player);
        // The new comment is expected as the second child, just below the row that opens the
        // input.
        assertEquals(text, ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
    }

    /** The texts of every row of the comments, scrolled through. */
    private static List<String> listed(PlayerActivity player) {
        RecyclerView list = comments(player);
        List<String> texts = new ArrayList<>();
        // Each position is scrolled to and the looper idled before reading it, because
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppDriver.idle();
            texts.addAll(AppDriver.texts(list.findViewHolderForAdapterPosition(position).itemView));
        }
        return texts;
    }

    @Test
    public void videoPlaysAndPausesThroughTheControls() {
        PlayerActivity player = play(AppDriver.home(), 0, "大會精華", "開幕典禮");
        VideoView video = player.findViewById(R.id.player);
        AppDriver.await("playing", video::isPlaying);
        assertFalse(player.findViewById(R.id.thumb).isShown());
        assertEquals(275000, video.getDuration());

        ImageButton pause = player.findViewById(R.id.pause);
        // After pausing, the same button's content description changes to the play label, so one
        // button toggles both ways.
        pause.performClick();
        assertFalse(video.isPlaying());
        assertEquals("播放", pause.getContentDescription());
        pause.performClick();
        assertTrue(video.isPlaying());

        player.findViewById(R.id.ffwd).performClick();
        AppDriver.idle();
        // A single fast-forward press must move playback forward by at least 15 seconds from near
        // the start.
        assertTrue(video.getCurrentPosition() >= 15000);
    }

    @Test
    public void liveStreamCannotSeekAndAStreamThatFailsIsToldSo() {
        MainActivity home = AppDriver.home();
        PlayerActivity live = play(home, 1, "會場直播", "主舞台");
        // The player reports -1, the value registered for the live address, and the seek buttons
        // and time label follow from it.
        assertEquals(-1, ((VideoView) live.findViewById(R.id.player)).getDuration());
        assertFalse(live.findViewById(R.id.ffwd).isEnabled());
        assertFalse(live.findViewById(R.id.rew).isEnabled());
        assertEquals("--:--", ((TextView) live.findViewById(R.id.time)).getText().toString());

        PlayerActivity other = play(home, 1, "會場直播", "第二會議室");
        // Advancing one second reaches the error scheduled at 1000 ms on room2, and the toast is
        // then expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.awaitToast("無法播放此影片");
        assertFalse(((VideoView) other.findViewById(R.id.player)).isPlaying());
    }

    @Test
    public void signedInUserWritesCommentsThatTheServerListsBack() {
        MainActivity home = AppDriver.home("alice", "alice123");
        // The nanoTime suffix keeps each run's comment unique, so comments left by earlier runs
        // cannot satisfy the assertions.
        String videoComment = "影片留言 " + System.nanoTime();
        String liveComment = "直播留言 " + System.nanoTime();

        PlayerActivity player = play(home, 0, "大會精華", "開幕典禮");
        assertTrue(listed(player).contains("歡迎大家收看"));
        write(player, videoComment);
        write(play(home, 1, "會場直播", "主舞台"), liveComment);

        List<String> video = listed(play(home, 0, "大會精華", "開幕典禮"));
        // In the collected texts, the author's name is expected two entries before the comment
        // text.
        assertEquals("Alice", video.get(video.indexOf(videoComment) - 2));
        // Comments are kept per clip: the comment written on the live stream must not appear on
        // the video.
        assertFalse(video.contains(liveComment));
        List<String> live = listed(play(home, 1, "會場直播", "主舞台"));
        assertTrue(live.contains(liveComment));
        assertTrue(live.contains("直播即將開始"));
    }

    @Test
    public void guestWritingACommentIsSentToTheLogin() {
        PlayerActivity player = play(AppDriver.home(), 1, "會場直播", "主舞台");
        assertTrue(listed(player).contains("直播即將開始"));
        comments(player).getChildAt(0).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.signup_not_login),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Confirming the dialog must start the login activity, and the following assertNull checks
        // that nothing else was started.
        assertEquals(CyvaToLoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
