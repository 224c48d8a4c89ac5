/*
 * Shows one of four preference screens, picked by an int stored in the fragment's arguments, and
 * wires the "my" screen's login, cart, logout and cache actions. onCreatePreferences inflates the
 * matching XML and then runs the setup for that screen. Each time the "my" screen resumes,
 * onResume refreshes the login-state UI, re-runs setPrefMy and requests the cart count. Network
 * calls run on the io scheduler, deliver on the main thread and are passed to addDisposable.
 * Logout and cache clearing each need a confirmation dialog first.
 */
package com.cyvato.digitalnow.market;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.BasePreferenceFragment;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.api.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreferenceFragment extends BasePreferenceFragment {
    /**
     * The private "com.cyvato.market" file, set in onCreatePreferences and read only by sendLogout
     * to blank the login fields.
     */
    private SharedPreferences pref;

    /**
     * setPrefMy resets this to 0 and each successful cart-count response overwrites it; it only
     * drives the cart summary text.
     */
    private int count;

    /**
     * Screen selectors for newInstance; any other value, including the -1 fallback, matches no
     * case and leaves the screen empty.
     */
    public static final int ARG_NOTIFICATION = 1;
    public static final int ARG_POINT = 2;
    public static final int ARG_MY = 3;
    public static final int ARG_SERVICE = 4;

    /** 片段的顯示的內容:可能是 ARG_NOTIFICATION, ARG_POINT, ARG_MY, ARG_SERVICE **/
    private int arg;

    /**
     * @param arg 預設顯示的頁面內容(ARG_NOTIFICATION, ARG_POINT, ARG_MY, ARG_SERVICE)
     * @return PreferenceFragment实例
     */
    public static PreferenceFragment newInstance(int arg) {
        // Keeping the selector in the arguments bundle rather than a field lets Android restore it
        // when the fragment is recreated.
        PreferenceFragment fragment = new PreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Needs an attached activity; onCreatePreferences is only called while the fragment is
        // attached.
        pref = getActivity().getSharedPreferences("com.cyvato.market", Context.MODE_PRIVATE);

        try {
            // getArguments() is null when the fragment was built without newInstance; the caught
            // exception then sets arg to -1.
            arg = getArguments().getInt("arg");
        } catch (NullPointerException e) {
            arg = -1;
        }

        switch (arg) {
            case ARG_NOTIFICATION:
                addPreferencesFromResource(R.xml.preference_notification);
                break;
            case ARG_POINT:
                addPreferencesFromResource(R.xml.preference_point_transfer);
                // setPoint and setPrefMy must follow inflation, because findPreference only finds
                // keys that the XML has already added.
                setPoint();
                break;
            case ARG_MY:
                addPreferencesFromResource(R.xml.preference_my_info_market);
                setPrefMy();
                break;
            case ARG_SERVICE:
                addPreferencesFromResource(R.xml.preference_custom_service);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, for example after CyvaToLoginActivity closes, so
        // the avatar, the cart badge and the login state reflect the current token.
        if (arg == ARG_MY) {
            handleUserLoginState();
            setPrefMy();
            // Sent even when the token is empty; failures are swallowed and the summary keeps its
            // last value.
            getCartCount(mApplication.getInstance().getShopToken());
        }
    }

    /**
     * 偵測是否已經登入，並對 UI 進行相關更動
     */
    private void handleUserLoginState() {
        Preference user_data = findPreference("pref_my_avatar");
        Preference user_logout = findPreference("pref_my_logout");
        // Returning false leaves the click unconsumed, so default handling still runs; the other
        // click listeners here do the same.
        user_logout.setOnPreferenceClickListener(preference -> {
            showLogoutConfirmDialog();
            return false;
        });

        // An empty shop token means logged out: tapping the avatar opens the login screen.
        // Otherwise the stored user name is shown and the avatar click is removed.
        if (mApplication.getInstance().getShopToken().equals("")) {
            // 沒有登入，用戶圖片與文字的介面進行相應的變動
            user_data.setIcon(R.drawable.img_not_login_memberphoto);
            user_data.setTitle(getString(R.string.user_no_login_username));
            user_data.setSummary(getString(R.string.user_no_login_username_summary));
            user_data.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent().setClass(getActivity(), CyvaToLoginActivity.class));
                return false;
            });

            user_logout.setVisible(false);
        } else {
            // 已經登入，用戶圖片與文字的介面進行相應的變動
            user_data.setOnPreferenceClickListener(null);
            user_data.setIcon(R.drawable.img_my_memberphoto);
            user_data.setTitle(mApplication.getInstance().getUserName());
            user_data.setSummary(null);

            user_logout.setVisible(false);
        }
    }

    /**
     * Preference 在「我」頁面中的邏輯判斷
     */
    private void setPrefMy() {
        Preference notification = findPreference("pref_my_notification");
        // The hidden notification entry carries an intent with SETTINGS=1, so a click opens
        // SettingsActivity on that section; the service entry below uses SETTINGS=2.
        notification.setVisible(false);
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.putExtra("SETTINGS", 1);
        notification.setIntent(intent);

        Preference cart = findPreference("pref_my_cart");
        // The badge layout shows the cart count through the summary text, which getCartCount sets.
        cart.setLayoutResource(R.layout.preference_list_badge);
        cart.setOnPreferenceClickListener(preference -> {
            // The token is checked at click time, not when the listener is set, so a login made
            // after setup still opens the cart.
            if (!mApplication.getInstance().getShopToken().equals("")) {
                startActivity(new Intent(getContext(), CartActivity.class));
            } else {
                startActivity(new Intent().setClass(getActivity(), CyvaToLoginActivity.class));
            }
            return false;
        });
        // When logged out, any count left over from an earlier login is removed from the summary.
        if (mApplication.getInstance().getShopToken().equals("")) {
            cart.setSummary(null);
        }

        Preference service = findPreference("pref_my_custom_service");
        service.setVisible(false);
        intent = new Intent(getActivity(), SettingsActivity.class);
        intent.putExtra("SETTINGS", 2);
        service.setIntent(intent);

        count = 0;

        Preference version = findPreference("pref_version_code");
        // The version entry ignores clicks.
        version.setOnPreferenceClickListener(preference -> false);

        Preference clear_cache = findPreference("pref_clear_cache");
        clear_cache.setOnPreferenceClickListener(preference -> {
            showClearCacheConfirmDialog();
            return false;
        });
    }

    /**
     * Preference 在「點數轉換」頁面中的邏輯判斷
     */
    private void setPoint() {
        // On the point screen, the only change is hiding the transfer entry.
        findPreference("pref_point_to_payeasy").setVisible(false);
    }

    /**
     * 登出提示對話框
     */
    private void showLogoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Only the positive button sends the logout, using the token current when it is pressed.
        builder.setMessage(R.string.logout)
                // 加上按鈕:
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> sendLogout(mApplication.getInstance().getShopToken()))
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    private void showClearCacheConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.pref_clear_cache)
                // 加上按鈕:
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> new Thread(() -> Glide.get(getContext()).clearDiskCache()).start())
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    private void getCartCount(String api_token) {
        // The request sends "counts" with the token; results are handled on the main thread so the
        // preference can be updated directly.
        addDisposable(Network.getCartApi().getCartCount("counts", api_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countData -> {
                    if (countData.success()) {
                        // For example, counts 3 sets the summary to "3"; 0 or a negative value
                        // clears the badge.
                        count = countData.data.counts;
                        try {
                            if (count > 0) {
                                findPreference("pref_my_cart").setSummary(String.valueOf(count));
                            } else {
                                findPreference("pref_my_cart").setSummary(null);
                            }
                        } catch (NullPointerException e) {
                            // findPreference returns null if the cart key is no longer on screen;
                            // the failure is logged under the "badge" tag.
                            Log.e("badge", "not exist");
                        }
                    }
                }, throwable -> {}));
    }

    /**
     * 傳送登出的請求
     */
    private void sendLogout(String api_token) {
        // Indeterminate progress dialog; every path below dismisses it.
        ProgressDialog loginDialog = ProgressDialog.show(getContext(), getString(R.string.logout_title),
                getString(R.string.logout_msg), true);
        loginDialog.show();

        addDisposable(Network.getUserApi().logout(api_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // A response that is not a success only closes the dialog, with no toast and
                    // no local state changed.
                    if (o.success()) {
                        // Only on a successful response: blank the stored login fields in the
                        // "com.cyvato.market" file, notify listeners, wipe the default preferences,
                        // then relaunch the app from its launch intent.
                        pref.edit()
                                .putString("username", "")
                                .putString("nickname", "")
                                .putString("loginToken", "")
                                .apply();

                        mApplication.getInstance().notifyUserInfoChanged();
                        // Remove the data store in SharedPreferences
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().apply();

                        Intent i = getActivity().getPackageManager().
                                getLaunchIntentForPackage(getActivity().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }

                    // Runs after the relaunch has been started, so the dialog is not left open
                    // when the task is replaced.
                    loginDialog.dismiss();
                }, throwable -> {
                    // A network or parsing error leaves every stored login value untouched and
                    // only shows the failure toast.
                    loginDialog.dismiss();
                    Toast.makeText(getContext(), R.string.logout_failure, Toast.LENGTH_SHORT).show();
                }));
    }
}
