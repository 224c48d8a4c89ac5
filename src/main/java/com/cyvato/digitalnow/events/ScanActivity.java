/*
 * Scans QR codes with the camera and checks each scanned text in to an event session as a user ID.
 * The event code, serial and session come from the launching intent. doScan opens the camera at
 * once when a preview surface exists, and otherwise waits for surfaceCreated; initCamera then
 * creates a CaptureActivityHandler. handleDecode passes a non-empty result to checkIn, which shows
 * the reply in tvResult and calls reScan to start over. A red line blinks every 500 ms until the
 * activity stops.
 */
package com.cyvato.digitalnow.events;

import android.app.ProgressDialog;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityScanBinding;
import com.cyvato.digitalnow.qrcode.CameraManager;
import com.cyvato.digitalnow.qrcode.CaptureActivityHandler;
import com.cyvato.digitalnow.qrcode.InactivityTimer;
import com.cyvato.digitalnow.qrcode.ViewfinderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Vector;

public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {
    private InactivityTimer inactivityTimer;

    private String characterSet;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private CaptureActivityHandler handler;
    private String code;
    private String serial;

    private int session = 0;

    Runnable mRedLineRunnable;
    Handler mTheHandler;

    private ActivityScanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as getExtras() returning null when no extras were
        // passed, lands in the catch below and finishes the activity.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityScanBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            inactivityTimer = new InactivityTimer(this);

            String eventName = getIntent().getStringExtra("name");
            serial = getIntent().getStringExtra("serial");
            code = getIntent().getStringExtra("code");
            session = getIntent().getExtras().getInt("session");

            binding.toolbarLayout.toolbar.setTitle(eventName);
            setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

            binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
                finish();
            });

            // 初始化 CameraManager
            CameraManager.init(getApplicationContext());

            binding.btnReScan.setOnClickListener(view -> {
                reScan();
                // Hidden again once scanning restarts; handleDecode shows it only after an empty
                // result.
                binding.btnReScan.setVisibility(View.GONE);
            });

            // hasSurface starts false, so this first doScan registers the surface callback;
            // CameraManager.init must already have run because initCamera goes through
            // CameraManager.get().
            hasSurface = false;
            doScan();

            // Toggles the red line and reposts itself every 500 ms until onStop clears
            // mIsKeepRunning.
            mRedLineRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if ( binding.redLine.getVisibility() == View.VISIBLE )
                            binding.redLine.setVisibility(View.GONE);
                        else
                            binding.redLine.setVisibility(View.VISIBLE);

                        if(mIsKeepRunning)
                            mTheHandler.postDelayed(mRedLineRunnable, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Created after the runnable but before the first post, which works because the
            // runnable reads mTheHandler only when it runs; new Handler() binds to the main
            // thread's looper here.
            mTheHandler = new Handler();
            mTheHandler.post(mRedLineRunnable);

        }catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first launch; when the surface survived a pause,
        // hasSurface is true and the camera reopens here without waiting for surfaceCreated.
        doScan();
    }

    boolean mIsKeepRunning = true;
    @Override
    protected void onStop() {
        super.onStop();
        mIsKeepRunning = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Removing pending posts first keeps a single blink chain; a post queued before onStop
        // that has not yet run would otherwise repost itself alongside the new one.
        mTheHandler.removeCallbacks(mRedLineRunnable);
        mIsKeepRunning = true;
        mTheHandler.post(mRedLineRunnable);
    }

    private void doScan(){
        SurfaceHolder surfaceHolder = binding.previewView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Reset after the possible initCamera above, so each later initCamera passes null for both
        // to CaptureActivityHandler.
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * Stops and drops the decode handler so initCamera's null check builds a fresh one, and closes
     * the camera so openDriver can reopen it. It also replaces the inactivity timer after shutting
     * down the old one, then restarts through doScan.
     */
    private void reScan(){
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        inactivityTimer.shutdown();
        inactivityTimer = new InactivityTimer(this);

        doScan();

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Handles a scan result.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();

        String resultString = result.getText();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        //震動
        vibrator.vibrate(300);

        // This method does no restart for an empty text; scanning resumes only through btnReScan.
        // Any other text is checked in, and checkIn rescans by itself.
        if ("".equals(resultString)) {
            Toast.makeText(ScanActivity.this, R.string.scan_fail,
                    Toast.LENGTH_SHORT).show();
            binding.btnReScan.setVisibility(View.VISIBLE);
        } else {
            checkIn(resultString);
        }
    }

    public ViewfinderView getViewfinderView() {
        return binding.viewfinderView;
    }

    /**
     * If openDriver throws, no handler is created and nothing decodes until doScan runs again from
     * onResume or reScan.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(ScanActivity.this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder){
        // hasSurface is set first so a later doScan from onResume or reScan opens the camera
        // directly instead of waiting for this callback.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Null while the camera is closed: after onPause or reScan until initCamera runs again, or
     * when openDriver failed.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        binding.viewfinderView.drawViewfinder();
    }

    private void checkIn(String userID) {
        ProgressDialog dialog = ProgressDialog.show(ScanActivity.this, getString(R.string.checkin_title), getString(R.string.logout_msg), true);
        dialog.show();
        addDisposable(Network.getEventsApi().checkIn(code, serial, session,userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Success shows green text and failure dark red; both paths dismiss the dialog
                    // and restart the camera for the next scan.
                    if (data.success()) {
                        binding.tvResult.setText(R.string.checkin_successful);
                        binding.tvResult.setTextColor(Color.parseColor("#00CC33"));
                    } else {
                        binding.tvResult.setText(R.string.checkin_failure);
                        binding.tvResult.setTextColor(Color.parseColor("#993333"));
                    }
                    dialog.dismiss();
                    reScan();
                }, e -> {
                    // On an error tvResult keeps its previous text; only a toast reports the
                    // failure before rescanning.
                    dialog.dismiss();
                    Toast.makeText(ScanActivity.this,R.string.checkin_failure, Toast.LENGTH_SHORT).show();
                    reScan();
                }));
    }

}
