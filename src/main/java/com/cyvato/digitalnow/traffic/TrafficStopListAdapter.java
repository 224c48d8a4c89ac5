/*
 * Shows each BusUnit at a stop as a row with its name and heading, the stop name, the seconds
 * since its arrival data was last updated, and an arrival status. The status is read from the
 * bus's status map under stopID. Row views are cached by position in holdersMap, and each getView
 * calls update, which starts a background fetch for that row once its data is more than 15 s old,
 * only while IS_STILL_IN_BUS is 1, and only when no fetch for that row is in flight. A successful
 * fetch stores the new map on the BusUnit, redraws the list and checks again 15 s later; a failed
 * one checks again at once.
 */
package com.cyvato.digitalnow.traffic;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TrafficStopListAdapter extends ArrayAdapter<BusUnit>{
	private String tag = "TrafficStopListAdapter";
	/**
	 * Observers register with and are notified through this observable, not the ArrayAdapter's
	 * own.
	 */
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	/**
	 * Keyed by list position, with convertView ignored; each holder also carries the flag that
	 * marks a fetch in flight for its row.
	 */
	private HashMap<Integer, ViewHolder> holdersMap;
	private Activity activity;
	private ArrayList<BusUnit> list;
	private String today;
	/**
	 * A route key such as "12-1"; its "-1" ending picks which endpoint the title names, and it is
	 * the key looked up in each bus's status map.
	 */
	private String stopID;
	private String stopName;
	public TrafficStopListAdapter(Activity a,int textViewResourceId,ArrayList<BusUnit> list, String stopID, String stopName) {
		super(a, textViewResourceId, list);
		activity = a;
		this.list = list;
		this.stopID = stopID;
		this.stopName = stopName;
		holdersMap = new HashMap<Integer, TrafficStopListAdapter.ViewHolder>();
		Date date = new Date(System.currentTimeMillis());
		// Date.getYear counts from 1900 and getMonth from 0; month 3 and day 5 are padded to "03"
		// and "05" to give a yyyyMMdd string.
		int year = date.getYear() + 1900;
		int month = date.getMonth() +1;
		int day = date.getDate();
		today = year+"" + (month > 9 ? month:"0"+month) + (day > 9 ? day:"0"+day);
	}
	
	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		Log.i(tag, "pos: " + pos);
		final ViewHolder holder;
		// The title and stop name are set only when a row is first built, not on later redraws.
		if (holdersMap.get(pos) == null){
			holder = new ViewHolder();
			holder.v = activity.getLayoutInflater().inflate(R.layout.traffic_stop_expandable_child, null);
			holder.tvTitle = (TextView)holder.v.findViewById(R.id.traffic_stop_child_title);
			holder.tvStatus = (TextView)holder.v.findViewById(R.id.traffic_stop_child_status);
			holder.tvStopName = (TextView)holder.v.findViewById(R.id.traffic_stop_child_stopName);
			holder.tvUpdateTime = (TextView)holder.v.findViewById(R.id.tvUpdateTime);
			
			BusUnit item = getItem(pos);	
			String strName ;
			// Route keys ending in "-1" show the destination; all others show the departure.
			if(stopID.endsWith("-1")) {
				strName = item.getBusName() + " - 往" + item.getDestinationZh();
			}  else {
				strName = item.getBusName() + " - 往" + item.getDepartureZh();
			}			
			
			holder.tvTitle.setText(strName);
			holder.tvStopName.setText(stopName);
			holdersMap.put(pos, holder);
				
		} else {
			holder = holdersMap.get(pos);
		}		
		
		// Runs before the row is filled, so a fetch may start while the row still shows its
		// previous status.
		update(pos, holder);
		// 0 means the bus has never been updated, and the update text is then left as it is; a gap
		// of 42,700 ms shows 42.
		if(getItem(pos).getLastUpdateTime() != 0){
			long t = System.currentTimeMillis();
			long lt = getItem(pos).getLastUpdateTime();
			long diff = (t-lt)/1000;
			   // 總秒數
			holder.tvUpdateTime.setText(diff +"秒前更新...");
			
		}		
		
		String strStatusTxt;
		
		 // A bus with no entry for stopID keeps whatever status text the row already shows.
		 if(getItem(pos) != null && getItem(pos).getStatusMap() != null && getItem(pos).getStatusMap().get(stopID) != null) {
			String val = (String) ((HashMap) getItem(pos).getStatusMap().get(stopID)).get("Value");
			if(val != null) {
				Log.i(tag, val);
				int tmpVal;
				try{
					// 0 and 1 each get their own text, 2 or 3 minutes and more than 3 minutes get
					// separate backgrounds, a negative value shows dashes, and a value that is not
					// a number falls to the catch; for example, "5" shows "5分" with the
					// btn_bus_remain background.
					tmpVal = Integer.parseInt(val);
					if(tmpVal == 0) {
						strStatusTxt = "進站中";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming));
					}else if(tmpVal == 1) {
						strStatusTxt = "即將進站";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming_soon));
					} else if(tmpVal == 2 || tmpVal == 3) {
						strStatusTxt = tmpVal + "分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_quickly_coming));
					} else if(tmpVal > 3) {
						strStatusTxt = tmpVal + "分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_remain));
					} else {
						strStatusTxt = "------";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					}
				} catch(Exception e) {
					Log.i(tag, pos + " " + e.getMessage());
					holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					strStatusTxt = "未發車";
				}				
			} else {
				strStatusTxt = "尚未取得";
				holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
			}	
			holder.tvStatus.setText(strStatusTxt);				
		}
		return holder.v;
	}
	
	class ViewHolder {
		TextView tvTitle;
		TextView tvStatus;
		TextView tvStopName;
		TextView tvUpdateTime;
		boolean update;
		View v;
	}
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}
	@Override
	public void notifyDataSetChanged(){
		mDataSetObservable.notifyChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		mDataSetObservable.notifyInvalidated();
	}	
	
	@Override
	public BusUnit getItem(int position) {
		if (list != null) {
			// A position outside the list still throws from ArrayList.get.
			return list.get(position);
		}
		return null;
	}
	

	private void update(int pos, final ViewHolder holder){
		try{
			// A lastUpdateTime of 0 makes the age very large, so a row that has never been fetched
			// starts a request at once; any exception, such as from a null item, is only printed.
			if((System.currentTimeMillis() - getItem(pos).getLastUpdateTime() > 15000) && CyvaToEnv.IS_STILL_IN_BUS == 1 && !holder.update) {
				// The flag blocks a second fetch for this row until onPostExecute clears it.
				holder.update = true;
				UpdateArriveTime uat = new UpdateArriveTime();
				uat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{getItem(pos).getBusID(), pos+""});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	class UpdateArriveTime extends AsyncTask<String, String, String>{
		String routeIds ;
		int pos;
		boolean success;
		@Override
		protected String doInBackground(String... params) {
			// Both the bus id and the position string are required; otherwise nothing is fetched
			// and success stays false.
			if(params != null && params.length > 1) {
				routeIds = params[0];
				pos = Integer.parseInt(params[1]);
				// The returned map is keyed by route key, which getView reads through stopID; a
				// null or empty map counts as a failure.
				HashMap<String, HashMap<String, String>> map = NutcAPI.getInstance().getBusVehicleArriveTimeListByRoute(routeIds);
				if(map != null && map.size() > 0) {
					long updateTime = System.currentTimeMillis();
					// Written from the background thread onto the shared BusUnit before the UI is
					// told to redraw.
					getItem(pos).setStatusMap(map);
					getItem(pos).setLastUpdateTime(updateTime);
					success = true;

				} 
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Cleared first so that the update calls below are allowed to start a new fetch.
				holdersMap.get(pos).update = false;
				// Once the page has paused, the chain for this row stops here.
				if(CyvaToEnv.IS_STILL_IN_BUS == 1) {
					if(success) {
						notifyDataSetChanged();
						// A plain thread waits 15 s and then calls update on the UI thread; update
						// checks the age again, so a new fetch starts only when more than 15 s
						// have passed.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(15000);
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											update(pos, holdersMap.get(pos));
										}
									});
								} catch(Exception e) {
									e.printStackTrace();
								}
								
							}
						}).start();
						
					
					} else {
						// On failure lastUpdateTime is unchanged, so the age test still passes and
						// a new fetch starts right away while the page is showing.
						update(pos, holdersMap.get(pos));
					}
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}	

}
