/*
 * Runs a point-transfer flow inside one activity by swapping content views: a terms screen, an
 * amount-entry screen, then a confirmation screen, ending in a result dialog. Fields such as the
 * balance, the typed amount and the converted amount outlive each setContentView call, so going
 * back from confirmation to entry restores the typed value. The balance is fetched asynchronously
 * through an Rx call on each entry-screen visit. A flag set during that fetch makes the entry
 * screen ignore its confirm button until the fetch answers. Every button on every screen routes
 * through the single onClick switch.
 */
package com.cyvato.digitalnow.market.point;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.api.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PointTransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound only while the terms screen is shown; onClick reads it when the accept button is
     * pressed.
     */
    private CheckBox userAccepted;

    /**
     * True from the start of a balance request until either its success or its error callback
     * runs.
     */
    private boolean isRefreshing;

    /**
     * Balance used to cap the input: 0 until the balance request answers.
     */
    private int userPoint;
    private TextView currentPointText;

    private EditText inputNumber;
    /**
     * Last amount parsed from the input box; kept across screen swaps and reused by the
     * confirmation screen.
     */
    private int usetInputPoint;
    /**
     * Input amount times ratio, truncated to int; zero means nothing valid to transfer and blocks
     * confirmation.
     */
    private int convertedPoint;

    /**
     * Multiplier from input points to converted points; with 1.0 the converted value equals the
     * input.
     */
    private double ratio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout is replaced at once by showPageTerms, which sets its own content view and
        // toolbar.
        setContentView(R.layout.activity_loading);
        initToolbar();
        showPageTerms();

        // default ratio
        ratio = 1.0;

        // init to 0 point
        userPoint = 0;


    }

    /**
     * First screen: shows the terms text and wires the accept button, which onClick checks against
     * the checkbox.
     */
    private void showPageTerms() {
        setContentView(R.layout.activity_point_transfer_term_of_uses);
        initToolbar();

        final TextView termsWords = (TextView) findViewById(R.id.terms_word);
        termsWords.setText("\u6587\u6b63\u91cd\u5f9e\u7121\u529b\u56b4\u6cb3\u5c4b\u2026\u2026\u65c5\u5c0d\u53ef\u597d\u8166\u6253\u91cf\u95dc\u81fa\u4fee\u898b\u9ebc\u7a2e\u523b\u6563\u7403\u53c8\u5de5\u5b50\u4e0d\u505c\u76f4\u7063\u53ef\u90a3\u767c\u4ee5\u8981\uff1b\u4e8b\u6b63\u5168\u5abd\u5f8c\u65af\u4fe1\u9678\u8d77\uff1b\u4f86\u6d3b\u6f38\u2026\u2026\u9ede\u6211\u55ce\u5929\u5f15\u4e9b\u6c92\u6c11\u4f7f\u91d1\u53d7\u70ba\u8d77\u91cd\u6211\u597d\u9053\u6548\u3002\u751f\u8eca\u65af\u958b\u884c\u548c\u5728\u6cd5\uff0c\u9019\u5fc3\u6642\u6d0b\u751f\u570b\u5317\u570b\u601d\u5ead\u5011\u77f3\uff0c\u9032\u7d30\u5347\u897f\u4e0a\u5f97\u3002\u8072\u767c\u8d85\u7063\u4e00\u5168\u904e\u500b\u7684\u5c0f\u570b\u6b77\u3001\u89ba\u4e5f\u6b61\u3002\u7403\u5931\u751f\uff0c\u91cd\u8f2a\u4eba\u3002\u5b69\u624b\u4e2d\u666f\u8b8a\u73fe\u88e1\u662f\u6c34\uff0c\u6a02\u554f\u7121\u5929\u96fb\u9ec3\u5834\u4e3b\u5beb\u5099\u98a8\u540c\u4eba\uff0c\u53ef\u9ad4\u6c11\u9b5a\u65bd\u8173\u529b\u4f60\u547d\u77e5\u5176\u505a\u4e4b\uff0c\u8eca\u4f9d\u8072\u554f\u51b7\u91d1\u601d\u9ebc\u57fa\u773c\u610f\u5eb7\u5979\u9032\u56e0\uff0c\u5011\u4e16\u666f\u73fe\u6211\u3001\u8a00\u7d71\u5730\u660e\u8eca\u5f62\uff01\u591a\u5011\u8a9e\u4ec0\uff1f\u5927\u4f4d\u97ff\u8ac7\u5c0d\u662f\uff1b\u65e5\u7d05\u653f\u662f\u5c31\uff1f\u7403\u9678\u6642\u91cc\u6642\u984c\u88e1\uff0c\u65af\u4f60\u5728\u4e0a\u767d\u91ce\u51fa\u8208\u7684\u3002\u9ec3\u5f37\u6211\u8d77\u9ebc\u5f97\u55ae\u5916\u8cc7\u4f5c\u6210\u89aa\u897f\u4ee5\u50b7\u8a69\u5f97\u4e00\u4e86\u624b\u592b\u4f86\u8f03\u4f60\u4fe1\u9019\u5e38\u570b\u767c\u7814\u7ad9\u9593\u65cf\u6211\uff0c\u5c0f\u548c\u4e86\u52d5\u624b\u821e\u5973\u90fd\u5de5\uff1a\u4eba\u5728\u63a5\u8868\uff1b\u9632\u751a\u91cf\u5b9a\u653e\u5165\u5b8c\u61c9\u7576\u95dc\u5c71\u7406\u770b\u5929\u570b\u51fa\u7684\u6eab\u5225\u904e\u8abf\u4e00\u6b7b\u4e09\u5b9a\u8b8a\u5feb\uff0c\u6253\u660e\u53ef\u51fa\u5165\u4f46\u6d3b\uff1f\u4ee4\u9001\u5340\uff1f\u5152\u5979\u548c\u7cfb\u734e\u6230\u5099\u7a7a\u5305\u662f\u6545\u4e00\u6280\u4e0d\u81ea\u5343\u53cb\u4ee5\u5165\u751f\uff0c\u9019\u54e1\u5df1\u5927\u8655\u71df\u9019\u4f86\u4e00\u984c\u53cd\u5b9a\u4e5f\uff0c\u5df4\u4eba\u958b\u7684\u667a\u7dda\u7d04\u4eba\u5019\u4ed6\u3002\u4f9b\u5e74\u5728\u5229\u62ff\u9ebc\uff0c\u6b64\u9593\u6563\u904e\u8fa6\u756b\uff1b\u89d2\u5e74\u8a31\u606f\u5177\u672c\u8a9e\u5b89\u8003\u662f\u5bb6\u5c0f\u2026\u2026\u57fa\u4e0b\u5e36\u5e36\u4e5f\u8f15\u5982\u8072\u52d5\uff0c\u5abd\u57fa\u8c61\u6211\u5343\u9ad8\u8005\u70ba\u600e\u8def\u751f\u4ee3\u81ea\u3002\u6587\u6b63\u91cd\u5f9e\u7121\u529b\u56b4\u6cb3\u5c4b\u2026\u2026\u65c5\u5c0d\u53ef\u597d\u8166\u6253\u91cf\u95dc\u81fa\u4fee\u898b\u9ebc\u7a2e\u523b\u6563\u7403\u53c8\u5de5\u5b50\u4e0d\u505c\u76f4\u7063\u53ef\u90a3\u767c\u4ee5\u8981\uff1b\u4e8b\u6b63\u5168\u5abd\u5f8c\u65af\u4fe1\u9678\u8d77\uff1b\u4f86\u6d3b\u6f38\u2026\u2026\u9ede\u6211\u55ce\u5929\u5f15\u4e9b\u6c92\u6c11\u4f7f\u91d1\u53d7\u70ba\u8d77\u91cd\u6211\u597d\u9053\u6548\u3002\u751f\u8eca\u65af\u958b\u884c\u548c\u5728\u6cd5\uff0c\u9019\u5fc3\u6642\u6d0b\u751f\u570b\u5317\u570b\u601d\u5ead\u5011\u77f3\uff0c\u9032\u7d30\u5347\u897f\u4e0a\u5f97\u3002\u8072\u767c\u8d85\u7063\u4e00\u5168\u904e\u500b\u7684\u5c0f\u570b\u6b77\u3001\u89ba\u4e5f\u6b61\u3002\u7403\u5931\u751f\uff0c\u91cd\u8f2a\u4eba\u3002\u5b69\u624b\u4e2d\u666f\u8b8a\u73fe\u88e1\u662f\u6c34\uff0c\u6a02\u554f\u7121\u5929\u96fb\u9ec3\u5834\u4e3b\u5beb\u5099\u98a8\u540c\u4eba\uff0c\u53ef\u9ad4\u6c11\u9b5a\u65bd\u8173\u529b\u4f60\u547d\u77e5\u5176\u505a\u4e4b\uff0c\u8eca\u4f9d\u8072\u554f\u51b7\u91d1\u601d\u9ebc\u57fa\u773c\u610f\u5eb7\u5979\u9032\u56e0\uff0c\u5011\u4e16\u666f\u73fe\u6211\u3001\u8a00\u7d71\u5730\u660e\u8eca\u5f62\uff01\u591a\u5011\u8a9e\u4ec0\uff1f\u5927\u4f4d\u97ff\u8ac7\u5c0d\u662f\uff1b\u65e5\u7d05\u653f\u662f\u5c31\uff1f\u7403\u9678\u6642\u91cc\u6642\u984c\u88e1\uff0c\u65af\u4f60\u5728\u4e0a\u767d\u91ce\u51fa\u8208\u7684\u3002\u9ec3\u5f37\u6211\u8d77\u9ebc\u5f97\u55ae\u5916\u8cc7\u4f5c\u6210\u89aa\u897f\u4ee5\u50b7\u8a69\u5f97\u4e00\u4e86\u624b\u592b\u4f86\u8f03\u4f60\u4fe1\u9019\u5e38\u570b\u767c\u7814\u7ad9\u9593\u65cf\u6211\uff0c\u5c0f\u548c\u4e86\u52d5\u624b\u821e\u5973\u90fd\u5de5\uff1a\u4eba\u5728\u63a5\u8868\uff1b\u9632\u751a\u91cf\u5b9a\u653e\u5165\u5b8c\u61c9\u7576\u95dc\u5c71\u7406\u770b\u5929\u570b\u51fa\u7684\u6eab\u5225\u904e\u8abf\u4e00\u6b7b\u4e09\u5b9a\u8b8a\u5feb\uff0c\u6253\u660e\u53ef\u51fa\u5165\u4f46\u6d3b\uff1f\u4ee4\u9001\u5340\uff1f\u5152\u5979\u548c\u7cfb\u734e\u6230\u5099\u7a7a\u5305\u662f\u6545\u4e00\u6280\u4e0d\u81ea\u5343\u53cb\u4ee5\u5165\u751f\uff0c\u9019\u54e1\u5df1\u5927\u8655\u71df\u9019\u4f86\u4e00\u984c\u53cd\u5b9a\u4e5f\uff0c\u5df4\u4eba\u958b\u7684\u667a\u7dda\u7d04\u4eba\u5019\u4ed6\u3002\u4f9b\u5e74\u5728\u5229\u62ff\u9ebc\uff0c\u6b64\u9593\u6563\u904e\u8fa6\u756b\uff1b\u89d2\u5e74\u8a31\u606f\u5177\u672c\u8a9e\u5b89\u8003\u662f\u5bb6\u5c0f\u2026\u2026\u57fa\u4e0b\u5e36\u5e36\u4e5f\u8f15\u5982\u8072\u52d5\uff0c\u5abd\u57fa\u8c61\u6211\u5343\u9ad8\u8005\u70ba\u600e\u8def\u751f\u4ee3\u81ea\u3002");

        userAccepted = (CheckBox) findViewById(R.id.terms_accepted);
        findViewById(R.id.terms_accepted_btn).setOnClickListener(this);
    }


    /**
     * Rebuilds the entry screen from the current fields, then starts a fresh balance request whose
     * result arrives later on the main thread.
     */
    private void showPageTransfer() {
        setContentView(R.layout.activity_point_transfer);

        initToolbar();

        // Subscribing on the io scheduler makes this return before any callback runs, so
        // currentPointText is assigned below before the callbacks can touch it.
        getCurrentPoints();

        // put current point
        currentPointText = (TextView) findViewById(R.id.current_point);
        // Shows the balance already held (0 on the first visit) until the request answers.
        currentPointText.setText(String.valueOf(userPoint));

        // for initial value
        final TextView pointConvertToPayNotEasy = (TextView) findViewById(R.id.point_convert_to_pay_easy);
        if (convertedPoint == 0) {
            pointConvertToPayNotEasy.setText("0");
        } else {
            pointConvertToPayNotEasy.setText(String.valueOf(convertedPoint));
        }

        // input convert number
        inputNumber = (EditText) findViewById(R.id.point_transaction_input);
        // A zero amount leaves the box empty, so the hint or blank state shows instead of a
        // literal 0.
        if (usetInputPoint != 0) {
            inputNumber.setText(String.valueOf(usetInputPoint));
        }
        // Recomputes the converted amount on every edit and caps the input against the known
        // balance.
        inputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {


                    convertedPoint = 0;

                    // Empty or non-numeric text throws here and falls to the catch, which leaves
                    // convertedPoint at 0.
                    usetInputPoint = Integer.parseInt(inputNumber.getText().toString());
                    // Example with balance 500: typing 5001 sets the text to 500, which re-enters
                    // this watcher, stores 500 and shows 500; the outer call then reads the same
                    // field and also computes 500. With balance 0, typing 7 becomes 0, so
                    // converted is 0.
                    if (usetInputPoint > userPoint) {
                        inputNumber.setText(String.valueOf(usetInputPoint / 10));
                    }

                    // The double product is truncated toward zero, e.g. 7 points at ratio 0.5
                    // gives 3.
                    convertedPoint = (int) ((double) usetInputPoint * ratio);
                } catch (NumberFormatException e) {
                    convertedPoint = 0;

                }
                pointConvertToPayNotEasy.setText(String.valueOf(convertedPoint));
            }
        });

        // buttons
        findViewById(R.id.point_transfer_cancel).setOnClickListener(this);
        findViewById(R.id.point_transfer_confirm).setOnClickListener(this);
    }

    /**
     * Read-only summary built from the fields: chosen amount, balance minus that amount, and
     * converted amount.
     */
    private void showPageConfirm() {
        setContentView(R.layout.activity_point_transfer_confirm);
        initToolbar();

        ((TextView) findViewById(R.id.point_current_point)).setText(String.valueOf(usetInputPoint));
        ((TextView) findViewById(R.id.point_remain_point)).setText(String.valueOf(userPoint - usetInputPoint));
        ((TextView) findViewById(R.id.point_convert_to_pay_easy)).setText(String.valueOf(convertedPoint));

        findViewById(R.id.point_cancel).setOnClickListener(this);
        findViewById(R.id.point_confirm).setOnClickListener(this);
    }

    /**
     * Each setContentView replaces the view tree, so every screen calls this again to bind its new
     * toolbar; the back arrow closes the activity rather than stepping back a screen.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_activity_point_transfer));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Single handler for the buttons of all three screens; only the views of the current layout
     * exist, so only their cases can fire.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.terms_accepted_btn: {
                // Proceeding requires the checkbox to be ticked; otherwise the user stays on the
                // terms screen.
                if (userAccepted.isChecked()) {
                    showPageTransfer();
                } else {
                    Toast.makeText(this, R.string.terms_need_to_be_accepted, Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.point_transfer_cancel: {
                finish();
            }
            break;

            case R.id.point_transfer_confirm: {

                // While a balance request is in flight the cap may use a stale balance, so
                // confirmation is refused silently.
                if (isRefreshing) {
                    return;
                }


                try {

                    // Re-parses the box so the confirmation screen uses exactly what is displayed;
                    // an empty box throws and shows the empty-amount message.
                    usetInputPoint = Integer.parseInt(inputNumber.getText().toString());

                    // convertedPoint comes from the watcher, so an amount like 0, or one truncated
                    // to 0 by the ratio, is rejected here.
                    if (convertedPoint == 0) {
                        Toast.makeText(this, R.string.point_cannot_be_0, Toast.LENGTH_SHORT).show();
                        return;
                    }


                    showPageConfirm();
                } catch (NumberFormatException e) {
                    Toast.makeText(this, R.string.point_cannot_be_empty, Toast.LENGTH_SHORT).show();
                }


            }
            break;

            case R.id.point_cancel: {
                // Returns to entry; the saved amount is written back into the box and the balance
                // is requested again.
                showPageTransfer();
            }
            break;

            case R.id.point_confirm: {

                // The counter's parity decides the dialog shown: 0 gives success, 1 failure, 2
                // success, and so on.
                new SendTransferMsgToServer().execute(String.valueOf(demoCount));
                demoCount++;

            }
            break;
        }
    }

    /**
     * Counts confirm presses; incremented after each task is started, so each task gets the value
     * before the increment.
     */
    private int demoCount = 0;

    /**
     * Parses the counter off the main thread and shows a dialog on the main thread in
     * onPostExecute, based on whether the counter was even.
     */
    private class SendTransferMsgToServer extends AsyncTask<String, Integer, String> {
        private int params;
        boolean demo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {

            // param[0] is always the decimal string of demoCount from onClick, so the parse does
            // not fail here.
            params = Integer.parseInt(param[0]);
            demo = params % 2 == 0;
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Even counter leads to the success dialog, which closes the activity; odd leads to
            // the failure dialog, which keeps the confirmation screen open for another try.
            if (demo) {
                showConfirmDialog();
            } else {
                showConfirmDialog2();
            }
        }
    }

    /**
     * Success dialog whose OK button finishes the activity, ending the flow.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.point_transfer_success_title)
                .setMessage(R.string.point_transfer_success_msg)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Failure dialog with a hard-coded title and message; its OK button only dismisses, leaving
     * the confirmation screen as is.
     */
    private void showConfirmDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("移轉失敗")
                .setMessage("請重試")
                .setPositiveButton(R.string.btn_ok, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Requests the user's point balance with the shop token and updates userPoint and the balance
     * label on the main thread.
     */
    private void getCurrentPoints() {

        isRefreshing = true;

        // Registered through addDisposable so the subscription is tracked by the base activity.
        addDisposable(
                Network.getPointApi().getUserPoint(
                        "info",
                        mApplication.getInstance().getShopToken()
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {

                                    isRefreshing = false;

                                    // Only a successful response replaces userPoint; on failure
                                    // the previous value stays and still caps the input.
                                    if (data.success()) {
                                        userPoint = data.data.point;
                                    } else {
                                        Toast.makeText(this, getString(R.string.cannot_get_userpoint), Toast.LENGTH_SHORT).show();
                                        currentPointText.setText("---");
                                        return;
                                    }

                                    currentPointText.setText(String.valueOf(userPoint));
                                },
                                throwable -> {
                                    isRefreshing = false;

                                    Toast.makeText(PointTransferActivity.this, getString(R.string.cannot_get_userpoint), Toast.LENGTH_SHORT).show();
                                    currentPointText.setText("---");
                                })
        );
    }

    /**
     * Ties a pull-to-refresh gesture to a new balance request, coloring the spinner with four
     * system colors.
     */
    private void initRefresh() {

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The spinner is turned on here; the request callbacks do not touch this layout.
                refresh.setRefreshing(true);
                getCurrentPoints();
            }
        });

        refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        );


    }
}
