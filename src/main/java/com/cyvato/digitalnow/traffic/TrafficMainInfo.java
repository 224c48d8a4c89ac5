/*
 * Lists bus stops grouped by campus in an expandable list and opens TrafficStopInfo for a tapped
 * stop. GetBusInfo loads the campus stop list and the full route list through NutcAPI on a pool
 * thread, behind a progress dialog. It then links each route to every stop whose bus ID list
 * contains that route's ID. The load runs once at creation and again from the update button, which
 * sets userRefresh so the cached bus directory is deleted first. onCreate stores the activity in a
 * static field that getInstance returns.
 */
package com.cyvato.digitalnow.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

import java.io.File;
import java.util.ArrayList;

public class TrafficMainInfo extends BaseActivity {

	private static TrafficMainInfo instance;
	private ExpandableListView expLv;
	private TrafficMainInfoExpAdapter adapter;
	public ArrayList<BusCampusUnit> campusList;
	private ArrayList<BusUnit> totalBusList;
	private String tag = "TrafficMainInfo";
	Button btnUpdate;
	GetBusInfo task;

	private boolean stillInThisPage = false;
	private boolean change = false;

	/**
	 * Returns the most recently created instance, or null before any onCreate; the field is not
	 * cleared when the page finishes.
	 */
	public static TrafficMainInfo getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_main_info);
		ViewManager.register(this);

		instance = this;
		init();

		task = new GetBusInfo();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
	}

	private void init() {
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backAction();
			}
		});

		btnUpdate = (Button)findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored while the current load is running, so the button never starts a
				// second concurrent GetBusInfo.
				if(task.getStatus()!=AsyncTask.Status.RUNNING){
					
					// Read by the next doInBackground to delete the cache directory; onPostExecute
					// resets it.
					userRefresh = true;
					
					task = new GetBusInfo();
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
				}
			}
			
		});
		
		expLv = (ExpandableListView) findViewById(R.id.expLv);
		expLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Skips the tap when a TrafficStopInfo page is already registered, so the stop
				// page is not opened twice.
				if(!ViewManager.contains("TrafficStopInfo")){
					
					
					Intent i = new Intent(TrafficMainInfo.this,
							TrafficStopInfo.class);
					i.putExtra("campus", groupPosition);
					i.putExtra("stopPos", childPosition);
					i.putExtra("stopName", TrafficMainInfo.this.campusList
							.get(groupPosition).getStopNameList()
							.get(childPosition));

					// Marks the coming pause as a move to another page; onPause then records
					// stillInThisPage as false, and onResume clears this flag again.
					change = true;

					startActivity(i);
				}
				return false;
			}
		});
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
		change = false;// back from other page.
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
	}

	ProgressDialog dialog;
	boolean userRefresh = false;
	class GetBusInfo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created only when none is showing, so a load started while another
			// load's dialog is up keeps that dialog.
			if (dialog == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(TrafficMainInfo.this);
				dialog.setMessage(getResources().getString(
						R.string.msg_progress_loading));
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			String dirPath = CyvaToEnv.CyvaTo_SYSINFO_PATH+"/bus/";
			// A user refresh removes every cached file under the bus directory before the
			// existence checks below, so those files then count as missing.
			if (userRefresh) {
				File dir = new File(dirPath);
				if (dir.exists()) {
					FileUtils.deleteTree(dir);
				}
			}

			File routeTxt = new File(dirPath + "nutc_route.txt");
			File stop1Txt = new File(dirPath + "nutc_stop1.txt");
			File stop2Txt = new File(dirPath + "nutc_stop2.txt");

			// check existing files and decide whether the data should be
			// updated.
			boolean useDefaultData = false, shouldUpdate = false;
			boolean connection = DeviceUtils.isConnection(TrafficMainInfo.this);
			// Online without a user refresh, a missing file sets both flags; with all files
			// present, an update is needed only when one is older than 604800000 ms (7 × 24 × 3600
			// × 1000, one week). Online with a user refresh always updates. Offline never updates
			// and uses default data only when a file is missing.
			if (connection) {
				// 有連網
				if (!userRefresh) {
					// 沒有使用者強制刷新
					if (!routeTxt.exists() || !stop1Txt.exists()
							|| !stop2Txt.exists()) {
						// 缺少檔案便刷新所有
						useDefaultData = true;
						shouldUpdate = true;
					} else {
						if (System.currentTimeMillis() - routeTxt.lastModified() > 604800000
								|| System.currentTimeMillis()
										- stop1Txt.lastModified() > 604800000
								|| System.currentTimeMillis()
										- stop2Txt.lastModified() > 604800000) {
							// 判斷是否過一禮拜
							// 需要刷新
							shouldUpdate = true;
						}
					}

				} else {
					// 使用者強制刷新
					shouldUpdate = true;
				}
			} else {
				// 沒連網
				if (!routeTxt.exists() || !stop1Txt.exists()
						|| !stop2Txt.exists()) {
					useDefaultData = true;
				}
				shouldUpdate = false;
			}

			Log.i(tag, "useDefaultData: " + useDefaultData + " shouldUpdate: "
					+ shouldUpdate);

			// A null result from either of these two calls skips the linking below.
			campusList = NutcAPI.getInstance().getBusStopRouteList(
					TrafficMainInfo.this, true,
					false);

			totalBusList = NutcAPI.getInstance().getBusRouteList(TrafficMainInfo.this, campusList, true,
					false);

			// campusList may still be set when totalBusList is null, and onPostExecute checks only
			// campusList, so stops can still show without linked routes.
			if (campusList == null || totalBusList == null) {
				return null;
			}

			// For each route, every go-forward and go-back stop of every campus whose bus ID list
			// contains the route's ID gets the route in its bus map under name-ID. For example,
			// name "A" and ID "7" give "A-7"; an existing key keeps the unit already stored.
			for (int a = 0; a < totalBusList.size(); a++) {

				for (BusCampusUnit campus : campusList) {
					for (BusStopUnit stop : campus.getGoForwardStopList()) {
						if (stop.getBusIDList().contains(
								totalBusList.get(a).getBusID())) {

							String key = totalBusList.get(a).getBusName() + "-"
									+ totalBusList.get(a).getBusID();

							if (!stop.getBusUnitMap().containsKey(key)) {
								stop.getBusUnitMap().put(key,
										totalBusList.get(a));
							}
						}
					}
					for (BusStopUnit stop : campus.getGoBackStopList()) {
						if (stop.getBusIDList().contains(
								totalBusList.get(a).getBusID())) {

							String key = totalBusList.get(a).getBusName() + "-"
									+ totalBusList.get(a).getBusID();

							if (!stop.getBusUnitMap().containsKey(key)) {
								stop.getBusUnitMap().put(key,
										totalBusList.get(a));
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Reset first, so a later load clears the cache only if the button is pressed again.
			userRefresh = false;
			
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			// When the stop load fails, the previous adapter, if any, stays in place.
			if (campusList == null) {
				return;
			}

			adapter = new TrafficMainInfoExpAdapter(TrafficMainInfo.this,
					campusList);
			expLv.setAdapter(adapter);
			// Every campus group is expanded so all stops show without a tap.
			for (int i = 0; i < campusList.size(); i++) {
				expLv.expandGroup(i);
			}
		}
	}
}
