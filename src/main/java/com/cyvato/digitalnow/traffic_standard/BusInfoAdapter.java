package com.cyvato.digitalnow.traffic_standard;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Shows one row per stop, with a status taken from the shared container under the key
 * "StopUID-Direction".
 */
public class BusInfoAdapter extends ArrayAdapter<HashMap<String, String>> {

	private String tag = "TrafficBusInfoAdapter";

	private Activity activity;
	private ArrayList<HashMap<String, String>> list;

	/**
	 * Holders are kept per position and convertView is ignored; the stop name is set only when a
	 * position's holder is first built.
	 */
	private HashMap<Integer, ViewHolder> holdersMap;

	private String today;

	StatesMapContainer theStatesMapContainer;

	public BusInfoAdapter(Activity activity,
			int cellResId,
			ArrayList<HashMap<String, String>> list, StatesMapContainer theStatesMapContainer) {
		super(activity, cellResId, list);
		this.activity = activity;
		this.list = list;
		this.theStatesMapContainer = theStatesMapContainer;
		holdersMap = new HashMap<Integer, ViewHolder>();

		// Builds yyyyMMdd, padding month and day, e.g. month 3 and day 7 become "03" and "07".
		Date d = new Date(System.currentTimeMillis());
		int y = 1900 + d.getYear();
		int m = 1 + d.getMonth();
		int day = d.getDate();
		today = y + "";
		today += m > 9 ? m : ("0" + m);
		today += day > 9 ? day : ("0" + day);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (holdersMap.containsKey(position) && holdersMap.get(position) != null) {
			holder = holdersMap.get(position);
		} else {
			holder = new ViewHolder();
			LayoutInflater li = activity.getLayoutInflater();
			holder.v = li.inflate(R.layout.traffic_bus_info_item, null);

			holder.tvStatus = (TextView) holder.v.findViewById(R.id.tvStatus);
			holder.tvStopName = (TextView) holder.v.findViewById(R.id.tvStopName);

			String name = list.get(position).get("StopName");
			if (name == null) {
				name = "";
			}

			holder.tvStopName.setText(name);
		}

		// A missing StopUID or Direction puts "null" in the key, so no entry matches.
		String key = list.get(position).get("StopUID") + "-" + list.get(position).get("Direction");
		// With no entry the status text keeps what it last showed.
		if ((theStatesMapContainer.statesMap != null) && theStatesMapContainer.statesMap.containsKey(key)) {
			HashMap<String, String> theStatusMap = theStatesMapContainer.statesMap.get(key);

			String statusText = "";

			String readerInfo = theStatusMap.get("EstimateTime");

			if (readerInfo != null) {
				try {
					// estimate time is given in seconds
					int estimateTime = (int) Math.floor(Integer.parseInt(readerInfo) / 60.0);
					if (estimateTime == 0) {
						// 進站中
						statusText = "進站中";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming));
					} else if (estimateTime == 1) {
						// 即將進站
						statusText = "即將進站";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming_soon));
					} else if (estimateTime == 2 || estimateTime == 3) {
						statusText = estimateTime + "分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_quickly_coming));
					} else if (estimateTime > 3) {
						statusText = estimateTime + "分";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_remain));
					} else {
						statusText = "------";
						holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					}
				} catch (Exception e) {
					Log.i(tag, position + " " + e.getMessage());
					holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
					statusText = "未發車";
				}
			} else {
				holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
				statusText = "尚未取得";
			}

			holder.tvStatus.setText(statusText);
		}

		return holder.v;
	}

	/**
	 * These overrides send observers to this observable instead of the base class, so
	 * notifyDataSetChanged reaches only observers registered here.
	 */
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	/**   * Register an observer that is called when changes happen to the data used by this adapter.   *   * @param observer the object that gets notified when the data set changes.   */
	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	/**   * Unregister an observer that has previously been registered with this   * adapter via {@link #registerDataSetObserver}.   *   * @param observer the object to unregister.   */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	/**   * Notifies the attached observers that the underlying data has been changed   * and any View reflecting the data set should refresh itself.   */
	public void notifyDataSetChanged() {
		mDataSetObservable.notifyChanged();
	}

	/**   * Notifies the attached observers that the underlying data is no longer valid   * or available. Once invoked this adapter is no longer valid and should   * not report further data set changes.   */
	public void notifyDataSetInvalidated() {
		mDataSetObservable.notifyInvalidated();
	}

	class ViewHolder {
		View v;
		TextView tvStatus;
		TextView tvStopName;
	}

}
