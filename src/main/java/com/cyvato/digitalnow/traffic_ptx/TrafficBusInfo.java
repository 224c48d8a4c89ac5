/*
 * Shows one bus route's stops in two tabs, outbound and return, each backed by a
 * TrafficBusInfoAdapter over the stop lists held by TrafficStopInfo and the selected BusUnit.
 * onResume sets CyvaToEnv.IS_STILL_IN_BUS to 2, which every polling step checks. Two loops then
 * run: UpdateTime refreshes the "seconds since update" label once a second, and UpdateInfo fetches
 * arrival estimates through NutcAPI, stores them in the shared BusUnit and tells both adapters to
 * redraw. onPause sets the flag to 0, so each loop stops at its next check.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrafficBusInfo extends BaseActivity{
	
	private ListView goListView;
	private ListView comeListView;
	private TrafficBusInfoAdapter adapter1;
	private TrafficBusInfoAdapter adapter2;
	private TextView tvTitle;
	private TextView tvStatus;
	private ArrayList<HashMap<String, String>> list;
	private ArrayList<HashMap<String, String>> backList;
	private BusUnit unit;
	private boolean stillInThisPage = false;
	private boolean change = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_bus_info);
		ViewManager.register(this);
		// The position extra arrives as a string and is parsed here; a missing or non-numeric
		// value throws NumberFormatException before any view is set up.
		int position =Integer.parseInt(getIntent().getStringExtra("position"));
		unit = TrafficStopInfo.getInstance().busList.get(position);
		// init must run after unit is set, because the tab titles read its destination and
		// departure, and before the lines below, because it assigns tvTitle, both list views and
		// tvStatus.
		init();
		String busName = unit.getBusName();
		if(busName==null){
			busName ="";
		}
		tvTitle.setText(busName);
		list = TrafficStopInfo.getInstance().stopList;
		backList = TrafficStopInfo.getInstance().backStopList;
		// Null lists are replaced by empty ones so the adapters always receive a list to index.
		if(list==null){
			list = new ArrayList<HashMap<String,String>>();
		}
		if(backList==null){
			backList = new ArrayList<HashMap<String,String>>();
		}
		// Both adapters share the same unit, so a single status map serves both directions; the
		// adapter separates them by a key built from the stop UID and direction.
		adapter1 = new TrafficBusInfoAdapter(TrafficBusInfo.this, R.layout.traffic_bus_info_item, list,unit);
		goListView.setAdapter(adapter1);
		adapter2 = new TrafficBusInfoAdapter(TrafficBusInfo.this, R.layout.traffic_bus_info_item, backList,unit);
		comeListView.setAdapter(adapter2);
		try {
			long updateTime = unit.getLastUpdateTime();
			long currentTime = System.currentTimeMillis();
			// Whole seconds since the last stored fetch; for example, 4500 ms elapsed gives 4.
			long difference = (currentTime - updateTime)/1000;
			
			tvStatus.setText(difference+"秒前更新");
			adapter1.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init(){
		((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backAction();
			}
		});
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		
		final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// TabHost must be set up before tabs are added when the activity is not a TabActivity.
		tabHost.setup();
		
		//行標題「去」
		LayoutInflater inflater = getLayoutInflater();
		View LineForwardTitle = inflater.inflate(R.layout.traffic_tab_indicator, null);
		TextView tvTabTitle = (TextView)LineForwardTitle.findViewById(R.id.tvTabTitle);
		tvTabTitle.setText("往"+unit.getDestinationZh());
		
		//Tag為「去」的分頁
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("去");
		// The first tab, labelled toward the destination, shows the outbound list; the second,
		// labelled toward the departure, shows the return list.
		tabSpec.setContent(R.id.traffic_bus_goLayout);
		tabSpec.setIndicator(LineForwardTitle);
		tabHost.addTab(tabSpec);//已經加入上面的標題
		
		//行標題「回」
		LayoutInflater inflater2 = getLayoutInflater();
		View LineBackTitle = inflater2.inflate(R.layout.traffic_tab_indicator, null);
		TextView tvTabTitle2 = (TextView)LineBackTitle.findViewById(R.id.tvTabTitle);
		tvTabTitle2.setText("往"+unit.getDepartureZh());
		
		//Tag為「回」的分頁
		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("回");
		tabSpec2.setContent(R.id.traffic_bus_comeLayout);
		tabSpec2.setIndicator(LineBackTitle);
		tabHost.addTab(tabSpec2);
		
		tabHost.setCurrentTab(0);

		
		//切換 Tabhost事件
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tag) {
			}
		});
		
		// 0 is SHOW_DIVIDER_NONE, so no dividers are drawn between the tab indicators.
		tabHost.getTabWidget().setShowDividers(0);
		
		goListView = (ListView)findViewById(R.id.traffic_go_list);
		comeListView = (ListView)findViewById(R.id.traffic_come_list);
		tvStatus = (TextView)findViewById(R.id.traffic_bus_statusText);
	}
	
	//返回上一頁
	public void backAction() {
		// Unregistering before finishing keeps ViewManager from still listing this page after it
		// closes.
		ViewManager.unRegister(this);
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through backAction so the unregister step also runs; returning
			// true consumes the key.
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
		// The flag must be 2 before the two calls below, because both return without starting
		// anything when it is not.
		CyvaToEnv.IS_STILL_IN_BUS = 2;
		
		updateInfo();
		updateTime();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(change){
			stillInThisPage = false;
		}else{
			stillInThisPage = true;
		}
		CyvaToEnv.IS_STILL_IN_APP = false;
		// Setting 0 ends both loops: the next UpdateTime tick and the next UpdateInfo retry each
		// check for 2 before going on.
		CyvaToEnv.IS_STILL_IN_BUS = 0;
	}
	
	/**
	 * The fields start with unstarted tasks so getStatus can be read on the first call; an
	 * AsyncTask runs only once, so each start builds a new instance.
	 */
	UpdateInfo task = new UpdateInfo();
	UpdateTime task1 = new UpdateTime();
	UpdateTime task2 = new UpdateTime();
	private void updateInfo(){
		// Skips the start while a fetch is still running, so fetches never overlap.
		if(task.getStatus()!=AsyncTask.Status.RUNNING && CyvaToEnv.IS_STILL_IN_BUS==2 && unit!=null){
			task = new UpdateInfo();
			task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, "");
		}
	}
	
	private void updateTime(){
		if(CyvaToEnv.IS_STILL_IN_BUS==2 && unit!=null){
			// Two tick slots: if the first is running the second is started, and if both are
			// running nothing is started.
			if(task1.getStatus()!=AsyncTask.Status.RUNNING){
				task1 = new UpdateTime();
				task1.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, "");
			}else{
				if(task2.getStatus()!=AsyncTask.Status.RUNNING){
					task2 = new UpdateTime();
					task2.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, "");
				}
			}
		}
	}
	
	class UpdateTime extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			try {
				// The one-second sleep runs on the pool thread; onPostExecute then updates the
				// label on the UI thread and calls updateTime again, forming the per-second loop.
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
				long updateTime = unit.getLastUpdateTime();
				long currentTime = System.currentTimeMillis();
				long difference = (currentTime - updateTime)/1000;
				
				tvStatus.setText(difference+"秒前更新");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			updateTime();
		}
	}
	
	class UpdateInfo extends AsyncTask<String, String, String>{
		boolean success;
		long updateTime;
		@Override
		protected String doInBackground(String... params) {
			
			// A null or empty result leaves success false and the unit unchanged, so the old
			// estimates stay on screen.
			HashMap<String, HashMap<String, String>> resultMap = NutcAPI.getInstance().getBusVehicleArriveTimeListByRouteName(unit.getBusName());
			if(resultMap!=null && resultMap.size()>0){
				updateTime = System.currentTimeMillis();
				success = true;
				// The map and time are written on the worker thread; the adapters read them on the
				// UI thread after the notify calls in onPostExecute.
				unit.setStatusMap(resultMap);
				unit.setLastUpdateTime(updateTime);
			}
			
			return null;
		}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
			if(success){
				try {
					long difference = (System.currentTimeMillis() - updateTime)/1000;
					tvStatus.setText(difference+"秒前更新");
					adapter1.notifyDataSetChanged();
					adapter2.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// After a good poll, wait 30 seconds on a plain thread before polling again. After
				// a failed poll, poll again once this task has finished.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(30*1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// The flag is checked again after the wait, so leaving the page during the
						// 30 seconds ends the loop.
						if(CyvaToEnv.IS_STILL_IN_BUS==2)
						updateInfo();
					}
				}).start();
			}else{
				if(CyvaToEnv.IS_STILL_IN_BUS==2)
				tvStatus.post(TrafficBusInfo.this::updateInfo);
			}
		}
	}
}
