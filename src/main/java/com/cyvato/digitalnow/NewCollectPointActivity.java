package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.adapter.CollectPointAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.struct.CollectPointInfoResult;
import com.cyvato.digitalnow.struct.mLottery;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stamp rally of the point event given by the "id" extra: its picture, information, exchange code
 * and its stalls with the stamps collected. Scanning a booth's QR code (an mLottery JSON object)
 * joins that point, and the stalls are loaded again.
 */
public class NewCollectPointActivity extends BaseActivity {

    String mPointEventId = "";
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collect_point);

        String title = "";
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title", "");
            mPointEventId = getIntent().getExtras().getString("id", "");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (title.length() > 0) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> finish());

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this::getInfo);
        refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        getInfo();
    }

    private void getInfo() {
        refresh.setRefreshing(true);
        addDisposable(Network.getLotteryApi().newInfo(mApplication.getInstance().getAppToken(), mPointEventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    refresh.setRefreshing(false);
                    if (data.success() && data.data != null) {
                        showInfo(data.data);
                    } else {
                        Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    refresh.setRefreshing(false);
                    Toast.makeText(this, R.string.cannot_get_point_list, Toast.LENGTH_SHORT).show();
                }));
    }

    private void showInfo(CollectPointInfoResult info) {
        Glide.with(this).load(info.img).into((ImageView) findViewById(R.id.mapImageView));
        if (info.info != null) {
            ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, info.info, "text/html", "UTF-8", null);
        }

        // The exchange code is shown to the information desk once exchanging is open.
        View exchange = findViewById(R.id.exchange);
        ImageView qrcode = findViewById(R.id.qrcode);
        if (info.active_exchange) {
            exchange.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.code)).setText(info.exchange_qrcode);
            Glide.with(this).load(info.exchange_qrcode_url).into(qrcode);
        } else {
            exchange.setVisibility(View.GONE);
        }

        if (info.stall != null) {
            if (recycler.getAdapter() == null) {
                recycler.setAdapter(new CollectPointAdapter(info.stall, this));
            } else {
                ((CollectPointAdapter) recycler.getAdapter()).updateDataSet(info.stall);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // A booth's code is an mLottery JSON object with the stall's sid.
        if (result != null && result.getContents() != null) {
            try {
                mLottery lottery = new Gson().fromJson(result.getContents(), mLottery.class);
                joinPoint(lottery.sid);
            } catch (Exception e) {
                Toast.makeText(this, R.string.code_format_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void joinPoint(int sid) {
        addDisposable(Network.getLotteryApi()
                .add(mApplication.getInstance().getAppToken(), mPointEventId, Integer.toString(sid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!data.success()) {
                        if ("already join".equals(data.errorMessage)) {
                            Toast.makeText(this, R.string.booth_duplicated, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    getInfo();
                }, e -> Toast.makeText(this, R.string.cannot_add_booth, Toast.LENGTH_SHORT).show()));
    }

    private void launchScanner() {
        new IntentIntegrator(this)
                .setPrompt(getString(R.string.scanner_hint))
                .setCameraId(0)
                .setBeepEnabled(false)
                .setOrientationLocked(true)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_qr_scanner, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_qr_scanner) {
            launchScanner();
        }
        return super.onOptionsItemSelected(item);
    }
}
