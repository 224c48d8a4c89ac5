package com.cyvato.digitalnow.qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.events.ScanActivity;

import java.util.Vector;

/**
 * Runs the scan of events/ScanActivity: starts the preview, keeps sending frames to the decode
 * thread and asking for auto focus until a frame decodes, then hands the Result to the screen.
 * Built once the camera is open; quitSynchronously() before the camera is closed.
 */
public class CaptureActivityHandler extends Handler {

    /** What the handler calls back on its screen. */
    interface DecodeCallback {
        void handleDecode(Result result, Bitmap barcode);
    }

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final DecodeCallback callback;
    private final Runnable drawViewfinder;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this(activity::handleDecode, activity::drawViewfinder, decodeFormats, characterSet);
    }

    CaptureActivityHandler(DecodeCallback callback, Runnable drawViewfinder,
                           Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.drawViewfinder = drawViewfinder;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus is asked again and again while the preview is decoding.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            callback.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // Nothing in that frame: decode the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** Stops the preview and waits for the decode thread to end. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            drawViewfinder.run();
        }
    }
}
