package com.cyvato.digitalnow.traffic_ptx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Lists the buses serving one stop, in the forward or back direction, and refreshes the list every
 * second while the page is shown.
 */
public class TrafficStopInfo extends BaseActivity {
	/**
	 * get current instance
	 */
	public static TrafficStopInfo getInstance(){
		// Returns the most recently created instance. It is null before the first onCreate.
		return instance;
	}
	
	/**
	 * current instance
	 */
	private static TrafficStopInfo instance;
	
	/**
	 * tag
	 */
	private String tag = TrafficStopInfo.class.getSimpleName();
	
	/**
	 * list view
	 */
	private ListView lv;
	
	/**
	 * list view adapter
	 */
	private TrafficStopListAdapter adapter;
	
	/**
	 * bus list
	 */
	public ArrayList<BusUnit> busList;
	
	/**
	 * forward stop list
	 */
	public ArrayList<HashMap<String, String>> stopList;
	
	/**
	 * back forward stop list
	 */
	public ArrayList<HashMap<String, String>> backStopList;
	
	/**
	 * current position on main page
	 */
	int campus;
	
	/**
	 * current position in BusStopUnit on main page
	 */
	int stopPos;
	
	/**
	 * flag to remember whether user still in this page</p>
	 * true if still in this activity.
	 */
	private boolean stillInThisPage = false;
	
	/**
	 * flag to notify {@link #onPause()} that another page is being opened </p>
	 * if true, in {@link #onPause()} {@link #stillInThisPage} will be set to false, or instead will be set to true.
	 */
	private boolean change = false;
	
	/**
	 * progress dialog
	 */
	ProgressDialog dialog;
	
	/**
	 * cancel flag shared by the tasks that use the current progress dialog
	 */
	private boolean[] dialogCancel;
	
	/**
	 * pending refresh tick
	 */
	private UpdateTime updateTask;
	
	/**
	 * radio group for select forward and back 
	 */
	private RadioGroup radioGroupGo;
	
	/**
	 * current selected page, if 0 is 往程, if 1 is 返程(back)
	 */
	int currentSelectedPage;
	
