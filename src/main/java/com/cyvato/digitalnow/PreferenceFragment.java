/*
 * Builds the settings screen: when created with ARG_MY it loads the personal-info preferences,
 * wires their click handlers, and shows either a guest entry or the signed-in user's category and
 * nickname. Once the view exists it asks the user API whether the change-password row should show,
 * and it fetches vendors for the stored host type and tags; after the list view is laid out,
 * addVendorPage fills a two-column grid without the current vendor. Picking another vendor runs
 * the chain login, logout, deleteDeviceId, then saveAccountData or clearData, and restarts into a
 * new task. Logging out runs sendLogout, sendFcmToken and wipeData. Steps share state through pref
 * and the fields vendorList, account, password, code and userLoginInformation.
 */
package com.cyvato.digitalnow;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.PublicClientApplication;
import com.cyvato.digitalnow.adapter.VendorAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.events.QRCodeEmployeeActivity;
import com.cyvato.digitalnow.struct.SysConfig;
import com.cyvato.digitalnow.struct.UserLoginInformation;
import com.cyvato.digitalnow.struct.VendorList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.HttpException;

public class PreferenceFragment extends BasePreferenceFragment {
    /**
     * Values for the "arg" bundle entry. Only ARG_MY changes behaviour in this class; with any
     * other value no preference XML is loaded.
     */
    public static final int ARG_NOTIFICATION = 1;
    public static final int ARG_POINT = 2;
    public static final int ARG_MY = 3;
    public static final int ARG_SERVICE = 4;

    /**
     * Vendors from the host-info API. addVendorPage removes the current vendor from this list, and
     * the adapter and the item-click positions index into the same list.
     */
    private ArrayList<VendorList> vendorLists = new ArrayList<>();
    private VendorAdapter vendorAdapter;
    private RecyclerView recyclerView;

    /**
     * Vendor confirmed in showDialog. login, deleteDeviceId, clearData and saveAccountData all
     * read it, so it must be set before login runs.
     */
    private VendorList vendorList;

    private UserLoginInformation userLoginInformation;
    private PublicClientApplication mAadClient;
    /**
     * Credentials read from pref when login starts. saveAccountData writes them back for the new
     * vendor.
     */
    private String account;
    private String password;
    /**
     * Result code of the last vendor login: 0 after success, otherwise the server's code.
     * deleteDeviceId sends the user to NewLoginActivity only when it is 2.
     */
    private int code;

    /**
     * Holds the "arg" argument, or -1 when the fragment has no arguments.
     */
    private int arg;

    private TextView tvVendorCurrent;

    private String domainName;
    private String serialName;
    private SharedPreferences pref;
    private ProgressDialog progressDialog;

    //項目標題
    TextView mCategoryTextView;
    //誰的名字
    TextView mNameTextView;
    //更改密碼
    LinearLayout mPasswordChangeLayout;

