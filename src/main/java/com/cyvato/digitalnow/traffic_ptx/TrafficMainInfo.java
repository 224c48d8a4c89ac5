/*
 * Loads the bus campus and route lists on a worker thread and shows campuses as groups, with stop
 * names as children, in an expanded list. Before display, GetBusInfo links each route to every
 * stop, in both directions, whose bus ID list contains that route's ID. Tapping a stop opens
 * TrafficStopInfo with the campus index, stop index and stop name. The update button reruns the
 * load with userRefresh set, which first deletes the cached bus directory. A static instance lets
 * other pages reach the live activity through getInstance.
 */
package com.cyvato.digitalnow.traffic_ptx;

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

public class TrafficMainInfo extends BaseActivity{
	
	private ExpandableListView expLv;
	private TrafficMainInfoExpAdapter adapter;
	private static TrafficMainInfo instance;
	/** 各校區清單 */
	public ArrayList<BusCampusUnit> campusList;
	/** 總路線清單 */
	private ArrayList<BusUnit> totalBusList;
	private String tag = "TrafficMainInfo";
	private boolean stillInThisPage = false;
	private boolean change = false;
	boolean userRefresh = false;
	Button btnUpdate;
	ProgressDialog dialog;
	
	public static TrafficMainInfo getInstance() { 
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_main_info);
		ViewManager.register(this);
		// Set here so getInstance works once onCreate runs; onDestroy clears it only if it still
		// points to this activity.
		instance = this;
		
		init();
		task = new GetBusInfo();
		task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, "");
	}
	
	private void init(){
		((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backAction();
			}
		});
		
		btnUpdate = (Button)findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is ignored while a load is running, so two loads never overlap.
				if(task.getStatus() != AsyncTask.Status.RUNNING){
					userRefresh = true;
					task = new GetBusInfo();
					task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, "");
				}
			}
		});
		
		expLv = (ExpandableListView)findViewById(R.id.expLv);
		
		expLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Only one stop page is opened at a time; taps while one is registered do nothing.
				if(!ViewManager.contains("TrafficStopInfo")){
					Intent intent = new Intent(TrafficMainInfo.this,TrafficStopInfo.class);
					intent.putExtra("campus", groupPosition);
					intent.putExtra("stopPos", childPosition);
					intent.putExtra("stopName", campusList.get(groupPosition).getStopNameList().get(childPosition));
					change = true;
					startActivity(intent);
				}
				return false;
			} 
		});
	}
	
	//返回上一頁
	public void backAction() {
		ViewManager.unRegister(this);
		this.finish();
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
	}
	
	@Override
	protected void onDestroy() {
		if(instance == this){
			instance = null;
		}
		super.onDestroy();
	}
	
	GetBusInfo task;
	
	class GetBusInfo extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created only when none is showing, so a repeated start does not
			// stack dialogs.
			if(dialog==null||dialog.isShowing()==false){
				dialog = new ProgressDialog(TrafficMainInfo.this);
				dialog.setMessage(getResources().getString(R.string.msg_progress_loading));
				dialog.show();
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			String path = CyvaToEnv.CyvaTo_SYSINFO_PATH+"/"+"bus/";
			// The cache is deleted only on a user refresh; an automatic load keeps it.
			if(userRefresh){
				//刪除已下載的資料
				File oldFiles = new File(path);
				if(oldFiles.exists()){
					FileUtils.deleteTree(oldFiles);//清空本機資料
				}
			}
			
			File routeFile = new File(path+"nutc_route.txt");
			File stopFile = new File(path+"nutc_stop1.txt");
			File stopFile2 = new File(path+"nutc_stop2.txt");
			boolean useDefaultData =false;//本機沒資料時使用預設資料
			boolean shouldUpdate = false;//是否要跟server更新資料
			// Online: a user refresh always updates; any missing file selects default data and an
			// update; otherwise an update is needed if any file is older than 7 days, which is
			// 604,800,000 ms and still fits in an int. Offline: never update, and use default data
			// if any file is missing.
			if(DeviceUtils.isConnection(TrafficMainInfo.this)){
				if(userRefresh){
					useDefaultData = false;
					shouldUpdate = true;
				}else{
					if(!routeFile.exists() || !stopFile.exists() || !stopFile2.exists()){
						useDefaultData = true;
						shouldUpdate = true;
					}else{
						useDefaultData = false;
						//若本機資料與上次下載時間相隔超過一個星期則更新
						if(System.currentTimeMillis() - routeFile.lastModified()<= 7*24*60*60*1000
								&& System.currentTimeMillis() - stopFile.lastModified()<= 7*24*60*60*1000
								&& System.currentTimeMillis() - stopFile2.lastModified()<= 7*24*60*60*1000){
							shouldUpdate = false;
						}else{
							shouldUpdate = true;
						}
					}
				}
			}else{
				if(!routeFile.exists() || !stopFile.exists() || !stopFile2.exists()){
					useDefaultData = true;
				}else{
					useDefaultData = false;
				}
				shouldUpdate = false;//是否要從線上更新資料
			}
			Log.i(tag, "useDefaultData: "+useDefaultData+" shouldUpdate: "+shouldUpdate);
			
			// Either result may be null; the loop condition below and the check in onPostExecute
			// handle that.
			campusList = NutcAPI.getInstance().getBusStopRouteList(TrafficMainInfo.this, true, false);
			totalBusList = NutcAPI.getInstance().getBusRouteList(TrafficMainInfo.this, campusList, true, false);
			
			// The null checks sit in the loop condition, so a null list simply gives zero passes.
			for(int i=0; (campusList!=null && totalBusList!=null && i<totalBusList.size()); i++){
				for(BusCampusUnit unit:campusList){
					for(BusStopUnit stop:unit.getGoForwardStopList()){
						if(stop.getBusIDList().contains(totalBusList.get(i).getBusID())){
							// Key is the bus name, "-", then the bus ID; if a stop already has
							// that key, the first route stored is kept.
							String key = totalBusList.get(i).getBusName()+"-"+totalBusList.get(i).getBusID();
							if(!stop.getBusUnitMap().containsKey(key)){
								stop.getBusUnitMap().put(key, totalBusList.get(i));
							}
						}
					} 
					for(BusStopUnit stop:unit.getGoBackStopList()){
						if(stop.getBusIDList().contains(totalBusList.get(i).getBusID())){
							String key = totalBusList.get(i).getBusName()+"-"+totalBusList.get(i).getBusID();
							if(!stop.getBusUnitMap().containsKey(key)){
								stop.getBusUnitMap().put(key, totalBusList.get(i));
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
		// Cleared here so the next automatic load does not delete the cache.
		userRefresh = false;
		// The dialog is dismissed before the null check, so it closes even when loading failed.
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
		// With no campus list the previous adapter, if any, stays on screen.
		if(campusList == null){
			return;
		}
		adapter = new TrafficMainInfoExpAdapter(TrafficMainInfo.this, campusList);
		expLv.setAdapter(adapter);
		// Every campus group is expanded so all stops are visible without tapping.
		for(int i=0; i<campusList.size(); i++){
			expLv.expandGroup(i);
		}
	}
	}
}
