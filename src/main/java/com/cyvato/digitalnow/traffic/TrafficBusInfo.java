/*
 * Shows live arrival estimates for one bus route in two tabs. The route is picked by the
 * "position" extra from TrafficStopInfo's bus list, and the tabs split the shared stop list by
 * each stop's GoBack value. Two loops keep the screen current while the shared flag
 * CyvaToEnv.IS_STILL_IN_BUS is 2. UpdateInfo fetches arrival times into the BusUnit every 15
 * seconds, or again at once when a fetch brings nothing, and UpdateTime wakes each second to
 * redraw the elapsed-seconds label and both lists from that unit. onResume sets the flag and
 * starts both loops; onPause sets it to 0 and drops the pending fetch, so both loops stop at their
 * next check.
 */
package com.cyvato.digitalnow.traffic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrafficBusInfo extends BaseActivity {

	private TextView tvTitle, tvStatus;
	private BusUnit unit;
	private ArrayList<HashMap<String, String>> list;
	private ListView goListView, comeListView;
	private TrafficBusInfoAdapter adapter1, adapter2;

	private boolean stillInThisPage = false;
	private boolean change = false;

	/**
	 * These instances are never executed, so they stay in PENDING status and the first RUNNING
	 * checks in updateInfo and updateTime pass; each later run replaces the field with a new
	 * instance because an AsyncTask can execute only once.
	 */
	UpdateInfo task = new UpdateInfo();
	UpdateTime task1 = new UpdateTime(), task2 = new UpdateTime();

	/**
	 * Bound to the main looper, so nextFetch runs on the UI thread, the same thread as the
	 * lifecycle callbacks that read and replace task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable nextFetch = new Runnable() {
		@Override
		public void run() {
			// Re-checks the flag when the runnable actually runs, so a fetch queued before onPause
			// set the flag to 0 does nothing.
			if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
				updateInfo();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_bus_info);

		ViewManager.register(this);

		// The extra arrives as a string and is parsed into an index into the shared bus list; a
		// non-numeric value throws here.
		int sel = Integer.parseInt(getIntent().getStringExtra("position"));
		unit = TrafficStopInfo.getInstance().busList.get(sel);

		init();

		String title = unit.getBusName();
		if (title == null)
			title = "";
		tvTitle.setText(title);

		list = TrafficStopInfo.getInstance().stopList;
		if (list == null) {
			list = new ArrayList<HashMap<String, String>>();
		}

		ArrayList<HashMap<String, String>> goList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> comeList = new ArrayList<HashMap<String, String>>();

		// Stops whose GoBack equals "1" go to the first tab's list and every other value to the
		// second; both lists keep the shared list's order.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("GoBack").equals("1")) {
				goList.add(list.get(i));
			} else {
				comeList.add(list.get(i));
			}
		}

		adapter1 = new TrafficBusInfoAdapter(this,
				R.layout.traffic_bus_info_item, goList, unit);
		goListView.setAdapter(adapter1);

		adapter2 = new TrafficBusInfoAdapter(this,
				R.layout.traffic_bus_info_item, comeList, unit);
		comeListView.setAdapter(adapter2);

		try {
			long now = System.currentTimeMillis();
			// Whole seconds since the unit was last refreshed, truncated: a refresh 45,300 ms ago
			// shows 45.
			long past = (now - unit.getLastUpdateTime()) / 1000;
			tvStatus.setText(past + "\u79d2\u524d\u66f4\u65b0");
			adapter1.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backAction();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tvTitle);

		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		View categoryIndicator1 = getLayoutInflater().inflate(
				R.layout.traffic_tab_indicator, null);
		TextView tab1 = (TextView) categoryIndicator1
				.findViewById(R.id.tvTabTitle);
		// The first tab is labelled with a fixed prefix plus the destination name and shows the go
		// list; the second uses the departure name and shows the come list.
		tab1.setText("\u5f80" + unit.getDestinationZh());

		TabHost.TabSpec ts_category1 = tabHost.newTabSpec("\u53bb");
		ts_category1.setContent(R.id.traffic_bus_goLayout);
		ts_category1.setIndicator(categoryIndicator1);

		tabHost.addTab(ts_category1);

		View categoryIndicator2 = getLayoutInflater().inflate(
				R.layout.traffic_tab_indicator, null);
		TextView tab2 = (TextView) categoryIndicator2
				.findViewById(R.id.tvTabTitle);
		tab2.setText("\u5f80" + unit.getDepartureZh());

		TabHost.TabSpec ts_category2 = tabHost.newTabSpec("\u56de");
		ts_category2.setContent(R.id.traffic_bus_comeLayout);
		ts_category2.setIndicator(categoryIndicator2);
		tabHost.addTab(ts_category2);

		tabHost.setCurrentTab(0);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
			}
		});

		TabWidget categoryTabWidget = tabHost.getTabWidget();
		categoryTabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);

		goListView = (ListView) findViewById(R.id.traffic_go_list);
		comeListView = (ListView) findViewById(R.id.traffic_come_list);

		tvStatus = (TextView)findViewById(R.id.traffic_bus_statusText);
				

	}

	// press back button
	public void backAction() {
		ViewManager.unRegister(this);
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
		// Cleared on every return to the page; onPause copies it into stillInThisPage.
		change = false;// back from other page.

		// Both branches do the same work: set the flag to 2, which updateInfo, updateTime and
		// nextFetch all require, then start one fetch and the one-second tick.
		if (stillInThisPage) {
			CyvaToEnv.IS_STILL_IN_BUS = 2;
			updateInfo();
			updateTime();
		} else {
			CyvaToEnv.IS_STILL_IN_BUS = 2;
			// open this page new again.
			updateInfo();
			updateTime();
		}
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
		CyvaToEnv.IS_STILL_IN_BUS = 0;
		// Drops a fetch already queued by UpdateInfo; a tick already sleeping still redraws once,
		// then stops because updateTime sees the flag is 0.
		handler.removeCallbacks(nextFetch);
	}

	private void updateInfo() {	
		// At most one fetch runs at a time; a call made while one is running is ignored, and the
		// running task schedules the next fetch itself when it finishes.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
				if (unit == null)
					return;
				task = new UpdateInfo();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
			}
		}
	}

	private void updateTime() {
		if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
			if (unit == null)
				return;
			// Two tick slots: if the first is running the second is used, and if both are running
			// the call does nothing, so no more than two ticks are ever in flight.
			if (task1.getStatus() != AsyncTask.Status.RUNNING) {
				task1 = new UpdateTime();
				task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
			} else {
				if (task2.getStatus() != AsyncTask.Status.RUNNING) {
					task2 = new UpdateTime();
					task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
				}
			}
		}
	}

	class UpdateTime extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// Runs on a pool thread, so the one-second wait does not block the UI;
				// onPostExecute then runs on the main thread.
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
				long past = (now - unit.getLastUpdateTime()) / 1000;
				tvStatus.setText(past + "\u79d2\u524d\u66f4\u65b0");
				adapter1.notifyDataSetChanged();
				adapter2.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Restarting from onPostExecute forms the one-second loop; updateTime ends it once the
			// flag is no longer 2.
			updateTime();
		}
	}

	class UpdateInfo extends AsyncTask<String, String, String> {

		long updateTime;
		boolean success;

		@Override
		protected String doInBackground(String... params) {

			// Runs off the main thread; the result is stored on the shared unit, and the adapters
			// read it back through the unit's status map.
			HashMap<String, HashMap<String, String>> map = NutcAPI.getInstance()
					.getBusVehicleArriveTimeListByRoute(unit.getBusID());

			// Only a non-null, non-empty result counts as success; otherwise the unit keeps its
			// previous data and timestamp.
			if (map != null && map.size() > 0) {
				updateTime = System.currentTimeMillis();
				success = true;
				unit.setStatusMap(map);
				unit.setLastUpdateTime(updateTime);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (success) {
				try {
					long now = System.currentTimeMillis();
					// Uses this task's own timestamp, so right after a successful fetch the label
					// reads 0.
					long past = (now - updateTime) / 1000;
					tvStatus.setText(past
							+ "\u79d2\u524d\u66f4\u65b0");
					adapter1.notifyDataSetChanged();
					adapter2.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Waits 15 seconds on the main thread's handler, then starts the next fetch
				// from the main thread.
				if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
					handler.postDelayed(nextFetch, 1000*15);
				}

			} else {
				//沒拿到資料
				if (CyvaToEnv.IS_STILL_IN_BUS == 2) {
					// With no data the fetch is retried as soon as this task has finished, for as
					// long as the page stays in front.
					handler.post(nextFetch);
				}
			}
		}
	}
}