    /**
     * Stores arg in the arguments bundle so it survives re-creation of the fragment;
     * onCreatePreferences reads it back.
     */
    public static PreferenceFragment newInstance(int arg) {
        PreferenceFragment fragment = new PreferenceFragment();
        Bundle args = new Bundle();
        args.putInt("arg", arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        pref = mApplication.getInstance().getApplicationPref();
        try {
            // getArguments() returns null when the fragment was built without newInstance. The
            // catch maps the resulting exception to -1, so no preference XML is loaded.
            arg = getArguments().getInt("arg");
        } catch (NullPointerException e) {
            arg = -1;
        }

        if (arg == ARG_MY) {
            // setPrefMy must run after this line, because findPreference only finds keys from the
            // loaded XML.
            addPreferencesFromResource(R.xml.preference_my_info);
            setPrefMy();
        }

        // Identity client built from the raw auth_config resource. sendLogout uses it to remove
        // cached accounts.
        mAadClient = new PublicClientApplication(this.getActivity(), R.raw.auth_config);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (arg == ARG_MY) {
            // Runs on every resume, so the avatar entry and the header follow the token state at
            // that moment.
            handleUserLoginState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty app token marks a signed-in user, and the white divider is set only in that
        // case.
        if (!mApplication.getInstance().getAppToken().equals("")) {
            setDivider(getResources()
                    .getDrawable(R.drawable.line_white));
        }


        // The header views and the config request exist only for signed-in users.
        // handleUserLoginState writes into mCategoryTextView and mNameTextView only under the same
        // condition.
        if (mApplication.getInstance().getAppToken().length() > 0) {
            mCategoryTextView = view.findViewById(R.id.categoryTextView);
            mNameTextView = view.findViewById(R.id.nameTextView);
            mPasswordChangeLayout = view.findViewById(R.id.passwordChangeLayout);
            mPasswordChangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CyvaToChangePasswordActivity.class);
                    startActivity(intent);
                }
            });
            // The flag cached from the last config response sets the first visibility. The request
            // below may change it once it returns.
            boolean isShow = mApplication.getInstance().getApplicationPref().getBoolean("KEY_IS_SHOW_CHANGE_PASSWORD", false);
            if (!isShow) {
                mPasswordChangeLayout.setVisibility(View.GONE);
            }

