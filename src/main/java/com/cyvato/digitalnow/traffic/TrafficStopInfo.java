/*
 * Lists the buses that serve one stop in one direction and keeps their arrival times refreshed
 * while the screen is showing. The stop name and campus index come from the launching Intent, and
 * the stop is looked up in TrafficMainInfo's campus list. A radio group switches between the
 * forward and back stop lists, and each switch builds a new TrafficStopListAdapter with that
 * stop's buses sorted by map key. While the activity is resumed, UpdateTime redraws the list once
 * a second. Tapping a bus loads its route's stops through NutcAPI and then opens TrafficBusInfo.
 */
package com.cyvato.digitalnow.traffic;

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

public class TrafficStopInfo extends BaseActivity {
	/**
	 * Set in onCreate and returned by getInstance; it holds the most recently created instance.
	 */
	private static TrafficStopInfo instance;
	private String tag = TrafficStopInfo.class.getSimpleName();
	private ListView lv;
	private TrafficStopListAdapter adapter;
	/**
	 * Rebuilt from scratch on every direction change and handed to the new adapter.
	 */
	public ArrayList<BusUnit> busList;
	private RadioGroup radioGroupGo;
	/**
	 * Written on a background thread by GetStopInfoByRoute and read in its onPostExecute.
	 */
	public ArrayList<HashMap<String, String>> stopList;
	String stopName;
	/**
	 * 1 selects the forward stop list and 2 the back stop list.
	 */
	int currentSelectedPage;
	public static TrafficStopInfo getInstance() {
		return instance;
	}
	ProgressDialog dialog;
	int campus;
	int stopPos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_stop_info);
		// Set before init so the static accessor already works while the list is being built.
		instance = TrafficStopInfo.this;
		// Paired with ViewManager.unRegister in backAction.
		ViewManager.register(this);
		init();
	}
	/**
	 * Set in onPause to the opposite of change: true when the page is left for any reason other
	 * than opening TrafficBusInfo.
	 */
	private boolean stillInThisPage = false;
	/**
	 * Set to true just before TrafficBusInfo is started and cleared again in onResume.
	 */
	private boolean change = false;
	
	private void init() {
		ImageView iv = (ImageView)findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backAction();
			}
		});	
		// When the extra is missing, stopName becomes "" and the title keeps its layout text.
		stopName = this.getIntent().getStringExtra("stopName");		
		if(getIntent().getStringExtra("stopName") != null)
			((TextView)findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("stopName"));
		else 
			stopName = "";
		// campus indexes TrafficMainInfo's campus list and stopPos its sorted stop name list; both
		// default to 0.
		campus = this.getIntent().getIntExtra("campus", 0);
		stopPos = this.getIntent().getIntExtra("stopPos", 0);
		lv = (ListView)findViewById(R.id.lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position travels as a string through GetStopInfoByRoute and becomes the
				// "position" extra for TrafficBusInfo.
				getData(adapter.getItem(position).getBusID(),position);
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});
		radioGroupGo = (RadioGroup)findViewById(R.id.radioGroupGo);
		radioGroupGo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int selected ;
				// Any checked id other than radioForward selects direction 2.
				if(checkedId == R.id.radioForward) {
					selected = 1;
				} else {
					selected = 2;
				}
				// The adapter is rebuilt only when the direction actually changes.
				if(currentSelectedPage != selected) {
					currentSelectedPage = selected;
					resetForwardOrBackListAdapter();
				}
				
			}
		});
		// Starts on the forward direction without touching the radio group, then builds the first
		// adapter.
		currentSelectedPage = 1;
		resetForwardOrBackListAdapter();
		
	}

	
	private void resetForwardOrBackListAdapter() {
		String routeId = "";
		HashMap<String, BusUnit>map = null;
		// stopPos counts in the campus's sorted name list, not in the per-direction lists, so the
		// stop is found there by its name; a direction that does not serve it lists no bus.
		BusCampusUnit campusUnit = TrafficMainInfo.getInstance().campusList.get(campus);
		// The loop does not stop at the first match, so when several stops share the name the last
		// one wins; a stop with ID 12 and goBack 1 gives routeId "12-1".
		for (BusStopUnit stop : currentSelectedPage == 1 ? campusUnit.getGoForwardStopList() : campusUnit.getGoBackStopList()) {
			if (stop.getBusStopName().equals(stopName)) {
				routeId = stop.getBusStopID() + "-" + stop.getGoBack();
				map = stop.getBusUnitMap();
			}
		}
		busList = new ArrayList<BusUnit>();
		if(map != null) {
			// The keys are sorted by a TreeSet in string order, so "10" comes before "9"; buses
			// are then added in that order.
			String[]strKeys = map.keySet().toArray(new String[map.keySet().size()]);
			TreeSet<String> strSets = new TreeSet<String>();
			for(int i = 0;i<strKeys.length;i++) {
				Log.i(tag, "key " + i + " " + strKeys[i]);
				strSets.add(strKeys[i]);
			}
			String[]strKeys2 = strSets.toArray(new String[strSets.size()]);
			for(int i = 0;i<strKeys2.length;i++) {
				Log.i(tag, "key after sort " + i + " " + strKeys2[i]);
				busList.add(map.get(strKeys2[i]));
			}
			
		}
		// Each call creates a new adapter with resource id 0, since the adapter inflates its own
		// row layout; routeId is passed in as its stopID.
		adapter = new TrafficStopListAdapter(TrafficStopInfo.this, 0, busList,routeId,stopName);
		lv.setAdapter(adapter);
		
	}
	

	
	public void backAction() {
		// Unregisters before finish so ViewManager no longer lists this page.
		ViewManager.unRegister(this);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled by backAction, not by the default finish.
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
		// Setting this flag to 1 allows both refresh loops to run: UpdateTime here and
		// UpdateArriveTime in the list adapter.
		CyvaToEnv.IS_STILL_IN_BUS = 1;
		// Starts the one-second redraw loop.
		updateTime();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(change) {
			stillInThisPage = false;
		} else {
			stillInThisPage = true;
		}
		CyvaToEnv.IS_STILL_IN_APP = false;

		// Setting this to 0 makes the loops stop at their next check.
		CyvaToEnv.IS_STILL_IN_BUS = 0;
	}
	
	private void updateTime() {
		if (CyvaToEnv.IS_STILL_IN_BUS == 1 ) {
			// Runs on the thread pool so it does not wait behind other AsyncTasks on the serial
			// executor.
			new UpdateTime().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[] { "" });
		}
	}
		
	class UpdateTime extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Waits one second off the UI thread; an interruption is only printed and the
				// redraw still happens.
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
				if(adapter != null) {
					// Redrawing refreshes each row's seconds-since-update text and lets the
					// adapter start a fetch for any row whose data has gone stale.
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each pass schedules the next one, which gives a chain one second apart until
			// IS_STILL_IN_BUS is no longer 1.
			updateTime();
		}
	}

	
	private void getData(String routeid,int pos){
		// When there is no connection, a dialog lets the user retry with the same route and
		// position or leave through backAction.
		if(!DeviceUtils.isConnection(TrafficStopInfo.this)){
			AlertDialog.Builder builder = new AlertDialog.Builder(TrafficStopInfo.this);	
			builder.setMessage(getResources().getString(R.string.msg_network_failed));
	        builder.setCancelable(true);
			builder.setPositiveButton("重試", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					getData(routeid, pos);
				}
			});
			builder.setNegativeButton("離開", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					backAction();
				}
			});
			builder.create().show();			
		} else {
			// The position is passed as a string because the task's parameters are all Strings.
			new GetStopInfoByRoute().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{routeid,pos+""});			
		}
		
	}
	
	class GetStopInfoByRoute extends AsyncTask<String, String, String> {
		/**
		 * Kept so onPostExecute can forward it as the "position" extra.
		 */
		String pos;
		/**
		 * Set when the progress dialog is cancelled; a result that arrives after that is ignored.
		 */
		boolean cancel;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// An already showing dialog is reused instead of stacking a second one.
			if(dialog  == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(TrafficStopInfo.this);
				dialog.setMessage(getResources().getString(R.string.msg_progress_loading));
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {						
					@Override
					public void onCancel(DialogInterface dialog) {
						cancel = true;
					}
				});
				dialog.show();				
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// cancel is checked only before the request starts; a cancel during the request is
			// still honoured in onPostExecute.
			if(!cancel) {
				stopList = NutcAPI.getInstance().getBusStopListByRoute(TrafficStopInfo.this, params[0]);
				pos = params[1];
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if(!cancel) {
				// A null or empty stop list shows a message; which text is shown depends on
				// whether NutcAPI's errorMsg equals its jsonError.
				if(stopList == null || stopList.size() == 0) {
					String msg = "";
					if(NutcAPI.getInstance().errorMsg.equals(NutcAPI.getInstance().jsonError)){
						msg = "伺服器忙碌，請稍候重試!";
					} else {
						msg = "查無資料!";
					}				
					
					AlertDialog.Builder builder = new AlertDialog.Builder(TrafficStopInfo.this);	
					builder.setMessage(msg);
			        builder.setCancelable(true);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
				} else {
					// TrafficBusInfo is not started again while ViewManager already has it
					// registered; change is set so onPause records that the page was left for it.
					if(!ViewManager.contains("TrafficBusInfo")) {
					Intent i = new Intent(TrafficStopInfo.this, TrafficBusInfo.class);
					i.putExtra("position", pos);
					change = true;
					startActivity(i);
					}
				}
			}
			
		}		
	}	
}
