/*
 * Handles account login. After local field checks it sends the lower-cased account and the
 * password to the user API. On success it stores the returned identity and tokens in the
 * application preferences, then registers the push token and device key with the FCM API, and only
 * then finishes with result code 400. Any failure in that chain shows a message and restores the
 * login button, the progress bar and the sign-up button. Sign-up, password reset and fingerprint
 * login open separate activities. Credentials returned by sign-up go straight into the same login
 * path, and a 400 result from fingerprint login is passed on to the caller.
 */
package com.cyvato.digitalnow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityLoginBinding;
import com.cyvato.digitalnow.struct.UserLoginInformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CyvaToLoginActivity extends BaseActivity {
    /**
     * Identifies the sign-up result in onActivityResult; fingerprint login uses request code 1
     * instead.
     */
    private final int REQUEST_CODE_SIGN_UP = 0x57;


    private ActivityLoginBinding binding;
    private SharedPreferences pref;

    /**
     * Filled from the form by login; sendLoginInfo works only from its own parameters.
     */
    String mAccount = "", mPassword = "";

    FingerprintManager mFingerprintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pref = mApplication.getInstance().getApplicationPref();

        // Any stored user name other than "guest" starts MainActivity. This activity still
        // inflates and sets up its own layout afterwards.
        if ( !mApplication.getInstance().getUserName().equals("guest") ) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.include4.toolbar.setTitle(R.string.login);
        setSupportActionBar( binding.include4.toolbar);
        binding.include4.toolbar.setNavigationIcon( R.drawable.ic_arrow_back);
        binding.include4.toolbar.setNavigationOnClickListener(view -> finish());
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The fingerprint APIs exist only from API 23. On newer devices the fingerprint option is
        // also hidden when no hardware is detected or the stored account is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            binding.fingerprintLayout.setVisibility(View.GONE);
        }
        else{
            mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (!mFingerprintManager.isHardwareDetected() || mApplication.getInstance().getAccount().length() == 0) {
                binding.fingerprintLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change on the server appears whenever the user comes back to
        // this screen.
        checkAllowRegister();
    }

    /**
     * The sign-up link is shown only for a successful reply with code 1, and hidden for any other
     * code. An unsuccessful reply or an error leaves its current visibility unchanged.
     */
    private void checkAllowRegister() {
        addDisposable( Network.getMicroWebApi().checkAllowRegister()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( check -> {
                               if( check.success()){
                                   if (check.code == 1 ) {
                                       binding.signup.setVisibility(View.VISIBLE);
                                   } else {
                                       binding.signup.setVisibility(View.GONE);
                                   }
                               }
                           }, e -> {
                         }));
    }


    /**
     * The account is reported before the password, one error at a time. Only the account is
     * lower-cased for the request; the password is sent exactly as typed.
     */
    public void login(View view) {
        String required = getString(R.string.required);
        mAccount = binding.id.getText().toString();
        mPassword = binding.password.getText().toString();

        if (mAccount.length() == 0) {
            binding.id.setError(required);
        } else if (mPassword.length() == 0) {
            binding.password.setError(required);
        } else {
            view.setVisibility(View.GONE);
            binding.pg.setVisibility(View.VISIBLE);
            sendLoginInfo(mAccount.toLowerCase(), mPassword );
        }
    }

    public void onGuestEnter( View view ){
        // 400 is the same result code that a completed login and the fingerprint pass-through
        // return.
        setResult(400);
        finish();
    }

    private void sendLoginInfo(String account, String password ) {
        // Disabled so sign-up cannot start during a login; every failure path in sendLoginInfo and
        // sendFcmToken enables it again.
        binding.signupBtn.setEnabled(false);
        addDisposable( Network.getUserApi().login(account, password )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( data -> {
                               if( data.success()){
                                   // A null live token is stored as an empty string; the other
                                   // fields are stored as received. All keys go into one apply, so
                                   // they are written together.
                                   String lToken = ((UserLoginInformation) data.data).liveToken == null ? "" : ((UserLoginInformation) data.data).liveToken;
                                   pref.edit()
                                           .putString( "username", ((UserLoginInformation) data.data).username )
                                           .putString( "key_account", account )
                                           .putString( "key_password", password )
                                           .putString( "nickname", ((UserLoginInformation) data.data).nickname )
                                           .putString( "loginToken", ((UserLoginInformation) data.data).appToken )
                                           .putString( "shopToken", ((UserLoginInformation) data.data).token )
                                           .putString( "key_identity_category", ((UserLoginInformation) data.data).category )
                                           .putString( "liveToken", lToken)
                                           .putString( "qgmail", "")
                                           .apply();
                                   // Called after apply, which updates the in-memory preferences
                                   // immediately, so anything reading them here sees the new user.
                                   mApplication.getInstance().notifyUserInfoChanged();

                                   // Login counts as finished only once push registration
                                   // succeeds. The FCM token and device key are read from
                                   // preferences and fall back to empty strings when absent.
                                   sendFcmToken(account, pref.getString("fcm_token", "") , pref.getString("device_key", ""));
                               }else{
                                   Toast.makeText(this, R.string.username_or_email_wrong, Toast.LENGTH_LONG).show();
                                   binding.loginBtn.setVisibility(View.VISIBLE);
                                   binding.pg.setVisibility(View.GONE);
                                   binding.signupBtn.setEnabled(true);
                               }
                          }, e -> {
                            Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                            binding.loginBtn.setVisibility(View.VISIBLE);
                            binding.pg.setVisibility(View.GONE);
                            binding.signupBtn.setEnabled(true);
                        }));
    }


    private void sendFcmToken(String account, String fToken, String udid){
        // Cleared before the request, so a failed registration leaves it false instead of a value
        // from an earlier session.
        pref.edit().putBoolean( "reg_success", false).apply();
        addDisposable( Network.getFcmApi().sendRegID( fToken, udid, account )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( data -> {
                               if (data.success()) {
                                   Calendar calendar = Calendar.getInstance();
                                   // Locale.TAIWAN fixes only the formatting locale; the time
                                   // comes from Calendar.getInstance in the device's default zone.
                                   SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN );
                                   String formattedDate = simpleDateFormat.format(calendar.getTime());
                                   pref.edit()
                                           .putString("loginDate" , formattedDate)
                                           .putBoolean("reg_success", true).apply();

                                   // Same result code as guest entry, so the caller gets one value
                                   // for both ways in.
                                   setResult(400);
                                   finish();
                               } else {
                                   Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                                   binding.loginBtn.setVisibility(View.VISIBLE);
                                   binding.pg.setVisibility(View.GONE);
                                   binding.signupBtn.setEnabled(true);
                               }
                          }, e -> {
                            Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                            binding.loginBtn.setVisibility(View.VISIBLE);
                            binding.pg.setVisibility(View.GONE);
                            binding.signupBtn.setEnabled(true);
                       }));
    }


    public void signup(View view) {
        // The returned credentials are handled in onActivityResult under REQUEST_CODE_SIGN_UP.
        startActivityForResult(new Intent(this, CyvaToSignUpActivity.class), REQUEST_CODE_SIGN_UP);
    }

    public void handleRequestReset(View view) {
        startActivity(new Intent(this, CyvaToRequestResetActivity.class));
    }

    /**
     * Does nothing below API 23, which matches onCreate setting mFingerprintManager only on API 23
     * and above. With no enrolled fingerprints a dialog is shown; without the permission a toast
     * is shown.
     */
    public void toFingerprintLogin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.USE_FINGERPRINT) ==
                    PackageManager.PERMISSION_GRANTED) {

                if (!mFingerprintManager.hasEnrolledFingerprints()) {
                    new AlertDialog.Builder(this)
                            .setMessage("系統尚未儲存指紋,請至設定裡建立指紋.")
                            .setPositiveButton("確定", null)
                            .create()
                            .show();
                } else {
                    // Request code 1 is matched in onActivityResult, which finishes this screen
                    // with 400 when the fingerprint screen returns 400.
                    startActivityForResult(new Intent(CyvaToLoginActivity.this, FingerprintLoginActivity.class), 1);
                }
            } else {
                Toast.makeText(this, "權限未開啟", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "account" and "password" extras from sign-up are used to log in directly. Unlike
        // login, the account is not lower-cased on this path.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SIGN_UP) {
            try {

                // Sets the same busy state that login sets, so the failure paths in sendLoginInfo
                // restore matching views.
                binding.loginBtn.setVisibility(View.GONE);
                binding.pg.setVisibility(View.VISIBLE);

                sendLoginInfo(data.getExtras().getString("account"),
                        data.getExtras().getString("password"));
            } catch (Exception e) {
            }
        } else if (resultCode == 400 && requestCode == 1) {
            setResult(400);
            finish();
        }
    }
}
