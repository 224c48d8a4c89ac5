/*
 * Runs a stamp-collecting point event screen: it loads the event's info (required count, image,
 * HTML text), its exchange status and its list, and lets the user scan QR codes from the toolbar
 * menu. Each scan's JSON becomes an mLottery. A non-zero sid adds a stamp. A zero sid asks for an
 * exchange once the stamp count reaches the required count. Every network call runs on the io
 * scheduler and reports back on the main thread. Progress checks use the adapter's stamp count and
 * mRequiredPoints, and each finished add request reloads the status and the list.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cyvato.digitalnow.adapter.CollectPointAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityCollectPointBinding;
import com.cyvato.digitalnow.struct.mLottery;
import com.cyvato.digitalnow.struct.mLotteryStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CollectPointActivity extends AppCompatActivity {

    /**
     * Starts with an empty list; its getStampCount() is the progress value that every scan check
     * and count label reads.
     */
    private CollectPointAdapter adapter = new CollectPointAdapter(new ArrayList<>(), this);
    /**
     * Event id from the "id" extra, sent with every API call; it stays empty when the intent has
     * no extras.
     */
    String mPointEventId = "";
    /**
     * Holds the code from the latest exchange QR so that requestExchange can send it.
     */
    String mExchangeCode = "";
    /**
     * Stays 0 until showInfoText succeeds, so a scan before then compares against 0.
     */
    int mRequiredPoints = 0;

    private ActivityCollectPointBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityCollectPointBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Title and id are read only when extras exist; otherwise both keep their empty defaults.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if(bundle != null){
            title = getIntent().getExtras().getString("title", "");
            mPointEventId= getIntent().getExtras().getString("id", "");
        }

        // Three requests start here independently (info, status, list), and their responses may
        // arrive in any order.
        setView(title);
        showInfoText();
        updateStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setView(String title){
        // An empty title leaves the toolbar's existing title in place.
        if(title.length() > 0){
            binding.toolbarLayout.toolbar.setTitle(title);
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ZXing returns null for results that are not its scan, and null contents when the scan
        // was cancelled; both are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if(result != null && result.getContents() != null){
            String json = result.getContents();

            // Any exception in this block, including malformed JSON, ends in the format-error
            // toast.
            try{
                Type typeToken = new TypeToken<mLottery>() {}.getType();
                mLottery lottery = new Gson().fromJson(json, typeToken);
                // A sid of 0 marks an exchange code. For example, with 3 stamps and 5 required,
                // the toast gets 3 and 5 and no exchange is requested.
                if(lottery.sid== 0){
                    if(adapter.getStampCount() == mRequiredPoints){
                        mExchangeCode = lottery.exchange_code;
                        requestExchange();
                    }else{
                        Toast.makeText(this, String.format(getResources().getString(R.string.point_not_enough), adapter.getStampCount(), mRequiredPoints), Toast.LENGTH_LONG).show();
                    }
                }else{
                    // The add request only starts while stamps are still short of the requirement.
                    if(adapter.getStampCount() < mRequiredPoints){
                        updateStamp(lottery);
                    }

                    // This check runs right away, before the add request returns, so it sees the
                    // count as it was at scan time.
                    if(adapter.getStampCount() == mRequiredPoints) {
                        showGoToInformationDeskDialog();
                    }
                }
            }catch (Exception e){
                Toast.makeText(this,R.string.code_format_error,Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestExchange(){
        // Reads mExchangeCode, so the caller must set that field first.
        Network.getLotteryApi().exchange(
            mApplication.getInstance().getAppToken(),
            mPointEventId,
            mExchangeCode
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if(data.success()){
                    // A successful exchange only reveals the exchange view; nothing here hides it
                    // again.
                    binding.exchange.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                }
            }, e -> {
                Toast.makeText(this, R.string.cannot_exchange, Toast.LENGTH_SHORT).show();
            });
    }


    private void updateStatus() {
        checkExchangeStatus();
        getList();
    }

    private void updateStamp(mLottery lottery){
        Network.getLotteryApi().add(
            mApplication.getInstance().getAppToken(),
            mPointEventId,
            Integer.toString(lottery.sid)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if(data.success()){
                    // The label is set from the adapter count before updateStatus reloads
                    // anything.
                    String count = String.format(getResources().getString(R.string.point_game_accomplish_count), adapter.getStampCount(),  mRequiredPoints);
                    binding.accomplishCount.setText(count);
                    // Shows the dialog when the count is exactly one short of the requirement,
                    // e.g. 4 with 5 required.
                    if(adapter.getStampCount() + 1 == mRequiredPoints) {
                        showGoToInformationDeskDialog();
                    }
                }else{
                    // The server message "already join" must match exactly to get the
                    // duplicate-booth text; any other message is shown as sent.
                    if(data.errorMessage.equals("already join")){
                        Toast.makeText(this, R.string.booth_duplicated, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                // Reload status and list after any response that arrives, success or not; the
                // error branch below skips this.
                updateStatus();
            }, e -> {
                Toast.makeText(this, R.string.cannot_add_booth, Toast.LENGTH_SHORT).show();
            });
    }

    private void getList() {

        Network.getLotteryApi().getList(
            mApplication.getInstance().getAppToken(),
            mPointEventId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if(data.success()){
                    // The returned data is only null-checked; the label is rebuilt from the
                    // adapter count and mRequiredPoints.
                    if(data.data != null ) {
                        String count = String.format(getResources().getString(R.string.point_game_accomplish_count), adapter.getStampCount(),  mRequiredPoints);
                        binding.accomplishCount.setText(count);
                    }
                }else{
                    Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                }
            }, e -> {
                Toast.makeText(this, R.string.cannot_get_point_list, Toast.LENGTH_SHORT).show();
            });
    }

    private void checkExchangeStatus() {
        Network.getLotteryApi().status(
                mApplication.getInstance().getAppToken(),
                mPointEventId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if(data.success()){
                        // The payload is cast straight to mLotteryStatus. If is_check is true, the
                        // exchange view is revealed; a false value leaves it as it was.
                        mLotteryStatus st = (mLotteryStatus)data.data;
                        if(st.is_check) {
                            binding.exchange.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(this, R.string.cannot_get_exchange_status, Toast.LENGTH_SHORT).show();
                });
    }

    private void showGoToInformationDeskDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The button has no listener, so pressing it just closes the dialog.
        builder.setTitle(R.string.point_game_title)
            .setMessage(R.string.point_game_message)
            .setPositiveButton(R.string.knew_it, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void launchScanner(){
        // The scan result comes back through onActivityResult, where parseActivityResult picks it
        // out.
        IntentIntegrator scanIntegrator = new IntentIntegrator(CollectPointActivity.this);
        scanIntegrator
            .setPrompt(getString(R.string.scanner_hint))
            .setCameraId(0)
            .setBeepEnabled(false)
            .setOrientationLocked(true)
            .setCaptureActivity(ScanActivity.class)
            .initiateScan();
    }

    private void showInfoText(){
        Network.getLotteryApi().info(
            mApplication.getInstance().getAppToken(),
            mPointEventId
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {

            if(data.success()){
                // required_count arrives as a string. A non-numeric value throws inside the
                // callback, and the error handler below only shows a message, so the rest of the screen is
                // not set up.
                mRequiredPoints = Integer.valueOf((String)((HashMap)data.data).get("required_count"));

                // The recycler gets its layout and adapter only here, so the list is wired up only
                // after info succeeds.
                binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                adapter.setOnItemClickListener((v, position, stampCount) -> {
                    // Only rows below the stamp count show their name. With stampCount 2, rows 0
                    // and 1 show a Snackbar and row 2 does nothing.
                    if(position < stampCount){
                        Snackbar.make(binding.coordinator,
                                adapter.getItemName(position),
                                Snackbar.LENGTH_LONG).show();
                    }
                });

                binding.recycler.setAdapter(adapter);

                // The "img" value is loaded with Glide as a URL into the map image.
                String logoUrl = (String) ((HashMap)data.data).get("img");
                Glide.with(this).load(logoUrl).into(binding.mapImageView);

                String count = String.format(getResources().getString(R.string.point_game_accomplish_count), adapter.getStampCount(),  mRequiredPoints);
                binding.accomplishCount.setText(count);

                String html = (String) ((HashMap)data.data).get("info");

                // getDimension returns pixels, which are truncated to int and used as the
                // WebView's default font size.
                int size = (int) getResources().getDimension(R.dimen.txtSize);
                WebSettings settings = binding.webview.getSettings();
                settings.setDefaultFontSize(size);
                settings.setSupportZoom(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);

                // The charset is given in the MIME type, and the null encoding passes the HTML
                // as-is.
                binding.webview.loadData(html, "text/html; charset=UTF-8", null);
            }

        }, e -> {
            Toast.makeText(this, R.string.cannot_get_point_list, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_qr_scanner, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The scanner item starts a scan, and every item still goes to the default handling.
        if (id == R.id.action_qr_scanner) {
            launchScanner();
        }
        return super.onOptionsItemSelected(item);
    }
}
