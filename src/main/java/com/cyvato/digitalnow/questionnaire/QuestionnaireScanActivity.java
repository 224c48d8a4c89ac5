/*
 * Runs a camera QR scan for one questionnaire item and sends each decoded text to the
 * questionnaire check request, showing the server's answer in a result line. doScan either opens
 * the camera at once or waits for surfaceCreated, and initCamera builds the capture handler whose
 * decoded results arrive in handleDecode. After each check reply or failure, reScan tears down the
 * handler, camera driver and inactivity timer and starts again, so items can be scanned one after
 * another. The re-scan button covers an empty decode or a camera that cannot be opened. The code
 * and id extras from the starting intent go with every request.
 */
package com.cyvato.digitalnow.questionnaire;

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
import com.cyvato.digitalnow.qrcode.InactivityTimer;
import com.cyvato.digitalnow.qrcode.QuestionnaireCaptureActivityHandler;
import com.cyvato.digitalnow.qrcode.ViewfinderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Vector;

public class QuestionnaireScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Null whenever no capture is running; set by initCamera and cleared by reScan and onPause, so
     * getHandler can return null.
     */
    private QuestionnaireCaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether doScan opens the camera
     * now or waits for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Both are reset to null in doScan, so the capture handler is always built with null formats
     * and a null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Permission code and item id from the intent, sent unchanged with every check request.
     */
    private String code;
    private int id = 0;
    private ActivityScanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityScanBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            inactivityTimer = new InactivityTimer(this);
            String title = getIntent().getStringExtra("title");
            code = getIntent().getStringExtra("code");
            // If the intent has no extras, getExtras() is null, the exception lands in the catch
            // below and the screen closes.
            id = getIntent().getExtras().getInt("id");
            binding.toolbarLayout.toolbar.setTitle(title);
            setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
            // Must run before doScan, which reaches CameraManager.get() through initCamera.
            CameraManager.init(getApplicationContext());
            // The button is only made visible after a failed decode or camera open, and hides
            // again once capture restarts.
            binding.btnReScan.setOnClickListener(v -> {
                reScan();
                binding.btnReScan.setVisibility(View.GONE);
            });
            // The surface does not exist yet right after setContentView, so the first doScan
            // registers the callback instead of opening the camera.
            hasSurface = false;
            doScan();
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts capture after onPause closed the driver; if the surface survived the pause the
        // camera reopens at once, otherwise surfaceCreated does it.
        doScan();
    }

    private void doScan() {
        SurfaceHolder surfaceHolder = binding.previewView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Preview surfaces needed this type on old Android versions; newer versions ignore the
            // call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * The decode handler is stopped before the driver it reads from is closed; the inactivity
     * timer is replaced, then doScan reopens the camera.
     */
    private void reScan() {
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
        // Stops decoding and releases the camera while in the background; the inactivity timer
        // keeps running until onDestroy.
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
     * Vibrates for 300 ms on each result, then shows the retry button for an empty text or sends
     * any other text to check.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        String resultString = obj.getText();
        Vibrator vb = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vb.vibrate(300);

        if ("".equals(resultString)) {
            Toast.makeText(this, R.string.scan_fail, Toast.LENGTH_SHORT).show();
            binding.btnReScan.setVisibility(View.VISIBLE);
        } else {
            check(resultString);
        }
    }

    public ViewfinderView getViewfinderView() {
        return binding.viewfinderView;
    }

    /**
     * init camera
     *
     * @param surfaceHolder holder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera cannot be opened, the user is told and shown the re-scan button, and this
        // returns without a handler, so nothing is decoded until the next doScan.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            ioe.printStackTrace();
            Toast.makeText(this, R.string.scan_fail, Toast.LENGTH_SHORT).show();
            binding.btnReScan.setVisibility(View.VISIBLE);
            return;
        }
        // A handler that already exists is kept, so reopening the driver does not create a second
        // one.
        if (handler == null) {
            handler = new QuestionnaireCaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a repeated callback so the camera is not opened twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * Returns null while no capture is running, so callers must check.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        binding.viewfinderView.drawViewfinder();
    }

    /**
     * Sends the scanned text with the code and id; a successful reply shows data.message in green,
     * an unsuccessful one shows errorMessage in red, and a network error only toasts. Every
     * outcome dismisses the dialog and calls reScan, so the last result stays visible while the
     * next scan starts.
     */
    private void check(String exchange) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "檢查中", this.getString(R.string.logout_msg), true);
        progressDialog.show();
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views may be changed.
        addDisposable(Network.getQuestionnaireApi().check(code, String.valueOf(id), exchange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.success()) {
                        binding.tvResult.setText(s.data.message);
                        binding.tvResult.setTextColor(Color.parseColor("#00CC33"));
                    } else {
                        binding.tvResult.setText(s.errorMessage);
                        binding.tvResult.setTextColor(Color.parseColor("#993333"));
                    }
                    progressDialog.dismiss();
                    reScan();
                }, t -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.checkin_failure, Toast.LENGTH_SHORT).show();
                    reScan();
                }));
    }

    private void checkIn(String exchange) {
        ProgressDialog progressDialog = ProgressDialog.show(this, this.getString(R.string.checkin_title), this.getString(R.string.logout_msg), true);
        progressDialog.show();
        addDisposable(Network.getQuestionnaireApi().exchange(code, String.valueOf(id), exchange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.success()) {
                        if (s.data.status == 0) {
                            binding.tvResult.setText("兌換成功");
                        } else {
                            binding.tvResult.setText("已兌換");
                        }
                        binding.tvResult.setTextColor(Color.parseColor("#00CC33"));
                    } else {
                        binding.tvResult.setText("兌換失敗");
                        binding.tvResult.setTextColor(Color.parseColor("#993333"));
                    }
                    progressDialog.dismiss();
                    reScan();
                }, t -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.checkin_failure, Toast.LENGTH_SHORT).show();
                    reScan();
                }));
    }
}