            addDisposable(Network.getUserApi().getSysConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // On success the flag is cached for the next screen and the row is shown
                        // or hidden to match it. Errors leave the current state unchanged.
                        if (data.success()) {
                            mApplication.getInstance().getApplicationPref().edit()
                                    .putBoolean("KEY_IS_SHOW_CHANGE_PASSWORD", data.data.showForgetPassword)
                                    .apply();
                            if (data.data.showForgetPassword) {
                                mPasswordChangeLayout.setVisibility(View.VISIBLE);
                            } else {
                                mPasswordChangeLayout.setVisibility(View.GONE);
                            }
                        }
                    }, error -> error.getMessage()));
        }

        SharedPreferences sharedPreferences = mApplication.getInstance().getApplicationPref();
        // Host type defaults to "digievent" and tags default to empty. saveAccountData overwrites
        // both when the user switches vendor.
        String HOST_TYPE = sharedPreferences.getString("KEY_HOST_TYPE", "digievent");
        String HOST_TAGS = sharedPreferences.getString("KEY_HOST_TAGS", "");
        addDisposable(Network.getHostInfoApi("https://hosts.vendor.example/cms-user/").getVendorLists(HOST_TYPE, HOST_TAGS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A successful response replaces the list rather than appending to it, so
                    // repeated view creation does not duplicate vendors.
                    if (data.success()) {
                        vendorLists.clear();
                        vendorLists.addAll(data.data);
                        // Once the list is attached (and so laid out): the vendor row holds the grid.
                        getListView().post(this::addVendorPage);
                    }
                }, error -> error.getMessage()));
        // Progress dialog shared by the vendor-switch chain. login shows it, and login,
        // deleteDeviceId or the error handlers dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(R.string.change_vendor);
        progressDialog.setMessage(getString(R.string.vendoring));
        progressDialog.setIndeterminate(true);
    }

    /**
     * With an empty app token the user is a guest: the vendor switch and the QR code are hidden
     * and the avatar entry shows the guest labels. Otherwise the avatar entry is hidden, and the
     * header views and the entry's title and summary carry the identity category and nickname.
     */
    private void handleUserLoginState() {
        // When an access token is present, the change-password row is hidden at this point,
        // whatever the cached config flag says.
        if (mApplication.getInstance().getAccessToken().length() > 0) {
            mPasswordChangeLayout.setVisibility(View.GONE);
        }
        Preference preference = findPreference("pref_my_avatar");
        Preference prefQrCode = findPreference("pref_my_qr_code");
        Preference prefChangeVendor = findPreference("pref_change_vendor");
        preference.setIcon(R.drawable.ic_setting_member);
        if (mApplication.getInstance().getAppToken().equals("")) {
            prefChangeVendor.setVisible(false);
            preference.setTitle(getString(R.string.guest));
            preference.setSummary(getString(R.string.guest_eng));
            prefQrCode.setVisible(false);

        } else {
            prefChangeVendor.setVisible(true);
            preference.setVisible(false);
            preference.setOnPreferenceClickListener(null);
            prefQrCode.setIcon(R.drawable.ic_qr_code_blue);

            mCategoryTextView.setText(mApplication.getInstance().getIdentityCategory());
            mNameTextView.setText(mApplication.getInstance().getNickName());
            preference.setTitle(mApplication.getInstance().getIdentityCategory());
            preference.setSummary(mApplication.getInstance().getNickName());
        }
    }

    private void setPrefMy() {
        Preference prefQrCode = findPreference("pref_my_qr_code");
        prefQrCode.setIconSpaceReserved(false);

        // Returning false lets the preference run its default click handling after the activity
        // starts.
        prefQrCode.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), QRCodeEmployeeActivity.class));
            return false;
        });

        SwitchPreferenceCompat preferenceNotification = (SwitchPreferenceCompat) findPreference("pref_show_notification");
        // The first layout follows the stored switch value, which defaults to on. That value is
        // read from the default shared preferences, not from pref.
        Boolean switchOn = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("pref_show_notification", true);
        if (switchOn) {
            preferenceNotification.setLayoutResource(R.layout.preference_notification_switch_on);
        } else {
            preferenceNotification.setLayoutResource(R.layout.preference_notification_switch_off);
        }
        preferenceNotification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the switch's new boolean. Returning true lets the change be stored,
                // so the next setPrefMy picks the matching layout.
                if ((Boolean) newValue) {
                    preferenceNotification.setLayoutResource(R.layout.preference_notification_switch_on);
                } else {
                    preferenceNotification.setLayoutResource(R.layout.preference_notification_switch_off);
                }
                return true;
            }
        });

        Preference prefDefaultMenu = findPreference("pref_default_menu");
        prefDefaultMenu.setIconSpaceReserved(false);
        prefDefaultMenu.setOnPreferenceClickListener(preference -> {
            Intent intentDefaultMenu = new Intent(getActivity(), SetDefaultMenuActivity.class);
            startActivity(intentDefaultMenu);
            return false;
        });

        Preference prefVersionCode = findPreference("pref_version_code");
        prefVersionCode.setIconSpaceReserved(false);
        // If the package lookup fails, the version summary and the email body use an empty string.
        String version = "";
        try {
            PackageInfo pInfo = mApplication.getInstance().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        prefVersionCode.setSummary(version);
        // Effectively final copy, so the contact-us lambda can capture it.
        final String versionName = version;

        Preference prefResetHomeOrder = findPreference("pref_reset_home_order");
        prefResetHomeOrder.setIconSpaceReserved(false);
        prefResetHomeOrder.setOnPreferenceClickListener(preference -> {
            showClearHomeOrderConfirmDialog();
            return false;
        });

        Preference prefContactUs = findPreference("pref_contact_us");
        prefContactUs.setIconSpaceReserved(false);
        prefContactUs.setOnPreferenceClickListener(preference -> {
            String titleFormat = getString(R.string.contact_us_title);
            String subject = String.format(titleFormat, getString(R.string.app_name) + "APP");

            // The SENDTO mailto intent is used only as the selector. It limits the chooser to
            // email apps, while the ACTION_SEND intent carries the recipient, the subject and a
            // body holding the app name and version.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));

            Intent send = new Intent(Intent.ACTION_SEND);
            String[] mail = {"marketing@company.example"};
            send.putExtra(Intent.EXTRA_EMAIL, mail);
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ", " + versionName);
            send.setSelector(emailIntent);
            startActivity(Intent.createChooser(send, " "));
            return true;
        });
    }

    private void addVendorPage() {
        Preference prefChangeVendor = findPreference("pref_change_vendor");
        Preference prefVendorLine = findPreference("vendor_layout_line");
        // Read again on each call, so the comparison uses the vendor stored most recently.
        domainName = pref.getString("KEY_DOMAIN_NAME", "");
        serialName = pref.getString("KEY_HOST_SERIAL", "");

        // Removes the first vendor whose serial matches the current one. The break right after
        // remove stops the for-each, which would otherwise throw ConcurrentModificationException
        // on the modified list.
        for (VendorList v : vendorLists) {
            if (serialName.equals(v.serial)) {
                vendorLists.remove(v);
                break;
            }
        }

        // With nothing left to switch to, the row and its divider line are hidden. The null checks
        // cover a screen whose XML lacks these keys.
        if (vendorLists.size() == 0 && prefChangeVendor != null && prefVendorLine != null) {
            prefChangeVendor.setVisible(false);
            prefVendorLine.setVisible(false);
        }
        vendorAdapter = new VendorAdapter(getActivity(), vendorLists);
        vendorAdapter.setItemClickListener(new VendorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on the vendor that is already current does nothing; any other vendor
                // opens the confirmation.
                if (!serialName.equals(vendorLists.get(position).serial)) {
                    showDialog(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The row is found through its grid, since the preference sets the row's own view id.
        View vendorGrid = getListView().findViewById(R.id.vendor_recycler);
        LinearLayout linearLayoutListView = vendorGrid == null ? null : (LinearLayout) vendorGrid.getParent();
        // A guest has no vendor row (handleUserLoginState hides it), and a row scrolled off is not shown.
        if (linearLayoutListView != null && vendorLists.size() != 0 && prefChangeVendor.isVisible()) {
            tvVendorCurrent = linearLayoutListView.findViewById(R.id.vendor_current);
            // The current event name comes from KEY_HOST_NAME, which saveAccountData and clearData
            // set on a switch.
            tvVendorCurrent.setText(getString(R.string.current_event, pref.getString("KEY_HOST_NAME", "")));

            recyclerView = linearLayoutListView.findViewById(R.id.vendor_recycler);
            recyclerView.setHasFixedSize(true);
            // Two columns, so the vendors fill the grid row by row, two at a time.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(vendorAdapter);
        }
    }

    private void showClearHomeOrderConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.pref_reset_home_order)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> {
                    // Confirming turns off the saved home order and empties its stored string;
                    // cancel only closes the dialog.
                    pref.edit().putBoolean("save_home_order", false).putString("home_order_string", "").apply();
                })
                .setNegativeButton((R.string.btn_cancel), null);
        builder.create().show();
    }

    private void showLogoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.logout)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> sendLogout(mApplication.getInstance().getAppToken()))
                .setNegativeButton((R.string.btn_cancel), null);
        builder.create().show();
    }

    private void showClearCacheConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.pref_clear_cache)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i)
                        -> new Thread(() -> Glide.get(getContext()).clearDiskCache()).start())
                .setNegativeButton((R.string.btn_cancel), null);
        builder.create().show();
    }

    private void sendLogout(String appToken) {
        // When an access token exists, every cached identity-client account is removed, and the
        // stored access token is blanked for each removal that succeeds. This runs alongside the
        // server logout below, not before it.
        if (mApplication.getInstance().getAccessToken().length() > 0) {
            mAadClient.getAccounts(new PublicClientApplication.AccountsLoadedCallback() {
                @Override
                public void onAccountsLoaded(final List<IAccount> accountList) {
                    if (!accountList.isEmpty()) {
                        for (final IAccount account : accountList) {
                            mAadClient.removeAccount(
                                    account,
                                    new PublicClientApplication.AccountsRemovedCallback() {
                                        @Override
                                        public void onAccountsRemoved(Boolean isSuccess) {
                                            if (isSuccess) {
                                                mApplication.getInstance().getApplicationPref().edit()
                                                        .putString("key_access_token", "")
                                                        .apply();

                                            }
                                        }

                                    });
                        }
                    }
                }
            });
        }

        ProgressDialog progressDialog = ProgressDialog.show(getContext(),
                getString(R.string.logout_title), getString(R.string.logout_msg), true);
        progressDialog.show();

        // A successful logout continues to sendFcmToken("guest"), which ends in wipeData.
        addDisposable(Network.getUserApi().logout(appToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    sendFcmToken("guest");
                    progressDialog.dismiss();
                }, error -> {
                    if (error instanceof HttpException) {
                        HttpException e = (HttpException) error;
                        // A 404 is treated as already logged out and continues the same way. Any
                        // other error shows a toast and stops, so local data is kept.
                        if (e.code() == 404) {
                            sendFcmToken("guest");
                        } else {
                            Toast.makeText(getContext(), R.string.logout_failure, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.logout_failure, Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }));
    }

    /* 清除全部資料
     */
    private void wipeData() {
        // Blanks the user entries in pref and sets the identity category to the guest label. It
        // also clears the default shared preferences and relaunches the app's launch activity with
        // CLEAR_TOP and SINGLE_TOP.
        pref.edit()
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
        // Listeners in the application are told that the user info changed after the blanks are
        // written.
        mApplication.getInstance().notifyUserInfoChanged();

        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().apply();
        Intent intent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    //FCM
    private void sendFcmToken(String type) {
        // reg_success is reset before the call, so it stays false unless the registration
        // succeeds.
        String fcmToken = pref.getString("fcm_token", "");
        String id = pref.getString("device_key", "");
        pref.edit().putBoolean("reg_success", false).apply();

        addDisposable(Network.getFcmApi().sendRegID(fcmToken, id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // On success the current time is stored as loginDate in yyyy-MM-dd HH:mm:ss
                    // form and reg_success is set to true. wipeData runs after success and after
                    // an error, but not when the response reports failure.
                    if (data.success()) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dtStr = dtFormat.format(calendar.getTime());
                        pref.edit()
                                .putString("loginDate", dtStr)
                                .putBoolean("reg_success", true)
                                .apply();
                        wipeData();
                    }
                }, error -> {
                    wipeData();
                }));
    }

    /**
     * Switches the stored host to vendorList but blanks all user data and the identity category.
     * deleteDeviceId calls it only for code 2, before opening NewLoginActivity.
     */
    private void clearData() {
        pref.edit()
                .putString("KEY_HOST_NAME", vendorList.name)
                .putString("KEY_HOST_SERIAL", vendorList.serial)
                .putString("KEY_DOMAIN_NAME", vendorList.domain)
                .putString("username", "")
                .putString("key_access_token", "")
                .putString("nickname", "")
                .putString("loginToken", "")
                .putString("shopToken", "")
                .putString("liveToken", "")
                .putString("qgmail", "")
                .putBoolean("save_home_order", false)
                .putString("home_order_string", "")
                .putString("key_identity_category", "")
                .apply();
        mApplication.getInstance().notifyUserInfoChanged();

        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().apply();
    }

    private void saveAccountData() {
        // A null liveToken is stored as an empty string. This method is reached only after a
        // successful login, so userLoginInformation is set.
        String liveToken = userLoginInformation.liveToken == null ? "" : userLoginInformation.liveToken;
        // Stores the new vendor's host fields, including type and tags for the next vendor-list
        // request. It also stores the credentials just used and the user data returned by login.
        pref.edit()
                .putString("KEY_HOST_NAME", vendorList.name)
                .putString("KEY_HOST_SERIAL", vendorList.serial)
                .putString("KEY_DOMAIN_NAME", vendorList.domain)
                .putString("KEY_HOST_TYPE", vendorList.type)
                .putString("KEY_HOST_TAGS", vendorList.tags)

                .putString("username", userLoginInformation.username)
                .putString("key_account", account)
                .putString("key_password", password)
                .putString("nickname", userLoginInformation.nickname)
                .putString("loginToken", userLoginInformation.appToken)
                .putString("shopToken", userLoginInformation.token)
                .putString("key_identity_category", userLoginInformation.category)
                .putString("liveToken", liveToken)
                .putString("qgmail", "")
                .apply();
        mApplication.getInstance().notifyUserInfoChanged();

    }

    private void showDialog(int position) {
        String content = getString(R.string.pref_change_vendor, vendorLists.get(position).name);

        new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // vendorList is assigned only when the user confirms, so cancelling leaves
                        // the previous choice untouched.
                        vendorList = vendorLists.get(position);
                        login();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }

    private void showNoSignDialog(String hostName) {
        String content = getString(R.string.pref_no_sign_up, hostName);
        showMessageDialog(content);
    }

    private void showMessageDialog(String content) {
        new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Logs in against the chosen vendor's own domain with the stored account and password. Success
     * saves the user info, sets code to 0 and continues to logout. A failure response keeps the
     * server's code in code, which deleteDeviceId checks later.
     */
    private void login() {
        progressDialog.show();
        account = pref.getString("key_account", "");
        password = pref.getString("key_password", "");
        addDisposable(Network.getUserApi("https://" + vendorList.domain + "/cms-user/").login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.success()) {
                        userLoginInformation = data.data;
                        code = 0;

                        logout();
                    } else {
                        code = data.code;
                        switch (code) {
                            // Code 1 means the account is not signed up with this vendor: the
                            // chain stops and a dialog names the vendor.
                            case 1:
                                progressDialog.dismiss();

                                showNoSignDialog(vendorList.name);
                                break;
                            case 2:
                                // Code 2, a wrong password, still continues to logout. With code
                                // 2, deleteDeviceId then clears the data and opens
                                // NewLoginActivity.
                                Toast.makeText(getActivity(), R.string.password_wrong, Toast.LENGTH_SHORT).show();
                                logout();
                                break;
                            case 0:
                                progressDialog.dismiss();
                                // userLoginInformation is only set after a successful login
                                if (userLoginInformation != null) {
                                    Toast.makeText(getActivity(), userLoginInformation.message, Toast.LENGTH_SHORT).show();
                                }
                                // A failure response with code 0 shows the server's message and
                                // ends the chain.
                                showMessageDialog(data.message);
                                break;
                            default:
                                break;
                        }
                    }
                }, error -> {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                }));
    }

    private void logout() {
        // Logs out the current session on the default user API with the stored loginToken.
        // deleteDeviceId runs after success and after an error; an error also shows a toast.
        String loginToken = pref.getString("loginToken", "");
        addDisposable(Network.getUserApi().logout(loginToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    deleteDeviceId();
                }, error -> {
                    deleteDeviceId();
                    Toast.makeText(getActivity(), R.string.logout_failure, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Unregisters the device before switching. On success, code 2 leads to clearData and
     * NewLoginActivity with the vendor serial and the account as extras; any other code leads to
     * saveAccountData and MainActivity.
     */
    private void deleteDeviceId() {
        String id = pref.getString("device_key", "");
        pref.edit().putBoolean("reg_success", false).apply();

        addDisposable(Network.getFcmApi().deleteDeviceId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    progressDialog.dismiss();
                    if (data.success()) {
                        Intent intent;
                        if (code == 2) {
                            intent = new Intent(getActivity(), NewLoginActivity.class);
                            intent.putExtra("hostname", vendorList.serial);
                            intent.putExtra("accountname", account);
                            clearData();
                        } else {
                            saveAccountData();
                            intent = new Intent(getActivity(), MainActivity.class);
                        }

                        // NEW_TASK with CLEAR_TASK replaces the whole back stack, and the current
                        // activity is finished as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }, error -> {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.logout_failure, Toast.LENGTH_SHORT).show();
                }));
    }

}
