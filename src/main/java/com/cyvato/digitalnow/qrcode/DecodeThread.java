/*
 * CaptureActivityHandler builds and starts this thread; its zxing hints are set once in the
 * constructor, and run() then makes a Looper and handler on the new thread. Callers on other
 * threads reach that handler through getHandler(), which blocks until run() has made it, so a
 * frame requested right after start() has somewhere to go. All frames are decoded by one shared
 * MultiFormatReader that is reset after every attempt.
 */
package com.cyvato.digitalnow.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cyvato.digitalnow.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames off the main thread. Each R.id.decode message holds one frame; the
 * outcome goes back to the capture handler as decode_succeeded (the Result) or decode_failed.
 * R.id.quit ends the thread.
 */
final class DecodeThread extends Thread {
    private final Handler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Counted down once in run(), only after handler is set, so waiters never see it unset.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    /** Without formats, QR codes are read; without a character set, zxing guesses it. */
    DecodeThread(Handler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.captureHandler = captureHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // If the wait is interrupted, this can return null before run() has set handler.
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), message -> {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                // Ends loop(), so run() returns and the join in quitSynchronously can finish;
                // messages still queued are not handled.
                Looper.myLooper().quit();
            }
            return true;
        });
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        // The whole frame is the luminance source, from offset 0,0, uncropped and not mirrored; in
        // NV21 the first width times height bytes are luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset in finally so the reader starts clean on the next frame, whether this one
            // decoded, failed or threw.
            reader.reset();
        }

        // Each frame gets exactly one reply; on failure that reply is what makes the capture
        // handler request the next frame.
        if (result != null) {
            Message.obtain(captureHandler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
