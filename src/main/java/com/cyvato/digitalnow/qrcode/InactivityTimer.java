package com.cyvato.digitalnow.qrcode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes a scanner screen left without a scan for five minutes, so the camera is not kept on.
 * Starts counting when made; onActivity() starts again; shutdown() stops it for good.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MINUTES = 5;

    private final Activity activity;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        if (!timer.isShutdown()) {
            inactivityFuture = timer.schedule(() -> activity.runOnUiThread(activity::finish),
                    INACTIVITY_DELAY_MINUTES, TimeUnit.MINUTES);
        }
    }

    public void shutdown() {
        cancel();
        timer.shutdown();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
}
