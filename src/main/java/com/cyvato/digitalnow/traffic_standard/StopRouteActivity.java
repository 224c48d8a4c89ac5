/*
 * Shows every route stop whose name matches the "stopName" extra, split by a radio group into
 * direction 0 or direction 1. A background thread wakes once a second and messages a main-thread
 * handler until StopListActivity.mTaipeiAllRoute is loaded. The handler then stops the polling,
 * collects the matching Stop objects and hands the filtered list to a new StopRouteAdapter. While
 * the page is resumed, the UpdateTime chain calls notifyDataSetChanged every second, so rows
 * rebind and the adapter refreshes their data. Tapping a row runs GetStopInfoByRouteName, which
 * loads both direction stop lists for that route and opens BusInfoActivity unless ViewManager
 * already lists "TrafficBusInfo".
 */
package com.cyvato.digitalnow.traffic_standard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityStopRouteBinding;
import com.cyvato.digitalnow.traffic_ptx.BusUnit;

import java.util.ArrayList;
import java.util.HashMap;

public class StopRouteActivity extends BaseActivity {
    /**
     * Assigned in init to the most recently created activity; getInstance returns it.
     */
    private static StopRouteActivity instance;
    private String tag = "TrafficStopInfo";
    String mStopName;
    /**
     * Every Stop across all loaded routes whose name matches mStopName. It stays null until the
     * handler has run once with route data, and resetForwardOrBackListAdapter and onResume test
     * for that null.
     */
    ArrayList<Stop> mStopRouteArray;
    /**
     * Subset of mStopRouteArray for the selected direction. It is rebuilt on each page change, and
     * the adapter's positions index into it.
     */
    ArrayList<Stop> mResultArray;
    private StopRouteAdapter adapter;
    private RadioGroup radioGroupGo;
    /**
     * 0 for the forward radio button, 1 otherwise; compared against Stop.direction when filtering.
     */
    int currentSelectedPage;
    private ActivityStopRouteBinding binding;
    Handler mTheHandler;
    Runnable mTheRunnable;
    /**
     * Cleared by the handler once route data is found and by onStop; the polling runnable only
     * starts its next thread while this is true.
     */
    boolean mIsContinueCheck = true;
    Thread mCheckThread;

    /**
     * Cleared in onStop; UpdateTime only schedules its next tick while this is true.
     */
    boolean mIsContinueUpdateTime = true;

    /**
     * Shared by GetStopInfoByRouteName tasks; a task started while it is showing reuses it instead
     * of creating another.
     */
    ProgressDialog dialog;
    /**
     * Filled by GetStopInfoByRouteName from the route lookup, with each map in stopList tagged
     * Direction "0" and each in backStopList tagged "1".
     */
    public ArrayList<HashMap<String, String>> stopList;
    public ArrayList<HashMap<String, String>> backStopList;
    public ArrayList<BusUnit> busList;
    private ListView lv;
    private boolean stillInThisPage = false;
    /**
     * Set true just before BusInfoActivity is started and reset in onResume; onPause stores its
     * negation in stillInThisPage.
     */
    private boolean change = false;

