/*
 * Takes the payment for one order in a WebView that loads the server checkout page for the given
 * orderID with the ECPay_Credit payment type. Closing through the toolbar or the back key asks for
 * confirmation unless allowFinish was set by a host lookup error. When a page finishes at the
 * server's end URL, TheWorldEnd opens CheckoutFinishActivity for a fresh checkout, or only
 * finishes when it was started from the order overview.
 */
package com.cyvato.digitalnow.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityEcpayCreditBinding;

public class ECPayCreditActivity extends BaseActivity {

    /**
     * ORDER_ID is filled by CheckoutFragment and CheckoutFinishActivity, and START_FROM_OVERVIEW
     * only by CheckoutFinishActivity.
     */
    public static final String ORDER_ID = "orderID";
    public static final String START_FROM_OVERVIEW = "startFromOverview";
    private int orderId;
    private boolean startFromOverview;
    private final String CART_CHECKOUT = "v1/cart/checkout";
    private ActivityEcpayCreditBinding binding;
    /**
     * False until a host lookup error; after that, close and back finish at once without the
     * dialog.
     */
    private boolean allowFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEcpayCreditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        allowFinish = false;
        // findView is inside the try, so missing extras end the activity before any page loads.
        try {
            orderId = getIntent().getExtras().getInt(ORDER_ID);
            startFromOverview = getIntent().getExtras().getBoolean(START_FROM_OVERVIEW, false);
            findView(orderId);
        } catch (NullPointerException e) {
            finish();
        }

    }

    private void findView(int orderID) {
        binding.toolbarLayout.toolbar.setTitle(R.string.title_activity_ecpay_credit);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_close);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            showFinishConfirmDialog();
        });
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Pull-to-refresh is disabled; the spinner is turned on after loadUrl and off on page
        // finish or an SSL error.
        binding.refresh.setEnabled(false);
        binding.webview.setWebViewClient(mWebViewClient);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebChromeClient(new WebChromeClient());
        // For example, order 42 gives HOST +
        // "v1/cart/checkout?paymentType=ECPay_Credit&orderID=42".
        String url = CONSTANT.HOST + CART_CHECKOUT + "?paymentType=ECPay_Credit&orderID=" + orderID;
        binding.webview.loadUrl(url);
        binding.refresh.setRefreshing(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishConfirmDialog();
            // Returning true consumes the back key, so the activity does not close without the
            // dialog.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showFinishConfirmDialog() {
        if (allowFinish) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_checkout_giveup_confirm)
                .setMessage(R.string.order_checkout_giveup_description)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    finish();
                })
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.refresh.setRefreshing(false);
            // The URL must match exactly, so an added query string or a different host prefix does
            // not trigger the end step.
            if (url.equals(CONSTANT.HOST + "v1/cart/the-world-end"))
                TheWorldEnd();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup failures are handled; the page is replaced by the no-network text
            // and the icon becomes a back arrow.
            if (errorCode == ERROR_HOST_LOOKUP) {
                allowFinish = true;
                binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                Snackbar.make(findViewById(R.id.webview), R.string.no_network_connection,
                        Snackbar.LENGTH_LONG).show();
                binding.webview.loadDataWithBaseURL(
                        null,
                        getString(R.string.no_network_connection),
                        "text/html",
                        "utf-8",
                        null);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled and the spinner cleared, leaving the page unloaded.
            handler.cancel();
            binding.refresh.setRefreshing(false);
        }
    };

    private void TheWorldEnd() {
        // From the overview, finishing returns to CheckoutFinishActivity, which refetches the
        // order in onResume.
        if (!startFromOverview) {
            Intent i = new Intent(this, CheckoutFinishActivity.class);
            Bundle b = new Bundle();
            b.putInt(CheckoutFinishActivity.ORDER_ID, orderId);
            i.putExtras(b);
            startActivity(i);
        }
        finish();
    }
}
