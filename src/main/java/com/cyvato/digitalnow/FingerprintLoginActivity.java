/*
 * Lets a user whose account and password are already stored log in again by fingerprint. On
 * Android M and later, onCreate prepares a FingerprintManager callback. checkIfScan is reached
 * from a button, or automatically two seconds after start when auto-scan is on. It checks
 * permission, hardware and enrolled prints before starting authentication. A successful scan sends
 * the stored credentials to the login API and saves the returned tokens, then registers the push
 * token; only when that registration succeeds does the activity finish with result 400. The
 * CancellationSignal is shared between onStop, which cancels it, and checkIfScan, which replaces a
 * cancelled one.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityFingerprintLoginBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FingerprintLoginActivity extends BaseActivity {

    private ActivityFingerprintLoginBinding binding;

    FingerprintManager mFingerprintManager;
    FingerprintManager.AuthenticationCallback mAuthenticationCallback;
    CancellationSignal mCancellationSignal;
    Handler mScanHandler;
    /**
     * Loaded from the key_is_auto_scan preference; when true, onCreate schedules a scan.
     */
    boolean mIsChecked = false;
    private SharedPreferences mThePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFingerprintLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mThePreference = mApplication.getInstance().getApplicationPref();

        setSupportActionBar(binding.include4.toolbar);
        binding.include4.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.include4.toolbar.setNavigationOnClickListener(v -> finish());

        binding.emailTextView.setText(mApplication.getInstance().getAccount());
        mIsChecked = mThePreference.getBoolean("key_is_auto_scan", false);


        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );

        // Check and continue the login process through fingerprint
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){

            // On releases before M the manager and callback stay null, and checkIfScan does
            // nothing there.
            mFingerprintManager = (FingerprintManager)getSystemService(FINGERPRINT_SERVICE);

            mAuthenticationCallback = new FingerprintManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {

                    // Only lockout errors are shown; other errors, including the cancellation from
                    // onStop, pass without a message.
                    if(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        Toast.makeText(FingerprintLoginActivity.this, errString, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    Toast.makeText(FingerprintLoginActivity.this,helpString,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationFailed() {
                    Toast.makeText(FingerprintLoginActivity.this,"掃描指紋失敗",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    Toast.makeText(FingerprintLoginActivity.this,"掃描指紋成功,登入中",Toast.LENGTH_SHORT).show();
                    binding.pg.setVisibility(View.VISIBLE);
                    // Uses the credentials already held by the application object, not anything
                    // typed on this screen.
                    final String loginEmail = mApplication.getInstance().getAccount();
                    final String loginPassword = mApplication.getInstance().getPassword();
                    sendLoginInfo(loginEmail, loginPassword);
                }
            };

        }

        // Created up front so onStop can always cancel it, even if no scan ever began.
        mCancellationSignal = new CancellationSignal();

        binding.theCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the choice at once, so the next start reads it into mIsChecked.
                mThePreference.edit().putBoolean("key_is_auto_scan", isChecked).apply();
            }
        });

        // Every message, whatever its what value, runs the scan check on the main thread.
        mScanHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                checkIfScan();
            }
        };

        if(mIsChecked) {

            // Ticking the box fires the listener, which writes the same true value back to the
            // preference.
            binding.theCheckBox.setChecked(true);

            // The scan check starts 2000 ms after creation, through a message to mScanHandler.
            mScanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanHandler.sendEmptyMessage(1);
                }
            } ,2000);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any scan in progress once the screen is no longer visible.
        mCancellationSignal.cancel();

    }

    private void sendLoginInfo(final String email, final String password){

        // The request runs on the io scheduler and its result is handled on the main thread, so
        // both branches can update views.
        addDisposable(Network.getUserApi().login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.success()){

                        final String qgmail, liveToken;

                        // A null liveToken is saved as an empty string, and qgmail is always saved
                        // empty.
                        liveToken = result.data.liveToken == null? "" :result.data.liveToken;
                        qgmail = "";
                        // Account, password and the returned tokens are saved in one apply, before
                        // the push-token step reads fcm_token and device_key from the same
                        // preferences.
                        mThePreference.edit()
                                .putString("username", result.data.username)
                                .putString("key_account", email)
                                .putString("key_password", password)
                                .putString("nickname", result.data.nickname)
                                .putString("loginToken",  result.data.appToken)
                                .putString("shopToken",  result.data.token)
                                .putString("key_identity_category",  result.data.category)
                                .putString("liveToken",  liveToken)
                                .putString("qgmail",  qgmail).apply();

                        mApplication.getInstance().notifyUserInfoChanged();
                        // Missing fcm_token or device_key values are sent as empty strings.
                        sendFcmToken(email, mThePreference.getString("fcm_token",""), mThePreference.getString("device_key",""));
                    }else {
                        // A reply without success hides the progress bar so the user can scan
                        // again.
                        Toast.makeText(this, R.string.username_or_email_wrong, Toast.LENGTH_LONG).show();
                        binding.pg.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    Toast.makeText(FingerprintLoginActivity.this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                    binding.pg.setVisibility(View.GONE);
                }));

    }
    // Registers the FCM token and device key with the server for this account
    private void sendFcmToken(String email, String fcm_token, String key){

        // Stays false until the server confirms the registration
        mThePreference.edit().putBoolean("reg_success",false).apply();
        // Only after both login and this call succeed is loginDate stamped in yyyy-MM-dd HH:mm:ss
        // form and result 400 returned to the caller.
        addDisposable(Network.getFcmApi().sendRegID(fcm_token, key, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.success()){
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                        String loginDate = sdf.format(calendar.getTime());
                        mThePreference.edit().putString("loginDate", loginDate)
                                .putBoolean("reg_success",true)
                                .apply();
                        this.setResult(400);
                        finish();
                    }else {
                        Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                        binding.pg.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    Toast.makeText(FingerprintLoginActivity.this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                    binding.pg.setVisibility(View.GONE);
                }));
    }


    /**
     * Takes a View so it can serve as a layout click handler; it opens the reset request screen.
     */
    public void handleRequestReset(View view) {
        Intent intent = new Intent(this, CyvaToRequestResetActivity.class);
        startActivity(intent);
    }

    public void toFingerprintScan(View view) {
        checkIfScan();

    }

    /**
     * Checks run in order: permission, then hardware, then enrolled fingerprints. The first
     * failure shows a message and no scan starts.
     */
    void checkIfScan(){

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED){

                if(mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()){
                    Toast.makeText(this, "此裝置不支援指紋辨識", Toast.LENGTH_SHORT).show();
                }else if(!mFingerprintManager.hasEnrolledFingerprints()){
                    new AlertDialog.Builder(this)
                            .setMessage("系統尚未儲存指紋,請至設定裡建立指紋.").setPositiveButton("確定",null).create().show();
                }else {

                    Toast.makeText(this, "請開始掃描指紋", Toast.LENGTH_SHORT).show();
                    // A signal cancelled in onStop cannot be reused
                    if(mCancellationSignal.isCanceled()){
                        mCancellationSignal = new CancellationSignal();
                    }
                    // Passes no crypto object, flags 0 and no handler; the outcome arrives in
                    // mAuthenticationCallback.
                    mFingerprintManager.authenticate(null, mCancellationSignal,
                            0, mAuthenticationCallback,null);
                }

            }else {
                Toast.makeText(this,"權限未開啟",Toast.LENGTH_SHORT).show();
            }

        }

    }
}