    public static StopRouteActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStopRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        instance = this;
        // A missing extra becomes the empty string so the handler's equalsIgnoreCase call has a
        // non-null receiver; the title then keeps its layout text.
        mStopName = getIntent().getStringExtra("stopName");
        if (mStopName != null)
            binding.tvTitle.setText(mStopName);
        else
            mStopName = "";
        // Registered here and unregistered in backAction; GetStopInfoByRouteName checks this
        // registry before opening a bus-info page.
        com.cyvato.digitalnow.traffic_ptx.ViewManager.register(this);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction();
            }
        });
        radioGroupGo = (RadioGroup) findViewById(R.id.radioGroupGo);
        radioGroupGo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than radioForward maps to page 1.
                int newSelectedPage = checkedId == R.id.radioForward ? 0 : 1;
                // 判斷是否重複點了同一個頻道
                if (currentSelectedPage != newSelectedPage) {
                    currentSelectedPage = newSelectedPage;
                }
                // Runs even when the same button is picked again, so the adapter is rebuilt each
                // time.
                resetForwardOrBackListAdapter();
            }
        });
        currentSelectedPage = 0;
        // Runs on the main thread so it can touch views; each empty message from the polling
        // thread is one check for loaded route data.
        mTheHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (StopListActivity.mTaipeiAllRoute != null) {
                    // Once this is false, the polling thread that is now sleeping ends after its
                    // sleep instead of starting another.
                    mIsContinueCheck = false;
                    mStopRouteArray = new ArrayList<Stop>();
                    for (int i = 0; i < StopListActivity.mTaipeiAllRoute.size(); i++) {
                        Route route = StopListActivity.mTaipeiAllRoute.get(i);
                        ArrayList<Stop> array = route.stopArray;
                        for (int j = 0; j < array.size(); j++) {
                            Stop stop = array.get(j);
                            // Matching is by name alone, ignoring case, so a name shared by many
                            // routes or both directions of one route yields one entry per route
                            // stop. routeName is written onto the Stop objects held in
                            // mTaipeiAllRoute themselves.
                            if (mStopName.equalsIgnoreCase(stop.name)) {
                                stop.routeName = route.name;
                                mStopRouteArray.add(stop);
                            }
                        }
                    }
                    // Clears the spinner turned on in init.
                    binding.refresh.setRefreshing(false);
                    resetForwardOrBackListAdapter();
                }
            }
        };
        // Each run sends one message, sleeps one second, then starts a fresh thread running this
        // same runnable, giving one check per second until mIsContinueCheck is false.
        mTheRunnable = new Runnable() {
            @Override
            public void run() {
                mTheHandler.sendEmptyMessage(1);
                try {
                    Thread.sleep(1000);
                    if (mIsContinueCheck) {
                        mCheckThread = new Thread(mTheRunnable);
                        mCheckThread.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCheckThread = new Thread(mTheRunnable);
        mCheckThread.start();

        // The spinner stays visible until the handler finds route data; a later swipe only hides
        // it again.
        binding.refresh.setRefreshing(true);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.refresh.setRefreshing(false);
            }
        });
    }

    private void resetForwardOrBackListAdapter() {
        // Route data not loaded yet; the handler rebuilds the list once it is
        if (mStopRouteArray == null) {
            return;
        }
        mResultArray = new ArrayList<Stop>();
        // Example: with stops of directions [0, 1, 0], page 0 keeps the first and third and page 1
        // keeps only the second. A new adapter and layout manager are installed on every call.
        if (currentSelectedPage == 0) {
            for (int i = 0; i < mStopRouteArray.size(); i++) {
                if (mStopRouteArray.get(i).direction == 0)
                    mResultArray.add(mStopRouteArray.get(i));
            }
        } else {
            for (int i = 0; i < mStopRouteArray.size(); i++) {
                if (mStopRouteArray.get(i).direction == 1)
                    mResultArray.add(mStopRouteArray.get(i));
            }
        }
        adapter = new StopRouteAdapter(this, mResultArray, currentSelectedPage);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new StopRouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Stop s) {
                // Destination and departure are still null if the adapter's lookup has not
                // finished; they are passed on as extras unchanged.
                getData(s.routeName, s.getDestination(), s.getDeparture());
            }
        });
    }

    public void backAction() {
        // Unregistering before finish keeps ViewManager from listing this closed page.
        com.cyvato.digitalnow.traffic_ptx.ViewManager.unRegister(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CyvaToEnv.IS_STILL_IN_APP = true;
        change = false;
        // IS_STILL_IN_BUS == 1 is what lets startUpdateTime and the adapter's arrival fetch run.
        CyvaToEnv.IS_STILL_IN_BUS = 1;
        mIsContinueCheck = true;
        // Restarts polling when data never arrived before a stop; the alive check keeps the thread
        // started in init from being duplicated on the first resume.
        if (mStopRouteArray == null && (mCheckThread == null || !mCheckThread.isAlive())) {
            mCheckThread = new Thread(mTheRunnable);
            mCheckThread.start();
        }
        mIsContinueUpdateTime = true;
        startUpdateTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // change is true only when this page launched BusInfoActivity, so stillInThisPage records
        // whether the pause came from something else.
        if (change) {
            stillInThisPage = false;
        } else {
            stillInThisPage = true;
        }

        CyvaToEnv.IS_STILL_IN_APP = false;
        // Resetting to 0 ends the UpdateTime chain at its next tick and stops the adapter from
        // starting arrival fetches.
        CyvaToEnv.IS_STILL_IN_BUS = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsContinueCheck = false;
        mIsContinueUpdateTime = false;
    }

    private void startUpdateTime() {
        if (CyvaToEnv.IS_STILL_IN_BUS == 1) {
            new UpdateTime().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    /**
     * One tick sleeps a second off the main thread, then rebinds every row with
     * notifyDataSetChanged. That refreshes the seconds-ago text and lets the adapter start fetches
     * for stale stops; the tick then reschedules itself while mIsContinueUpdateTime holds.
     */
    class UpdateTime extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            if (mIsContinueUpdateTime) {
                startUpdateTime();
            }
        }
    }

    private void getData(String routeName, String destination, String departure) {
        new GetStopInfoByRouteName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, routeName, destination, departure);
    }

    class GetStopInfoByRouteName extends AsyncTask<String, String, String> {
        String routeName;
        String destination;
        String departure;
        boolean cancel;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The cancel listener is attached only when this task creates the dialog, so only that
            // task's flag follows a cancel.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new ProgressDialog(StopRouteActivity.this);
                dialog.setMessage(getResources().getString(R.string.msg_progress_loading));
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // doInBackground skips the fetch if this is already set, and onPostExecute
                        // skips both the alert and the navigation.
                        cancel = true;
                    }
                });
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            if (cancel == false) {
                routeName = params[0];
                destination = params[1];
                departure = params[2];
                // Cleared first so lists left from an earlier tap cannot pass as this route's
                // result.
                stopList = null;
                backStopList = null;
                ArrayList<ArrayList<HashMap<String, String>>> listList = PtxApi.getInstance().getBusStopListByRouteName(StopRouteActivity.this, routeName);
                // At least two lists are required: index 0 is tagged direction "0" and index 1
                // direction "1". Fewer leaves stopList and backStopList null.
                if (listList != null && listList.size() > 1) {
                    stopList = listList.get(0);
                    backStopList = listList.get(1);
                    for (int i = 0; i < stopList.size(); i++) {
                        stopList.get(i).put("Direction", "0");
                    }
                    for (int i = 0; i < backStopList.size(); i++) {
                        backStopList.get(i).put("Direction", "1");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (cancel == false) {
                // A missing or empty forward list counts as no data even when backStopList has
                // entries.
                if (stopList == null || stopList.size() == 0) {
                    String msg = "查無資料!";
                    // The text changes to the server-busy message only when PtxApi reports its
                    // jsonError value.
                    if (PtxApi.getInstance().errorMsg.equals(PtxApi.getInstance().jsonError)) {
                        msg = "伺服器忙碌，請稍候重試!";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(StopRouteActivity.this);
                    builder.setMessage(msg);
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }
                    );
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else {
                    // When a bus-info page is already registered, nothing is opened.
                    if (com.cyvato.digitalnow.traffic_ptx.ViewManager.contains("TrafficBusInfo")) {

                    } else {
                        Intent intent = new Intent(StopRouteActivity.this, BusInfoActivity.class);
                        intent.putExtra("routeName", routeName);
                        intent.putExtra("destination", destination);
                        intent.putExtra("departure", departure);
                        // Marks the coming pause as caused by this navigation, before onPause
                        // reads it.
                        change = true;
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
