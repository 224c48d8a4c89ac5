/*
 * Shows the settings preference fragment under a toolbar whose menu offers login when no app token
 * is stored and logout otherwise. Login opens NewLoginActivity with request code 1, and a result
 * of 400 brings MainActivity to the front. Logout asks for confirmation; sendLogout then removes
 * any Microsoft identity accounts, calls the logout API and blanks the host, domain and credential
 * preferences. When the server answers or replies 404, sendFcmToken re-registers the device as a
 * guest, and wipeData then clears the remaining user data and finishes with result 300.
 */
package com.cyvato.digitalnow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.PublicClientApplication;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySettingsBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.HttpException;

public class SettingsActivity extends BaseActivity {

    private ActivitySettingsBinding binding;

    // Aad Login
    private PublicClientApplication mAadClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarLayout.toolbar.setTitle(R.string.action_settings);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener((v) -> finish());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, PreferenceFragment.newInstance(3))
                .commit();

        // The identity client is built from the raw auth_config resource and is used by sendLogout
        // to remove signed-in accounts.
        mAadClient = new PublicClientApplication(this, R.raw.auth_config);
        if (mApplication.getInstance().getAppToken().equals("")) {
            setTheme(R.style.AppTheme_Default);
        } else {
            setTheme(R.style.YourTheme);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu follows the token at the time it is built: an empty token gives the login menu,
        // anything else the logout menu.
        if (mApplication.getInstance().getAppToken().equals("")) {
            inflater.inflate(R.menu.menu_setting, menu);
        } else {
            inflater.inflate(R.menu.menu_setting_logout, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_login:
                Intent loginIntent = new Intent(SettingsActivity.this, NewLoginActivity.class);
                startActivityForResult(loginIntent, 1);
                break;
            case R.id.action_logout:
                showLogoutConfirmDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLogoutConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The token is read when OK is tapped, not when the dialog opens; Cancel only closes the
        // dialog.
        builder.setMessage(R.string.logout)
                .setPositiveButton(R.string.btn_ok, (dialog, id) -> sendLogout(mApplication.getInstance().getAppToken()))
                .setNegativeButton(R.string.btn_cancel, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void sendLogout(String token) {
        // Account removal runs only when an access token is stored, and it runs asynchronously
        // beside the logout request below, so its outcome does not hold up the logout flow. Each
        // account is removed separately, and each successful removal blanks key_access_token.
        if (mApplication.getInstance().getAccessToken().length() > 0) {
            mAadClient.getAccounts(new PublicClientApplication.AccountsLoadedCallback() {
                @Override
                public void onAccountsLoaded(List<IAccount> accounts) {
                    if (!accounts.isEmpty()) {
                        for (IAccount account : accounts) {
                            mAadClient.removeAccount(
                                account,
                                new PublicClientApplication.AccountsRemovedCallback() {
                                    @Override
                                    public void onAccountsRemoved(Boolean isSuccess) {
                                        if (isSuccess) {
                                            mApplication.getInstance().getApplicationPref().edit().putString("key_access_token", "").apply();
                                        }
                                    }
                                }
                            );
                        }
                    }
                }
            });
        }
        // The indeterminate progress dialog stays up until the logout request ends, whether it
        // succeeds or fails.
        ProgressDialog progressDialog = ProgressDialog.show(this,
                getString(R.string.logout_title),
                getString(R.string.logout_msg), true);
        progressDialog.show();
        addDisposable(Network.getUserApi().logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A successful logout re-registers the FCM token as a guest; that call ends in
                    // wipeData, which closes the screen.
                    sendFcmToken("guest");
                    progressDialog.dismiss();
                    mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME", "").apply();
                    mApplication.getInstance().getApplicationPref().edit().putString("KEY_DOMAIN_NAME", "").apply();
                }, e -> {
                    // A 404 is handled like a successful logout and still re-registers as a guest.
                    // Any other error shows a failure toast and leaves the user here without
                    // wiping data, though the host and credential preferences below are already
                    // blanked.
                    if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                        sendFcmToken("guest");
                    } else {
                        Toast.makeText(this, R.string.logout_failure, Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }));
        // These prefs are cleared right away, without waiting for the logout response. The screen
        // finishes with result 300 in wipeData, once the device is registered as a guest: a
        // finished screen would end these calls with it.
        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME", "").apply();
        mApplication.getInstance().getApplicationPref().edit().putString("KEY_DOMAIN_NAME", "").apply();
        mApplication.getInstance().getApplicationPref().edit().putString("key_account", "").apply();
        mApplication.getInstance().getApplicationPref().edit().putString("key_password", "").apply();
    }

    /**
     * Blanks the identity, token and home ordering values in the app preferences, resets the
     * identity category to the guest label and tells the application the user info changed. It
     * then clears the whole default shared preferences file, a separate store from the app
     * preferences, and finishes with result 300 for the caller.
     */
    private void wipeData() {
        mApplication.getInstance().getApplicationPref().edit()
                .putString("key_account", "")
                .putString("username", "")
                .putString("key_access_token", "")
                .putString("nickname", "")
                .putString("loginToken", "")
                .putString("shopToken", "")
                .putString("liveToken", "")
                .putString("qgmail", "")
                .putBoolean("save_home_order", false)
                .putString("home_order_string", "")
                .putString("key_identity_category", getString(R.string.guest))
                .apply();
        mApplication.getInstance().notifyUserInfoChanged();

        PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit().clear().apply();
        setResult(300);
        finish();
    }

    private void sendFcmToken(String type) {
        SharedPreferences sharedPref = mApplication.getInstance().getApplicationPref();
        String regID = sharedPref.getString("fcm_token", "");
        String deviceKey = sharedPref.getString("device_key", "");
        // reg_success is set false before the request, so it reads true only after a registration
        // that succeeds and records the date.
        sharedPref.edit().putBoolean("reg_success", false).apply();
        addDisposable(Network.getFcmApi().sendRegID
                (regID, deviceKey, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A network error still wipes the data and closes the screen, but a response
                    // that reports failure does neither, so the screen stays open with the logout
                    // preferences already blanked.
                    if (data.success()) {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String loginDate = sdf.format(cal.getTime());
                        mApplication.getInstance().getApplicationPref().edit().putString("loginDate", loginDate).putBoolean("reg_success", true).apply();
                        wipeData();
                    }
                }, e->{
                    wipeData();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 400 from the login screen started in onOptionsItemSelected opens MainActivity,
        // reusing an instance already in the task, and closes settings; other results leave
        // settings open.
        if (requestCode == 1) {
            if (resultCode == 400) {
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                finish();
            }
        }
    }
}
