/*
 * Runs the login screen: it skips straight to MainActivity when a saved account, domain and login
 * token exist, and otherwise collects a company name, account and password. A login click first
 * resolves the company name to a server domain in getServerHost, stores it, then calls
 * sendLoginInfo, which saves the returned tokens and credentials and calls sendFcmToken. The input
 * fields, the SharedPreferences handle and the global CONSTANT host strings are shared across
 * these asynchronous callbacks. Result code 400 tells the caller that a login, guest entry or
 * fingerprint login finished.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityNewLoginBinding;
import com.cyvato.digitalnow.struct.ServerHost;
import com.cyvato.digitalnow.struct.UserLoginInformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NewLoginActivity extends BaseActivity {
    private ActivityNewLoginBinding binding;
    /**
     * Request code for the sign-up screen; onActivityResult matches it to log in with the new
     * account.
     */
    private final int REQUEST_CODE_SIGN_UP = 87;
    FingerprintManager mFingerprintManager;
    /**
     * These three hold the values read in login so the later network callbacks can use them after
     * the click handler has returned.
     */
    String mAccount = "";
    String mPassword = "";
    String mCompanyName ="";

    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = mApplication.getInstance().getApplicationPref();
        // The saved session below needs all three values: the account, the domain from a past host
        // lookup, and the app token from a past successful login.
        String account = mApplication.getInstance().getAccount();
        String domain = mApplication.getInstance().getApplicationPref().getString("KEY_DOMAIN_NAME","");
        String loginToken = mApplication.getInstance().getApplicationPref().getString("loginToken", "");

        Log.d("NewLoginActivity_1",account+"/_/"+domain);
        if ((account.length() > 0) && (domain.length() > 0) && (loginToken.length() > 0)) {
            CONSTANT.HOST = "https://"+domain+"/cms-user/";
            CONSTANT.SHORT_HOST = "https://"+domain;
            Intent intent = new Intent(NewLoginActivity.this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // finish does not return from onCreate, so the toolbar and intent extras below are
            // still set up on this closing activity.
            finish();
        }
        binding.include4.toolbar.setTitle(R.string.login);
        setSupportActionBar(binding.include4.toolbar);
        binding.include4.toolbar.setNavigationIcon(com.cyvato.digitalnow.R.drawable.ic_arrow_back);
        binding.include4.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The toolbar gets a title and back arrow, but hiding it here means neither is shown.
        binding.include4.toolbar.setVisibility(View.GONE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding.fingerprintLayout.setVisibility(View.GONE);

        // The hostname and accountname extras prefill the company and account fields; a null or
        // empty extra leaves the field as it is.
        Intent intent = getIntent();
        if (intent != null) {
            String hostName = intent.getStringExtra("hostname");
            String accountName = intent.getStringExtra("accountname");
            if(hostName != null && !"".equals(hostName)){
                binding.companyNameEditText.setText(hostName);
            }
            if(accountName != null && !"".equals(accountName)){
                binding.id.setText(accountName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks the company name, then the account, then the password, and stops at the first empty
     * one, marking only that field with an error.
     */
    public void login(View v) {
        String msg = getString(R.string.required);

        mCompanyName = binding.companyNameEditText.getText().toString();
        mAccount = binding.id.getText().toString();
        mPassword = binding.password.getText().toString();

        if (mCompanyName.length() == 0) {
            binding.companyNameEditText.setError(msg);
            return;
        }

        if (mAccount.length() == 0) {
            binding.id.setError(msg);
            return;
        }

        if (mPassword.length() == 0) {
            binding.password.setError(msg);
            return;
        }

        // Hides the clicked view and shows the progress bar; each failure path in getServerHost
        // and sendLoginInfo shows loginBtn again and hides the progress bar.
        v.setVisibility(View.GONE);
        binding.pg.setVisibility(View.VISIBLE);

        CONSTANT.HOST = "https://hosts.example/cms-user/";

        getServerHost();
    }

    public void onGuestEnter(View v) {
        setResult(400);
        finish();
    }

    /**
     * Looks up the host for mCompanyName; the request runs on the IO scheduler and both callbacks
     * run on the main thread, so they can touch the views.
     */
    void getServerHost() {
        addDisposable(
                Network.getHostInfoApi("https://hosts.example/cms-user/")
                        .getServerHost(mCompanyName,"digievent","")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if (response.success) {
                                        // KEY_DOMAIN_NAME stored here is what onCreate later reads
                                        // to rebuild the host strings and skip this screen.
                                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME",response.data.name).apply();
                                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_SERIAL",mCompanyName).apply();
                                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_DOMAIN_NAME",response.data.domain).apply();
                                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_TYPE",response.data.type).apply();
                                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_TAGS",response.data.tags).apply();
                                        CONSTANT.HOST = "https://"+response.data.domain+"/cms-user/";
                                        CONSTANT.SHORT_HOST = "https://"+response.data.domain;
                                        // Only this path lowercases the account; the sign-up path
                                        // in onActivityResult passes it unchanged.
                                        sendLoginInfo(mAccount.toLowerCase(), mPassword);
                                    } else {
                                        // A reply without success and a request error are handled
                                        // alike: the login button comes back and a short toast is
                                        // shown.
                                        binding.pg.setVisibility(View.GONE);
                                        binding.loginBtn.setVisibility(View.VISIBLE);
                                        Toast.makeText(NewLoginActivity.this,"主機資訊錯誤",Toast.LENGTH_SHORT).show();
                                    }
                                },
                                e -> {
                                    binding.pg.setVisibility(View.GONE);
                                    binding.loginBtn.setVisibility(View.VISIBLE);
                                    Toast.makeText(NewLoginActivity.this,"主機資訊錯誤",Toast.LENGTH_SHORT).show();
                                }
                        )
        );
    }

    private void sendLoginInfo(String account, String password) {
        // The sign-up button stays disabled while the request runs and is enabled again only on
        // failure.
        binding.signupBtn.setEnabled(false);
        addDisposable(
                Network.getUserApi()
                .login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userLoginInfo -> {
                            if (userLoginInfo.success()) {
                                String liveToken;
                                // A null liveToken is stored as an empty string.
                                if (userLoginInfo.data.liveToken == null)
                                    liveToken = "";
                                else
                                    liveToken = userLoginInfo.data.liveToken;
                                // Every key goes through one editor and a single apply, so they
                                // are saved together; loginToken is one of the three values
                                // onCreate checks.
                                pref.edit()
                                        .putString("username", userLoginInfo.data.username)
                                        .putString("key_account", account)
                                        .putString("key_password", password)
                                        .putString("nickname", userLoginInfo.data.nickname)
                                        .putString("loginToken", userLoginInfo.data.appToken)
                                        .putString("shopToken", userLoginInfo.data.token)
                                        .putString("key_identity_category", userLoginInfo.data.category)
                                        .putString("liveToken", liveToken)
                                        .putString("qgmail", "")
                                        .apply();

                                mApplication.getInstance().notifyUserInfoChanged();

                                // Both values default to empty strings when nothing has been saved
                                // under these keys.
                                String fcmToken = pref.getString("fcm_token", "");
                                String deviceKey = pref.getString("device_key", "");
                                Log.d("NewLoginActivity",deviceKey);
                                sendFcmToken(account, fcmToken, deviceKey);

                                setResult(400);

                                Intent intent = new Intent(NewLoginActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                // Code 0 shows the server's own message and codes 1 and 2 share
                                // one message; any other code shows no toast, but the buttons
                                // below are still restored.
                                switch (userLoginInfo.code) {
                                    case 0:
                                        Toast.makeText(this, userLoginInfo.message, Toast.LENGTH_LONG).show();
                                        break;
                                    case 1:
                                    case 2:
                                        Toast.makeText(this, R.string.username_or_email_wrong, Toast.LENGTH_LONG).show();
                                        break;
                                }
                                binding.loginBtn.setVisibility(View.VISIBLE);
                                binding.pg.setVisibility(View.GONE);
                                binding.signupBtn.setEnabled(true);
                            }
                        },
                        e -> {
                            // A request error shows a short failure toast and restores the buttons
                            // the same way as a rejected login.
                            Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                            binding.loginBtn.setVisibility(View.VISIBLE);
                            binding.pg.setVisibility(View.GONE);
                            binding.signupBtn.setEnabled(true);
                        }
                )
        );

    }

    private void sendFcmToken(String account, String fcmToken, String deviceKey) {
        // reg_success is cleared before the request, so it is true only after a successful
        // registration reply.
        pref.edit().putBoolean("reg_success", false).apply();

        addDisposable(Network.getFcmApi()
                .sendRegID(fcmToken, deviceKey, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendRegIDResponse -> {
                            if (sendRegIDResponse.success()) {
                                Calendar calendar = Calendar.getInstance();
                                // The login time is saved as text such as "yyyy-MM-dd HH:mm:ss" in
                                // local time, formatted with the Taiwan locale.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                                String dateStr = sdf.format(calendar.getTime());
                                pref.edit()
                                        .putString("loginDate", dateStr)
                                        .putBoolean("reg_success", true)
                                        .apply();
                                setResult(400);
                                // On success this opens MainActivity again, without the clear-top
                                // flags used in sendLoginInfo. Errors are ignored here, so
                                // reg_success stays false.
                                startActivity(new Intent(NewLoginActivity.this, MainActivity.class));
                                finish();
                            }
                        },
                        e -> {
                        }
                )
        );
    }

    public void signup(View v) {
        Intent intent = new Intent(this, CyvaToSignUpActivity.class);
        // The sign-up screen is started for a result so that a finished sign-up can log in at
        // once.
        startActivityForResult(intent, REQUEST_CODE_SIGN_UP);
    }

    public void handleRequestReset(View v) {
        startActivity(new Intent(this, CyvaToRequestResetActivity.class));
    }

    public void toFingerprintLogin(View v) {
        // Does nothing below API 23. It needs the USE_FINGERPRINT permission and at least one
        // enrolled fingerprint; request code 1 is matched in onActivityResult.
        if (Build.VERSION.SDK_INT>=23) {
            if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                // 判斷裝置是否已註冊指紋
                if(!mFingerprintManager.hasEnrolledFingerprints()) {
                    new AlertDialog.Builder(NewLoginActivity.this)
                            .setMessage("系統尚未儲存指紋,請至設定裡建立指紋.")
                            .setPositiveButton("確定", null)
                            .create().show();
                }else{
                    startActivityForResult(new Intent(this, FingerprintLoginActivity.class),1);
                }
            } else {
                Toast.makeText(NewLoginActivity.this, "權限未開啟", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // After a sign-up, the account and password extras are sent straight to sendLoginInfo,
        // with no host lookup, so the current CONSTANT.HOST is used. Any exception here is caught
        // and ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SIGN_UP) {
            try {
                binding.loginBtn.setVisibility(View.GONE);
                binding.pg.setVisibility(View.VISIBLE);
                sendLoginInfo(data.getExtras().getString("account"), data.getExtras().getString("password"));
            } catch (Exception e) {

            }

        } else if (resultCode == 400 && requestCode == 1) {
            // A fingerprint login that returns 400 is passed on to this screen's caller with the
            // same code.
            setResult(400);
            finish();
        }
    }
}
