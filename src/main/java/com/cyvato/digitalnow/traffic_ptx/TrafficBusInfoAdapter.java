/*
 * Builds each stop row for a bus route: the stop name plus an arrival status taken from the
 * BusUnit's status map. Row views are cached per position in holdersMap and convertView is not
 * used, so each position's view is inflated once and reused on every later redraw. Observer
 * registration and change notices go through the adapter's own DataSetObservable, so
 * notifyDataSetChanged reaches only the observers that registered through this adapter's methods.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TrafficBusInfoAdapter extends ArrayAdapter<HashMap<String, String>> {
	
	private HashMap<Integer, ViewHolder> holdersMap;
	private Activity activity;
	private ArrayList<HashMap<String, String>> list;
	private BusUnit busUnit;
	private String tag = "TrafficBusInfoAdapter";
	private String today;
	/**
	 * Separate observable that the four overrides at the end of the class delegate to.
	 */
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	
	@SuppressWarnings("deprecation")
	public TrafficBusInfoAdapter(Activity activity, int resourceId,
			ArrayList<HashMap<String, String>> list, BusUnit busUnit) {
		super(activity, resourceId, list);	
		this.activity = activity;
		this.list = list;
		this.busUnit = busUnit;
		holdersMap = new HashMap<Integer, ViewHolder>();
		
		Date todayDate = new Date(System.currentTimeMillis());
		int year = todayDate.getYear()+1900;
		int month = todayDate.getMonth()+1;
		int day = todayDate.getDate();
		today = year+""+(month>9?month:"0"+month)+""+(day>9?day:"0"+day);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// The stop name is set only when a row is first built; the status part below runs on every
		// call.
		if(holdersMap.containsKey(position) && holdersMap.get(position) !=null){
			holder = holdersMap.get(position);
		}else{
			holder = new ViewHolder();
			holder.v = activity.getLayoutInflater().inflate(R.layout.traffic_bus_info_item, null);
			holder.tvStatus = (TextView)holder.v.findViewById(R.id.tvStatus);
			holder.tvStopName = (TextView)holder.v.findViewById(R.id.tvStopName);
			String stopName = list.get(position).get("StopName");
			if(stopName==null){
				stopName = "";
			}
			holder.tvStopName.setText(stopName);
		}
		
		// Key is StopUID, "-", Direction, e.g. "S1" and "0" give "S1-0"; a missing field appears
		// as "null" in the key.
		String stopUID = list.get(position).get("StopUID")+"-"+list.get(position).get("Direction");
		// With no matching entry the status text is not touched and keeps its earlier value or the
		// layout default.
		if(busUnit!=null && busUnit.getStatusMap() != null && busUnit.getStatusMap().containsKey(stopUID)){
			String estimateTime = busUnit.getStatusMap().get(stopUID).get("EstimateTime");
			String status = "-";
			if(estimateTime!=null){
				//截取公車及目前停留站的資訊
				try {
					// EstimateTime is read as seconds and divided with truncation: 59 gives 0
					// (arriving), 119 gives 1 (about to arrive), 150 gives 2, 240 gives 4. Values
					// from -59 to -1 also give 0, and only -60 or below reaches the final branch.
					int minute = Integer.parseInt(estimateTime)/60;
					if(minute==0){//進站中
						status = "進站中";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming));
					}else if(minute==1){//即將進站
						status = "即將進站";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming_soon));
					}else if(minute==2 || minute==3){//快來
						status = minute+"分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_quickly_coming));
					}else if(minute>3){
						status = minute+"分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_remain));
					}else{
						status = "------";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					}
				} catch (Exception e) {
					Log.i(tag, position+" "+e.getMessage());
					holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					status = "未發車";
				}
			}else{
				holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
				status = "尚未取得";
			}
			holder.tvStatus.setText(status);
		}		
		
		return holder.v;
	}
	
	class ViewHolder{ 	
			View v;
			TextView tvStatus;
			TextView tvStopName;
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
		public void notifyDataSetChanged() {
			mDataSetObservable.notifyChanged();
		}

		@Override
		public void notifyDataSetInvalidated() {
			mDataSetObservable.notifyInvalidated();
		}
}
