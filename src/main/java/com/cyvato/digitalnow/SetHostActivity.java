/*
 * Resolves a host name typed by the user into a server domain, saves it in the app preferences and
 * points the shared CONSTANT.HOST and CONSTANT.SHORT_HOST at that domain. The OK button runs
 * onOkButtonClick; getServerHost then looks the name up, and on success getSysConfig loads the
 * system settings and starts CyvaToLoginActivity with request code 1. A login result of 400 moves
 * on to MainActivity. When a host name was saved earlier, onCreate rebuilds the constants from the
 * saved domain and skips the whole flow.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySetHostBinding;
import com.cyvato.digitalnow.struct.ServerHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetHostActivity extends BaseActivity {

    private ActivitySetHostBinding binding;
    String mHostName = "";
    String mDomainName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(binding.toolbarLayout.toolbar);

        // Empty defaults mean no host was ever chosen. Only the host name decides whether this
        // screen is skipped; the domain is read with it because getServerHost stores both in the
        // same success path.
        mHostName = mApplication.getInstance().getApplicationPref().getString("KEY_HOST_NAME", "");
        mDomainName = mApplication.getInstance().getApplicationPref().getString("KEY_DOMAIN_NAME", "");
        if(mHostName.length() > 0) {
            // Only the domain is saved, so both constants are rebuilt from it on each start; they
            // differ only by the trailing /cms-user/ path.
            CONSTANT.HOST = "https://" + mDomainName + "/cms-user/";
            CONSTANT.SHORT_HOST = "https://" + mDomainName;
            Intent intent = null;
                intent = new Intent(SetHostActivity.this, MainActivity.class);

            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of
            // stacking a new one, and finish() drops this screen so Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void getAppName() {
        binding.theProgressBar.setVisibility(View.VISIBLE);
        // The country code, not the language, picks the value: a country of TW in any case sends
        // zh-TW, and anything else, such as US or an empty country, sends en.
        String deviceLanguage = getResources().getConfiguration().locale.getCountry();
        String lang = "";
        if (deviceLanguage.toLowerCase().contains("tw"))
            lang = "zh-TW";
        else
            lang = "en";
        addDisposable(Network.getMicroWebApi().getAppName("guest", lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    binding.theProgressBar.setVisibility(View.GONE);
                    mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME", mHostName).apply();

                    Intent intent = new Intent(SetHostActivity.this, CyvaToLoginActivity.class);
                    startActivityForResult(intent, 1);
                }, e -> {
                    binding.theProgressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "主機資訊錯誤", Toast.LENGTH_SHORT).show();
                }));
    }

    public void onOkButtonClick(View v) {
        mHostName = binding.hostEditText.getText().toString().trim();
        if(mHostName.length() == 0) {
            Toast.makeText(this, "尚未輸入主機名稱", Toast.LENGTH_SHORT).show();
        }
        else {
            CONSTANT.HOST = "https://hosts.example/cms-user/";
            getServerHost();
        }
    }

    void getServerHost() {
        binding.theProgressBar.setVisibility(View.VISIBLE);
        // The lookup client gets its base address directly, and the request sends the typed name
        // with a fixed digievent value and an empty third argument.
        addDisposable(Network.getHostInfoApi("https://hosts.example/cms-user/").getServerHost(mHostName,"digievent", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The progress bar stays visible on success because getSysConfig hides it when
                    // its own request ends.
                    if(data.success) {
                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_HOST_NAME", mHostName).putString("KEY_HOST_SERIAL", mHostName).apply();
                        mApplication.getInstance().getApplicationPref().edit().putString("KEY_DOMAIN_NAME", ((ServerHost)data.data).domain).apply();
                        CONSTANT.HOST = "https://" + ((ServerHost)data.data).domain + "/cms-user/";
                        CONSTANT.SHORT_HOST = "https://" + ((ServerHost)data.data).domain;
                        getSysConfig();
                    }
                    else {
                        binding.theProgressBar.setVisibility(View.GONE);
                        Toast.makeText(this, "主機資訊錯誤", Toast.LENGTH_SHORT).show();
                    }

                }, e -> {
                    binding.theProgressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "主機資訊錯誤", Toast.LENGTH_SHORT).show();
                }));
    }

    void getSysConfig() {
        addDisposable(Network.getUserApi().getSysConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.theProgressBar.setVisibility(View.GONE);
                     // When the answer reports failure, the bar is already hidden and the user
                     // stays here with no message.
                     if (data.success()) {
                         mApplication.getInstance().getApplicationPref().edit().putBoolean("KEY_IS_SHOW_CHANGE_PASSWORD",data.data.showForgetPassword).apply();
                         Intent intent = new Intent(SetHostActivity.this, CyvaToLoginActivity.class);
                         startActivityForResult(intent, 1);
                    }
                }, e -> {
                    String s = e.getMessage();
                    binding.theProgressBar.setVisibility(View.GONE);
                    // Removing the saved host name makes the next launch show this screen again
                    // instead of skipping to MainActivity; the saved domain is left in place.
                    mApplication.getInstance().getApplicationPref().edit().remove("KEY_HOST_NAME").apply();
                    Toast.makeText(this, "主機資訊錯誤", Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the login screen; any result other than 400 keeps this screen open.
        if (requestCode == 1) {
            if (resultCode == 400) {
                Intent intent1 = new Intent(SetHostActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
            }
        }
    }
}
