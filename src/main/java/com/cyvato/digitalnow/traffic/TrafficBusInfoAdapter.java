/*
 * Builds one row per stop for a route's ListView, showing the stop's name and an arrival status
 * read from the shared BusUnit's status map. For each row, getView looks up the stop by its Id and
 * GoBack values and maps the estimate to a label and a background drawable. The adapter keeps its
 * own observable, so the ListView registers with it and the activity's notifyDataSetChanged calls
 * redraw rows from the unit's current map.
 */
package com.cyvato.digitalnow.traffic;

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

	private Activity activity;
	private ArrayList<HashMap<String, String>> list;
	/**
	 * Looked up by position in getView; a row view is reused only when an entry exists here for
	 * that position, otherwise a new row is inflated.
	 */
	private HashMap<Integer, ViewHolder> holdersMap;

	private BusUnit busUnit;
	private String tag = "TrafficBusInfoAdapter";
	private String today;

	/********* View Holder Object *********/
	static class ViewHolder {
		TextView tvStopName, tvStatus;
		View v;
	}

	public TrafficBusInfoAdapter(Activity activity, int resource,
			ArrayList<HashMap<String, String>> list, BusUnit busUnit) {
		super(activity, resource, list);
		this.activity = activity;
		this.list = list;
		this.busUnit = busUnit;
		holdersMap = new HashMap<Integer, ViewHolder>();

		Date date = new Date(System.currentTimeMillis());
		int year = date.getYear() + 1900, month = date.getMonth() + 1, day = date
				.getDate();
		// Year followed by two-digit month and day, with single digits padded by 0, so month 3
		// becomes "03".
		today = year + "" + (month > 9 ? month : ("0" + month))
				+ (day > 9 ? day : ("0" + day));

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (holdersMap.containsKey(position) && holdersMap.get(position) != null) {
			holder = holdersMap.get(position);
		} else {
			holder = new ViewHolder();
			holder.v = activity.getLayoutInflater().inflate(
					R.layout.traffic_bus_info_item, null);
			holder.tvStatus = (TextView) holder.v.findViewById(R.id.tvStatus);

			holder.tvStopName = (TextView) holder.v
					.findViewById(R.id.tvStopName);

			// The stop name is set only when a row is first built; a missing nameZh shows as
			// empty.
			String name = list.get(position).get("nameZh");
			if (name == null)
				name = "";
			holder.tvStopName.setText(name);
		}

		// Key into the status map: Id "12" with GoBack "1" gives "12-1".
		String stopID = list.get(position).get("Id") + "-"
				+ list.get(position).get("GoBack");
		Log.i(tag, stopID);

		if (busUnit != null) {
			if (busUnit.getStatusMap() != null) {
				// Without an entry for this stop, the row's status text and background are left as
				// they are.
				if (busUnit.getStatusMap().containsKey(stopID)) {

					HashMap<String, String> map = busUnit.getStatusMap().get(
							stopID);

					String str = map.get("Value");
					String statusStr = "";
					if (str != null) {

						Log.i(tag, str);

						try {
							// The estimate maps as follows: 0 and 1 get fixed labels, 2 or 3 show
							// the number with a unit suffix on the quickly-coming background, and
							// above 3 shows the same text on the remain background. Negative
							// numbers show dashes on the not-yet background. For example, "7"
							// shows 7 with the suffix on the remain drawable.
							int statusTime = Integer.parseInt(str);
							if (statusTime == 0) {
								// 進站中
								statusStr = "\u9032\u7ad9\u4e2d";
								holder.tvStatus
										.setBackground(activity
												.getResources()
												.getDrawable(
														R.drawable.btn_bus_coming));
							} else if (statusTime == 1) {
								// 即將進站
								statusStr = "\u5373\u5c07\u9032\u7ad9";
								holder.tvStatus
										.setBackground(activity
												.getResources()
												.getDrawable(
														R.drawable.btn_bus_coming_soon));
								
							} else if (statusTime == 2 || statusTime == 3) {
								statusStr = statusTime + "\u5206";
								holder.tvStatus
										.setBackground(activity
												.getResources()
												.getDrawable(
														R.drawable.btn_bus_quickly_coming));
								
							} else if (statusTime > 3) {
								statusStr = statusTime + "\u5206";
								holder.tvStatus
										.setBackground(activity
												.getResources()
												.getDrawable(
														R.drawable.btn_bus_remain));
								
							} else {
								// 其他
								statusStr = "------";
								holder.tvStatus
										.setBackground(activity
												.getResources()
												.getDrawable(
														R.drawable.btn_bus_not_yet));
								
							}
						} catch (Exception e) {
							// A Value that is not an integer, such as "abc", ends up here and gets
							// the not-yet background with a fixed label.
							Log.i(tag, position + "" + " " + e.getMessage());
							holder.tvStatus.setBackground(activity
									.getResources().getDrawable(
											R.drawable.btn_bus_not_yet));
							statusStr = "\u672a\u767c\u8eca";
						}
					} else {
						// 無估計時間
						holder.tvStatus.setBackground(activity.getResources()
								.getDrawable(R.drawable.btn_bus_not_yet));
						statusStr = "\u5c1a\u672a\u53d6\u5f97";
						
					}

					holder.tvStatus.setText(statusStr);
				}
			}
		}

		return holder.v;
	}

	/**
	 * Replaces the adapter's observer handling: the ListView registers with this observable, and
	 * notifyDataSetChanged tells those observers to redraw.
	 */
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	public void notifyDataSetChanged() {
		mDataSetObservable.notifyChanged();
	}

	public void notifyDataSetInvalidated() {
		mDataSetObservable.notifyInvalidated();
	}

}
