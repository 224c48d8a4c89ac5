/*
 * Shows either a URL or an HTML string in a WebView, configured from intent extras, with a
 * pull-to-refresh wrapper, either a toolbar or a custom control bar, and fullscreen video
 * handling. onCreate reads the extras, then findView wires refresh, calls setWebView to configure
 * the WebView and its clients, and starts the load; a tel: URL is handed to another app instead.
 * The loadNTUA flag makes both the first load and each refresh a POST carrying the app token. Back
 * navigation is routed through the overridden finish, which steps back in WebView history before
 * closing, and an activity opened from a notification marks it read and reports RESULT_OK.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityInAppBrowserBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InAppBrowserActivity extends BaseActivity {
    private ActivityInAppBrowserBinding binding;
    /**
     * title is the caller's header text; originalURL is the url extra, reused by refresh in NTUA
     * mode and by the permission and redirect checks.
     */
    private String title, originalURL;
    private boolean noMenu, enableShortcut, loadNTUA;
    private MenuItem shortcut;
    /**
     * True when a url extra was given, false when HTML content is shown; onPageFinished uses it to
     * decide whether to show the page's own title.
     */
    private Boolean loadURL;
    /**
     * Set when launched from a notification; makes closing report RESULT_OK to the caller.
     */
    boolean mIsFromNotificatio = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInAppBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any failure while reading extras or building the views closes the activity rather than
        // leaving a half-configured page.
        try {
            title = getIntent().getExtras().getString("title", "");
            noMenu = getIntent().getExtras().getBoolean("noMenu", false);
            enableShortcut = getIntent().getExtras().getBoolean("shortcut", false);
            // A non-empty url extra selects URL mode; otherwise the content extra is loaded as
            // HTML.
            if (!getIntent().getExtras().getString("url", "").equals("")) {
                loadURL = true;
                originalURL = getIntent().getExtras().getString("url");
                loadNTUA = getIntent().getExtras().getBoolean("loadNTUA", false);
                findView(loadURL, originalURL);
            } else {
                loadURL = false;
                findView(loadURL, getIntent().getExtras().getString("content", ""));
            }

            // Without the controller extra, the standard toolbar shows the title and its back
            // arrow goes through finish, so it first steps back in history; with it, the custom
            // control bar is shown instead.
            if (!getIntent().getExtras().getBoolean("controller", false)) {
                findViewById(R.id.controlView).setVisibility(View.GONE);
                binding.toolbar.setTitle(title);
                setSupportActionBar(binding.toolbar);
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                binding.toolbar.setNavigationOnClickListener(view -> finish());
            } else {
                if (title != null || title.length() > 0)
                    binding.title.setText(title);
                findViewById(R.id.controlView).setVisibility(View.VISIBLE);
            }

            // Refresh defaults to enabled; onPageStarted re-decides it for every page that starts
            // loading.
            if (!getIntent().getExtras().getBoolean("refresh", true)) {
                binding.refresh.setEnabled(false);
            }
            // The notification flag must be the string "yes" in any case; the int extra sn
            // identifies which notification to mark read.
            if (getIntent().getExtras().containsKey("is_from_notification") && getIntent().getExtras().getString("is_from_notification").equalsIgnoreCase("yes")) {
                mIsFromNotificatio = true;
                sendRead(getIntent().getExtras().getInt("sn"));
            }
            // Location permission is requested at runtime only for one portal URL prefix on API 23
            // and later; the page's own geolocation prompt is handled separately in
            // onGeolocationPermissionsShowPrompt.
            if (originalURL != null && originalURL.startsWith("https://hr.portal.example/wfmobileweb") && Build.VERSION.SDK_INT >= 23) {
                askForPermission();
            }
        } catch (Exception e) {
            finish();
        }
    }

    public void askForPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Request code 1 matches askForPermission; a denial only shows a toast and the page keeps
     * loading.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.location_permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks notification sn as read for the current user and device on an IO thread; the
     * subscription is registered through addDisposable and errors are ignored.
     */
    private void sendRead(int sn) {
        addDisposable(Network.getNotificationApi().setRead(mApplication.getInstance().getUserName(), mApplication.getInstance().getDeviceKey(), String.valueOf(sn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> data.success(),
                        e -> {
                        }));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void findView(boolean loadURL, String urlAndContent) {
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        binding.refresh.setOnRefreshListener(() -> {
            // In NTUA mode a plain reload would not resend the token, so refresh posts it again to
            // the original URL as form data.
            if (loadNTUA) {
                String data = "token=" + mApplication.getInstance().getAppToken();
                binding.webview.postUrl(originalURL, data.getBytes());
            } else {
                binding.webview.reload();
            }
        });
        setWebView();
        if (loadURL) {
            // A tel: URL is offered to an external app and the activity closes without loading
            // anything, even when no app can handle it.
            if (urlAndContent.toLowerCase().startsWith("tel:")) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAndContent));
                if (callIntent.resolveActivity(getPackageManager()) != null)
                    startActivity(callIntent);
                finish();
                return;
            }
            if (loadNTUA) {
                String tempData = "token=" + mApplication.getInstance().getAppToken();
                binding.webview.postUrl(originalURL, tempData.getBytes());
            } else {
                binding.webview.loadUrl(urlAndContent);
            }
        } else {
            // The charset in the MIME type governs decoding; the null encoding means the string is
            // not base64.
            binding.webview.loadData(urlAndContent, "text/html; charset=UTF-8", null);
        }
        binding.refresh.setRefreshing(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings settings = binding.webview.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets some insecure subresources load on HTTPS pages, on API 21
            // and later.
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webview.addJavascriptInterface(new AndroidtoJs(), "MyPhone");

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the start page is on a sign-in host and a redirect reaches one particular
                // host with a query string, the activity is finished; since finish steps back in
                // history when it can, this may only go back a page.
                if (originalURL != null && (originalURL.indexOf("login.microsoftonline.com") > 0)
                        && (url.indexOf("tw.yahoo.com") > 0) && (url.indexOf("=") > 0)) {
                    String temp = url.substring(url.indexOf("=") + 1);
                    temp.substring(0, temp.indexOf("&"));
                    finish();
                }
                // mailto: and tel: links are offered to an external app and never loaded in the
                // WebView; returning true cancels the navigation.
                if (url.toLowerCase().startsWith("mailto:") || url.toLowerCase().startsWith("tel:")) {
                    Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (actionIntent.resolveActivity(getPackageManager()) != null)
                        startActivity(actionIntent);
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A title from the extras always wins; otherwise, in URL mode, the page title goes
                // to whichever header is visible.
                if (loadURL && (title == null || title.length() == 0)) {
                    if (findViewById(R.id.controlView).getVisibility() == View.VISIBLE)
                        binding.title.setText(view.getTitle());
                    else
                        binding.toolbar.setTitle(view.getTitle());
                }
                binding.refresh.setRefreshing(false);
                // Flushes cookies to persistent storage after each page.
                CookieSyncManager.getInstance().sync();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Same external hand-off as shouldOverrideUrlLoading, but here the WebView's own
                // load is not cancelled.
                if (url.toLowerCase().startsWith("mailto:") || url.toLowerCase().startsWith("tel:")) {
                    Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (actionIntent.resolveActivity(getPackageManager()) != null)
                        startActivity(actionIntent);
                }
                // Pull-to-refresh is turned off for pages whose URL contains any of three host
                // strings and back on for all others, overriding the refresh extra after the first
                // page.
                if (url.contains("drive.google.com") || url.contains("www.google.com/maps") || url.contains("www.vendor.example/ext"))
                    binding.refresh.setEnabled(false);
                else
                    binding.refresh.setEnabled(true);
                // A .pdf URL is also offered to an external viewer while the WebView carries on
                // with its own load.
                if (url.toLowerCase().endsWith(".pdf")) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (pdfIntent.resolveActivity(getPackageManager()) != null)
                        startActivity(pdfIntent);
                }
                binding.refresh.setRefreshing(true);
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Entering video fullscreen forces landscape, hides the refresh wrapper and
                // toolbar and hosts the video view in the container; onHideCustomView reverses
                // each step and locks portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                binding.refresh.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.GONE);
                binding.customVideoContainerLayout.setVisibility(View.VISIBLE);
                binding.customVideoContainerLayout.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                binding.refresh.setVisibility(View.VISIBLE);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.customVideoContainerLayout.setVisibility(View.GONE);
                binding.customVideoContainerLayout.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The site's location request is answered by the user's choice, and dismissing the
                // dialog counts as refusal; the retain flag is false, so the answer is not
                // remembered.
                new AlertDialog.Builder(InAppBrowserActivity.this)
                        .setMessage(origin + " 要求使用您的位置")
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(R.string.btn_cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    public void back(View v) {
        finish();
    }

    /**
     * Moves forward only when the WebView has forward history.
     */
    public void next(View v) {
        if (binding.webview.canGoForward())
            binding.webview.goForward();
    }

    public void addToHomeScreen(View v) {
        showSetupURLDialog();
    }

    /**
     * Asks for a shortcut name and reopens itself on an empty entry, so the dialog repeats until a
     * name is given or it is cancelled.
     */
    private void showSetupURLDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_add_shortcut, null);
        final EditText shortcutName = view.findViewById(R.id.shortcut_name);
        builder.setTitle(R.string.action_add_shortcut)
                .setView(view)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    if (shortcutName.getText().length() > 0)
                        addShortcut(shortcutName.getText().toString());
                    else {
                        Toast.makeText(this, R.string.error_shortcut_name_empty, Toast.LENGTH_SHORT).show();
                        showSetupURLDialog();
                    }
                }).setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    /**
     * Uses the launcher install-shortcut broadcast to pin the page currently shown; duplicate=true
     * allows several shortcuts to the same page, and any exception is only logged.
     */
    private void addShortcut(String name) {
        try {
            Uri uri = Uri.parse(binding.webview.getUrl());
            Intent shortcut = new Intent(Intent.ACTION_VIEW, uri);
            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("duplicate", true);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.standard_logo));
            getApplicationContext().sendBroadcast(addIntent);
        } catch (Exception e) {
            Log.e("shortcut", "cannot add a shortcut");
        }
    }

    /**
     * Calls super.finish directly, closing even when the WebView has history and without setting a
     * result.
     */
    public void close(View v) {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With noMenu nothing is inflated, so the shortcut field stays null.
        if (!noMenu) {
            getMenuInflater().inflate(R.menu.menu_browser_cotroller_right, menu);
            shortcut = menu.findItem(R.id.action_shortcut);
            shortcut.setVisible(enableShortcut);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The close item skips history and finishes at once, reporting RESULT_OK when opened from
        // a notification.
        if (itemId == R.id.action_close) {
            if (mIsFromNotificatio) {
                setResult(RESULT_OK);
            }
            super.finish();
        } else if (itemId == R.id.action_shortcut) {
            showSetupURLDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through finish, which walks WebView history before leaving.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            if (mIsFromNotificatio) {
                setResult(Activity.RESULT_OK);
            }
            super.finish();
        }
    }

    /**
     * Exposed to page JavaScript as MyPhone; toCall prefixes the number with tel: and opens it in
     * an app that can handle it, doing nothing if none can.
     */
    public class AndroidtoJs {
        @JavascriptInterface
        public void toCall(String number) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number));
            if (callIntent.resolveActivity(getPackageManager()) != null)
                startActivity(callIntent);
        }
    }
}
