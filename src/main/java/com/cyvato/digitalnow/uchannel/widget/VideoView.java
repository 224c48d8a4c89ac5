/*
 * Holds at most one MediaPlayer at a time. Each setVideoPath releases the previous player and
 * creates a new one, which draws on the surface whenever the surface exists. The prepared flag
 * gates every call into the player, because MediaPlayer allows them only after preparation; until
 * then the duration reads -1 and the position 0, which the controller shows as unknown.
 * startWhenPrepared keeps a start request through preparation, and pause, completion, error and
 * release each clear it.
 */
package com.cyvato.digitalnow.uchannel.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Plays one video or live stream through android.media.MediaPlayer on this surface, for the
 * player screen. The player is prepared as soon as a path is set and shows on the surface once
 * the surface exists; start() before the player is prepared starts it when it is. The view keeps
 * the video's aspect ratio inside the size it is given, and a touch shows or hides the controls.
 */
public class VideoView extends SurfaceView implements android.widget.MediaController.MediaPlayerControl, SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private MediaController controller;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int bufferPercentage;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // The caller's listener runs before the deferred start, and the controls are shown
            // last so they pick up the playing state.
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            if (startWhenPrepared) mp.start();
            if (controller != null) controller.show();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            // Requesting layout makes onMeasure apply the new aspect ratio.
            requestLayout();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        mediaPlayer.setOnCompletionListener(mp -> {
            startWhenPrepared = false;
            // show(0) keeps the controls up with no timeout once playback ends.
            if (controller != null) controller.show(0);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            startWhenPrepared = false;
            Toast.makeText(getContext(), "無法播放此影片", Toast.LENGTH_SHORT).show();
            if (controller != null) controller.show(0);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            // If the surface does not exist yet, surfaceCreated sets the display later instead.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(getHolder());
            }
            // Preparation runs in the background, and the prepared listener above finishes the
            // setup.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(getContext(), "無法播放此影片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the player; the view plays nothing until a path is set again.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
        bufferPercentage = 0;
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        // Before preparation only the request is kept, and the prepared listener starts playback.
        if (prepared) mediaPlayer.start();
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    /**
     * A live stream has no duration and cannot seek.
     */
    @Override
    public boolean canSeekBackward() {
        // Seeking needs a positive duration, which also implies the player is prepared, because
        // getDuration gives -1 before that.
        return getDuration() > 0;
    }

    @Override
    public boolean canSeekForward() {
        return getDuration() > 0;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is kept but draws nowhere until surfaceCreated hands it the next surface.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the parent's size under AT_MOST or EXACTLY, and the video's own
        // size when the spec is unspecified.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the two aspect ratios without division. A 1280x720 video
            // in a 1080x1920 view gives 2,457,600 > 777,600, so the video is too wide and the
            // height becomes 1080*720/1280 = 607; otherwise the width shrinks to fit the height.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture toggles the controls, and returning true keeps the
        // rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
            performClick();
        }
        return true;
    }
}