	/**
	 * station name selected on last page
	 */
	String stopName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.traffic_stop_info);
		
		instance = this;
		
		ViewManager.register(this);
		
		init();
	}
	
	/**
	 * initiate
	 */
	private void init(){
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backAction();
			}
		});
		
		// With no "stopName" extra, the title is left unchanged and stopName becomes "".
		stopName = getIntent().getStringExtra("stopName");
		if(getIntent().getStringExtra("stopName") != null){
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(getIntent().getStringExtra("stopName"));
		}else{
			stopName = "";
		}
		// Both positions default to 0. They index TrafficMainInfo's campus list and that campus's
		// stop list.
		campus = getIntent().getIntExtra("campus", 0);
		stopPos = getIntent().getIntExtra("stopPos", 0);
		
		lv = (ListView) findViewById(R.id.lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				getData(adapter.getItem(position).getBusName(), position);
			}
		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
		radioGroupGo = (RadioGroup) findViewById(R.id.radioGroupGo);
		radioGroupGo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int t;
				// Any checked id other than radioForward selects the back page (1).
				if(checkedId == R.id.radioForward) t = 0; else t = 1;
				// The list is rebuilt only when the direction actually changes.
				if(currentSelectedPage != t){ // have to update listview
					currentSelectedPage = t;
					resetForwardOrBackListAdapter();
				}
			}
		});
		
		currentSelectedPage = 0;
		resetForwardOrBackListAdapter();
	}
	
	/**
	 * change forward list or back list adapter
	 */
	private void resetForwardOrBackListAdapter(){
		TrafficMainInfo.getInstance().campusList.get(campus).getGoForwardStopList();
		TrafficMainInfo.getInstance().campusList.get(campus).getGoBackStopList();
		
		HashMap<String, BusUnit> busUnitMap = null;
		String busStopID = "";
		if(currentSelectedPage == 0){
			// The id takes the form "<busStopID>-<goBack>". For example, stop "A12" with goBack
			// "0" gives "A12-0".
			busStopID = TrafficMainInfo.getInstance().campusList.get(campus).getGoForwardStopList().get(stopPos).getBusStopID()
					+ "-"
					+ TrafficMainInfo.getInstance().campusList.get(campus).getGoForwardStopList().get(stopPos).getGoBack();
			busUnitMap = TrafficMainInfo.getInstance().campusList.get(campus).getGoForwardStopList().get(stopPos).getBusUnitMap();
		}else{
			busStopID = TrafficMainInfo.getInstance().campusList.get(campus).getGoBackStopList().get(stopPos).getBusStopID() 
					+ "-" 
					+ TrafficMainInfo.getInstance().campusList.get(campus).getGoBackStopList().get(stopPos).getGoBack();
			busUnitMap = TrafficMainInfo.getInstance().campusList.get(campus).getGoBackStopList().get(stopPos).getBusUnitMap();
		}
		
		busList = new ArrayList<BusUnit>();
		if(busUnitMap != null){
			// Keys are sorted in natural String order, so "10" comes before "9". A null map leaves
			// the list empty.
			String key[] = busUnitMap.keySet().toArray(new String[busUnitMap.keySet().size()]);
			TreeSet<String> tree = new TreeSet<String>();
			for(int i = 0; i < key.length; i++){
				Log.i(tag, "key " + i + " " + key[i]);
				tree.add(key[i]);
			}
			String keySort[] = tree.toArray(new String[tree.size()]);
			for(int i = 0; i < keySort.length; i++){
				Log.i(tag, "key after sort " + i + " " + keySort[i]);
				busList.add(busUnitMap.get(keySort[i]));
			}
		}
		
		// A new adapter is built on each direction change.
		adapter = new TrafficStopListAdapter(this, 0, busList, busStopID, stopName);
		lv.setAdapter(adapter);
	}
	
	/**
	 * back action
	 */
	public void backAction(){
		// Unregistering before finish keeps ViewManager from still listing this page.
		ViewManager.unRegister(this);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key is consumed so that backAction always runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		CyvaToEnv.IS_STILL_IN_APP = true;
		change = false;
		CyvaToEnv.IS_STILL_IN_BUS = 1;
		
		// Starts the one-second refresh loop. onPause cancels the pending tick, which ends the
		// loop.
		updateTime();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// change is true only when this page has started TrafficBusInfo.
		if(change){
			stillInThisPage = false;
		}else{
			stillInThisPage = true;
		}
		CyvaToEnv.IS_STILL_IN_APP = false;
		CyvaToEnv.IS_STILL_IN_BUS = 0;
		if(updateTask != null) updateTask.cancel(false);
	}
	
	private void updateTime(){
		if(CyvaToEnv.IS_STILL_IN_BUS == 1){
			updateTask = new UpdateTime();
			updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
		}
	}
	
	private void getData(final String routeName, final int pos){
		// When offline, Retry calls getData again, which shows a new dialog if the device is still
		// offline.
		if(!DeviceUtils.isConnection(this)){
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setMessage(getResources().getString(R.string.msg_network_failed));
			adb.setCancelable(true);
			adb.setPositiveButton("重試", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getData(routeName, pos);
				}
			});
			adb.setNegativeButton("離開", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					backAction();
				}
			});
			
			AlertDialog ad = adb.create();
			ad.show();
		}else{
			// The position is passed as a String because every task parameter is a String.
			new GetStopInfoByRouteName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, routeName, pos + "");
		}
	}
	
	
	
	/**
	 * update time view every second
	 */
	class UpdateTime extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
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
				// Redraws the rows so that time-based text is refreshed each second.
				if(adapter != null) adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Schedules the next tick. The loop continues only while IS_STILL_IN_BUS is 1.
			updateTime();
		}
	}
	
	/**
	 * web call to retrieve forward and back station list
	 */
	class GetStopInfoByRouteName extends AsyncTask<String, String, String>{
		// check if user cancel dialog
		boolean cancel;
		
		// cancel flag shared with the other tasks using the same dialog
		boolean[] cancelFlag;
		
		// position of current stop in forward or back station list
		String pos;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// A dialog that is already showing is reused, together with the cancel flag shared by
			// the tasks that use it.
			if(dialog == null || !dialog.isShowing()){
				dialogCancel = new boolean[1];
				final boolean[] flag = dialogCancel;
				dialog = new ProgressDialog(TrafficStopInfo.this);
				dialog.setMessage(getResources().getString(R.string.msg_progress_loading));
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface arg0) {
						cancel = true;
						flag[0] = true;
					}
				});
				dialog.show();
			}
			cancelFlag = dialogCancel;
		}

		@Override
		protected String doInBackground(String... args) {
			// Cancel is checked only before the request. Cancelling during the request does not
			// stop it, but onPostExecute then skips showing any results.
			if(!cancel){
				ArrayList<ArrayList<HashMap<String, String>>> arr = NutcAPI.getInstance().getBusStopListByRouteName(TrafficStopInfo.this, args[0]);
				// At least two lists are required: index 0 is forward and index 1 is back.
				// Otherwise stopList and backStopList are cleared.
				if(arr != null && arr.size() > 1){
					stopList = arr.get(0);
					backStopList = arr.get(1);
					
					pos = args[1];
					
					for(int i = 0; i < stopList.size(); i++){
						// Direction "0" marks forward stops and "1" marks back stops.
						stopList.get(i).put("Direction", "0");
					}
					
					for(int i = 0; i < backStopList.size(); i++){
						backStopList.get(i).put("Direction", "1");
					}
				}else{
					stopList = null;
					backStopList = null;
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if(cancelFlag[0]) cancel = true;
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
			
			if(!cancel){
				if(stopList == null || stopList.size() == 0){	// error msg handling
					String msg = "";
					// The message is chosen by comparing against jsonError: server busy if it
					// matches, no data otherwise.
					if(NutcAPI.getInstance().errorMsg.equals(NutcAPI.getInstance().jsonError)){
						msg = "伺服器忙碌，請稍候重試!";
					}else{
						msg = "查無資料!";
					}
					final AlertDialog.Builder adb = new AlertDialog.Builder(TrafficStopInfo.this);
					adb.setMessage(msg);
					adb.setCancelable(true);
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

					final AlertDialog ad = adb.create();
					ad.show();
				}else{
					// Skips opening TrafficBusInfo if ViewManager already holds one.
					if(!ViewManager.contains("TrafficBusInfo")){
						Intent i = new Intent(TrafficStopInfo.this, TrafficBusInfo.class);
						i.putExtra("position", pos);
						// Setting change makes onPause set stillInThisPage to false.
						change = true;
						startActivity(i);
					}
				}
			}
		}
	}
}
