/*
 * Keeps a row of playback controls in step with a MediaPlayerControl. That player must be given
 * through setMediaPlayer before any button is used, since the listeners call it directly. Each
 * show refreshes the controls and restarts two main-thread tasks: a tick that redraws progress
 * about once per second of playback, and a delayed hide. The dragging flag, set while the seek bar
 * is held, stops the tick and makes setProgress leave the bar and the times alone.
 */
package com.cyvato.digitalnow.uchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.Locale;

/**
 * The standard playback controls (play and pause, rewind, fast forward, progress and times) of
 * layout_media_controller, laid out inside the player screen rather than in a popup window. Shown
 * for three seconds after each use; show(0) keeps them up.
 */
public class MediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int REWIND_MS = 5000;
    private static final int FAST_FORWARD_MS = 15000;

    private android.widget.MediaController.MediaPlayerControl player;
    private final ImageButton pauseButton;
    private final ImageButton rewButton;
    private final ImageButton ffwdButton;
    private final SeekBar progress;
    private final TextView endTime;
    private final TextView currentTime;
    private boolean dragging;

    private final Runnable fadeOut = this::hide;
    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (!dragging && isShowing() && player.isPlaying()) {
                // Waits until the next whole second of playback: at 2,350 ms the delay is 650 ms.
                // The tick stops when playback is paused, the controls are hidden or the bar is
                // being dragged, and show restarts it.
                postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_media_controller, this, true);
        pauseButton = findViewById(R.id.pause);
        rewButton = findViewById(R.id.rew);
        ffwdButton = findViewById(R.id.ffwd);
        progress = findViewById(R.id.mediacontroller_progress);
        endTime = findViewById(R.id.time);
        currentTime = findViewById(R.id.time_current);

        pauseButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // Showing again flips the icon, restarts the tick after a start and gives a fresh
            // three-second timeout.
            show();
        });
        rewButton.setOnClickListener(v -> {
            // Clamped at zero: from 3,000 ms a rewind seeks to 0, not to -2,000.
            player.seekTo(Math.max(player.getCurrentPosition() - REWIND_MS, 0));
            show();
        });
        ffwdButton.setOnClickListener(v -> {
            player.seekTo(Math.min(player.getCurrentPosition() + FAST_FORWARD_MS, player.getDuration()));
            show();
        });
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // A zero timeout keeps the controls up for the whole drag, and removing the tick
                // stops it from resetting the bar under the finger.
                show(0);
                dragging = true;
                removeCallbacks(showProgress);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    // The bar runs from 0 to 1000, so a value of 250 on a 600,000 ms video seeks
                    // to 150,000 ms. The product is taken as a long because any duration over
                    // 2,147,483 ms (about 35.8 minutes), multiplied by 1000, overflows an int.
                    long position = (long) player.getDuration() * value / 1000L;
                    player.seekTo((int) position);
                    currentTime.setText(stringForTime((int) position));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // dragging is cleared first so that setProgress, called from show, redraws from
                // the player again.
                show();
            }
        });
    }

    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        this.player = player;
        updateControls();
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls with the player's state, hiding them after timeout ms (0: never).
     */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        updateControls();
        // Removing before posting leaves only one tick chain, and the hide timer counts from this
        // call however often show runs.
        removeCallbacks(showProgress);
        post(showProgress);
        removeCallbacks(fadeOut);
        if (timeout != 0) {
            postDelayed(fadeOut, timeout);
        }
    }

    public void hide() {
        removeCallbacks(fadeOut);
        removeCallbacks(showProgress);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void updateControls() {
        if (player == null) return;
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        pauseButton.setContentDescription(player.isPlaying() ? "暫停" : "播放");
        rewButton.setEnabled(player.canSeekBackward());
        ffwdButton.setEnabled(player.canSeekForward());
        // Seeking with the bar follows canSeekForward, so the bar is disabled while the duration
        // is unknown.
        progress.setEnabled(player.canSeekForward());
        setProgress();
    }

    private int setProgress() {
        if (player == null || dragging) return 0;
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Scales the position to the bar's 0–1000 range: 90,000 of 600,000 ms gives 150, and a
        // duration of 0 or less leaves the bar at 0. The buffer percentage times 10 fits the same
        // range, so 40 % gives 400.
        progress.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(position));
        return position;
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour; "--:--" when the length is unknown (a live stream).
     */
    private static String stringForTime(int ms) {
        if (ms < 0) return "--:--";
        int seconds = ms / 1000 % 60;
        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05";
        // 65,000 ms gives "01:05".
        int minutes = ms / 60000 % 60;
        int hours = ms / 3600000;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fadeOut);
        removeCallbacks(showProgress);
        super.onDetachedFromWindow();
    }
}
