/*
 * Application subclass that keeps the user's profile and tokens in memory, backed by a private
 * SharedPreferences file. onCreate stores the singleton and calls notifyUserInfoChanged, which
 * reloads every field from preferences and raises the changed flag. updateUserInfo writes four
 * values to both preferences and memory. The getters return the cached fields. getInstance returns
 * null until onCreate has run.
 */
package com.cyvato.digitalnow;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.cyvato.digitalnow.struct.UserLoginInformation;

public class mApplication extends Application {

    private static mApplication instance;
    private boolean mIsUserInfoChanged;
    private SharedPreferences appPref;
    /**
     * These start as "", so the getters return empty strings, not null, until the values are
     * loaded from preferences.
     */
    private String username = "";
    private String account = "";
    private String password = "";
    private String token = "";
    private String liveToken = "";
    private String appToken = "";
    private String accessToken = "";
    private String nickname = "";
    private String loginDate = "";
    private String deviceKey = "";
    private String idetityCategory = "";

    public static mApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.notifyUserInfoChanged();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex files are loaded before any other
        // app code runs.
        MultiDex.install(this);
    }

    public void updateUserInfo(UserLoginInformation loginInfo) {
        // The preference keys differ from the field names: appToken is stored as "loginToken" and
        // token as "shopToken". notifyUserInfoChanged reads them back under the same keys. apply()
        // writes in the background, but the fields below change at once.
        getApplicationPref().edit().putString("username", loginInfo.username)
                .putString("nickname", loginInfo.nickname)
                .putString("loginToken", loginInfo.appToken)
                .putString("shopToken", loginInfo.token)
                .apply();
        username = loginInfo.username;
        token = loginInfo.token;
        appToken = loginInfo.appToken;
        nickname = loginInfo.nickname;
    }

    /**
     * This only ever sets the flag to true. Code that reads the flag clears it with
     * setIsUserInfoChanged(false). The keys for account, password, accessToken, liveToken,
     * loginDate, device_key and identity category are read here but never written by this class.
     */
    public void notifyUserInfoChanged() {
        // Makes sure appPref is created before the field is read directly below.
        getApplicationPref();
        mIsUserInfoChanged = true;
        username = appPref.getString("username", "guest");
        account = appPref.getString("key_account", "");
        accessToken = appPref.getString("key_access_token", "");
        password = appPref.getString("key_password", "");
        nickname = appPref.getString("nickname", "");
        token = appPref.getString("shopToken", "");
        appToken = appPref.getString("loginToken", "");
        liveToken = appPref.getString("liveToken", "");
        loginDate = appPref.getString("loginDate", "");
        deviceKey = appPref.getString("device_key", "");
        idetityCategory = appPref.getString("key_identity_category", getString(R.string.guest));
    }

    public String getUserName() {
        // An empty stored name is shown as "guest", as if the key were missing.
        return username.length() == 0 ? "guest" : username;
    }

    public String getGuestMail() {
        // A non-empty appToken means a logged-in user, who gets "". Otherwise the saved guest mail
        // is returned. A missing or empty saved value falls back to the demo address.
        if (appToken.length() > 0) {
            return "";
        } else {
            String gmail = getApplicationPref().getString("qgmail", "guest@demo.example");
            return gmail.length() == 0 ? "guest@demo.example" : gmail;
        }
    }

    public void setGuestMail(String gmail) {
        // Null is ignored. An empty string is saved, and getGuestMail then returns the fallback
        // address.
        if (gmail != null) {
            getApplicationPref().edit().putString("qgmail", gmail).apply();
        }
    }

    public String getAppToken() {
        return appToken;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getShopToken() {
        return token;
    }

    public String getIdentityCategory() {
        return idetityCategory;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public String getNickName() {
        return nickname;
    }

    public boolean getIsUserInfoChanged() {
        return mIsUserInfoChanged;
    }

    public void setIsUserInfoChanged(boolean boo) {
        mIsUserInfoChanged = boo;
    }

    public SharedPreferences getApplicationPref() {
        // The preferences object is created on first use and reused after that.
        if (appPref == null) {
            appPref = getSharedPreferences("com.cyvato.digitalnow", MODE_PRIVATE);
        }
        return appPref;
    }

}
