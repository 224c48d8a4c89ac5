/*
 * Shows a bus route's stops in two tabs, one per direction, and puts a live arrival estimate on
 * each stop. The stop lists come from the StopRouteActivity singleton. A single StatesMapContainer
 * holds the latest arrival map: UpdateInfo fills it in the background, and both adapters read it.
 * onResume sets CyvaToEnv.IS_STILL_IN_BUS to 2, which each scheduling of a refresh checks; onPause
 * resets it to 0, and onStop clears mIsContinue. After a successful fetch UpdateInfo repeats every
 * 15 seconds, while UpdateTime ticks once a second to show the time since mLastUpdateTime.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BusInfoActivity extends BaseActivity {

	private TextView tvTitle;
	private TextView tvStatus;

	private ListView goListView;
	private ListView comeListView;

	/**
	 * Rows for the outbound and return directions; the adapter reads StopName, StopUID and
	 * Direction from each map.
	 */
	private ArrayList<HashMap<String, String>> list;
	private ArrayList<HashMap<String, String>> backList;

	private BusInfoAdapter adapter1, adapter2;

	private boolean stillInThisPage = false;
	private boolean change = false;

	String mRouteName = "";
	String mDestination = "";
	String mDeparture = "";

	/**
	 * Shared by both adapters, so one fetch refreshes both tabs.
	 */
	StatesMapContainer mStatesMapContainer;

	/**
	 * Written only when a fetch returns a non-empty map; it stays 0 until then.
	 */
	long mLastUpdateTime;
	/**
	 * True from onResume until onStop; it ends the UpdateTime loop and the immediate retries after
	 * a failed fetch.
	 */
	boolean mIsContinue = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.traffic_bus_info);
		ViewManager.register(this);

		mRouteName = getIntent().getStringExtra("routeName");
		mDestination = getIntent().getStringExtra("destination");
		mDeparture = getIntent().getStringExtra("departure");

		// Must run before tvTitle and the list views are used, because it looks them up; it also
		// labels the tabs with mDestination and mDeparture, read just above.
		init();

		if (mRouteName == null) {
			mRouteName = "";
		}

		tvTitle.setText(mRouteName);

		list = StopRouteActivity.getInstance().stopList;
		backList = StopRouteActivity.getInstance().backStopList;
		// Null lists from the singleton become empty lists, so each adapter always gets a non-null
		// list.
		if (list == null) {
			list = new ArrayList<HashMap<String, String>>();
		}

		if (backList == null) {
			backList = new ArrayList<HashMap<String, String>>();
		}

		mStatesMapContainer = new StatesMapContainer();

		adapter1 = new BusInfoAdapter(this, R.layout.traffic_bus_info_item, list, mStatesMapContainer);
		goListView.setAdapter(adapter1);
		adapter2 = new BusInfoAdapter(this, R.layout.traffic_bus_info_item, backList, mStatesMapContainer);
		comeListView.setAdapter(adapter2);

	}

	private void init() {
		((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backAction();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tvTitle);

		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		View view = getLayoutInflater().inflate(R.layout.traffic_tab_indicator, null);
		((TextView) view.findViewById(R.id.tvTabTitle)).setText("往" + mDestination);

		// Tab 0 shows the go list, labelled toward the destination; tab 1 shows the come list,
		// labelled toward the departure.
		TabHost.TabSpec tab1 = tabHost.newTabSpec("去");
		tab1.setContent(R.id.traffic_bus_goLayout);
		tab1.setIndicator(view);
		tabHost.addTab(tab1);

		View view2 = getLayoutInflater().inflate(R.layout.traffic_tab_indicator, null);
		((TextView) view2.findViewById(R.id.tvTabTitle)).setText("往" + mDeparture);
		TabHost.TabSpec tab2 = tabHost.newTabSpec("回");
		tab2.setContent(R.id.traffic_bus_comeLayout);
		tab2.setIndicator(view2);
		tabHost.addTab(tab2);

		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {
			}
		});
		tabHost.getTabWidget().setShowDividers(0);

		goListView = (ListView) findViewById(R.id.traffic_go_list);
		comeListView = (ListView) findViewById(R.id.traffic_come_list);

		tvStatus = (TextView) findViewById(R.id.traffic_bus_statusText);

	}

	public void backAction() {
		ViewManager.unRegister(this);
		finish();
	}

	/**
	 * Treats the hardware back key like the on-screen back button and consumes the event.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backAction();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		CyvaToEnv.IS_STILL_IN_APP = true;
		change = false;
		CyvaToEnv.IS_STILL_IN_BUS = 2;
		mIsContinue = true;
		updateInfo();
		updateTime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (change) {
			stillInThisPage = false;
		} else {
			stillInThisPage = true;
		}

		CyvaToEnv.IS_STILL_IN_APP = false;

		// With the flag at 0, a pending 15-second wake-up or retry skips its next fetch.
		CyvaToEnv.IS_STILL_IN_BUS = 0;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mIsContinue = false;
	}

	/**
	 * Starts as a task that has never run, so its PENDING status lets the first updateInfo call
	 * through.
	 */
	UpdateInfo task = new UpdateInfo();

	private void updateInfo() {

		// Allows only one fetch at a time, and an AsyncTask can run just once, so each start needs
		// a new instance.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
				task = new UpdateInfo();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			}
		}
	}

	/**
	 * The second slot starts only while the first tick is still sleeping, for example when
	 * onResume comes mid-tick; if both are running, the call is dropped.
	 */
	UpdateTime task1 = new UpdateTime();
	UpdateTime task2 = new UpdateTime();

	private void updateTime() {
		if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
			if (task1.getStatus() != AsyncTask.Status.RUNNING) {
				task1 = new UpdateTime();
				task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			} else if (task2.getStatus() != AsyncTask.Status.RUNNING) {
				task2 = new UpdateTime();
				task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			}
		}
	}

	class UpdateInfo extends AsyncTask<String, String, String> {

		boolean success;

		@Override
		protected String doInBackground(String... params) {
			mStatesMapContainer.statesMap = PtxApi.getInstance().getBusVehicleArriveTimeListByRouteName(mRouteName);
			// A null or empty result counts as a failure and leaves mLastUpdateTime unchanged.
			if (mStatesMapContainer.statesMap != null && mStatesMapContainer.statesMap.size() > 0) {
				mLastUpdateTime = System.currentTimeMillis();
				success = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (success) {
				try {
					adapter1.notifyDataSetChanged();
					adapter2.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// refresh again after 15 seconds
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(15000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The flag is checked again after the sleep, so leaving the screen during
						// the wait ends the loop.
						if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
							updateInfo();
						}
					}
				});
				t.start();

			} else {
				// On failure the fetch is retried as soon as this task has finished, with no delay.
				if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
					if (mIsContinue) {
						// Inside onPostExecute this task still reports RUNNING, so a direct call
						// would be skipped; posting defers it until the status is FINISHED.
						tvStatus.post(BusInfoActivity.this::updateInfo);
					}
				}
			}

		}

	}

	class UpdateTime extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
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

			try {
				long now = System.currentTimeMillis();
				// Integer division truncates, so 23,500 ms after the last update the label reads
				// "23秒前更新".
				long diff = (now - mLastUpdateTime) / 1000;
				tvStatus.setText(diff + "秒前更新");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mIsContinue) {
				updateTime();
			}
		}
	}
}
