/*
 * Shows an expandable list with one group per BusCampusUnit, titled by its campus name, and one
 * child row per entry in that unit's stop name list. Each group and child row is inflated once,
 * cached by position, and returned again on later requests, so convertView is ignored. Observers
 * are held and notified through the adapter's own DataSetObservable. Nothing in the class clears
 * the caches, so a cached row keeps the text it was built with after a notify.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrafficMainInfoExpAdapter extends BaseExpandableListAdapter{
	private String tag = TrafficMainInfoExpAdapter.class.getSimpleName();
	private Activity activity;
	private ArrayList<BusCampusUnit> campusList;
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	/**
	 * Cached group rows keyed by group position, filled on first request in getGroupView.
	 */
	private HashMap<Integer, GroupView> groupViews;
	/**
	 * Cached child rows keyed by group position, then child position; the inner map for a group is
	 * created when its first child row is built.
	 */
	private HashMap<Integer, HashMap<Integer, ChildView>> childViews;
	
	public TrafficMainInfoExpAdapter(Activity activity, ArrayList<BusCampusUnit> campusList){
		this.activity = activity;
		this.campusList = campusList;
		
		groupViews = new HashMap<Integer, GroupView>();
		childViews = new HashMap<Integer, HashMap<Integer,ChildView>>();
	}
	
	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}
	
	@Override
	public void notifyDataSetChanged(){
		mDataSetObservable.notifyChanged();
		Log.i(tag, "notifyDataSetChanged");
	}
	
	@Override
	public void notifyDataSetInvalidated(){
		mDataSetObservable.notifyInvalidated();
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// A null list, unit or stop list gives null, but a position outside the list still makes
		// ArrayList.get throw.
		if(campusList == null) return null;
		if(campusList.get(groupPosition) == null) return null;
		if(campusList.get(groupPosition).getStopNameList() == null) return null;
		return campusList.get(groupPosition).getStopNameList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildView chV;
		// A row is built when either cache level misses; for example, the first child of group 2
		// finds no inner map, so a new one is created below.
		if(childViews.get(groupPosition) == null || childViews.get(groupPosition).get(childPosition) == null){
			final HashMap<Integer, ChildView> holder;
			if(childViews.get(groupPosition) == null) holder = new HashMap<Integer, ChildView>();
			else holder = childViews.get(groupPosition);
			
			// inflate layout
			chV = new ChildView();
			chV.v = activity.getLayoutInflater().inflate(R.layout.traffic_main_child_item, null);
			
			// bind views
			chV.tvTitle = (TextView) chV.v.findViewById(R.id.traffic_group_item_name);
			chV.tvGoBack = (TextView) chV.v.findViewById(R.id.tvGoBack);
			chV.dividerLayout = (RelativeLayout) chV.v.findViewById(R.id.dividerLayout);
			
			// set value to views
			String stopName = campusList.get(groupPosition).getStopNameList().get(childPosition) == null ? "" : campusList.get(groupPosition).getStopNameList().get(childPosition);
			chV.tvTitle.setText(stopName);
			chV.tvGoBack.setVisibility(View.GONE);
			// The last child hides its divider; with three stops, only child position 2 does.
			if(childPosition == (campusList.get(groupPosition).getStopNameList().size() - 1)){
				// if last one, no divider layout
				chV.dividerLayout.setVisibility(View.GONE);
			}
			holder.put(childPosition, chV);
			// This put is needed when the inner map was created above, since it is not yet in
			// childViews.
			childViews.put(groupPosition, holder);
		}else{
			chV = childViews.get(groupPosition).get(childPosition);
		}
		
		return chV.v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(campusList == null) return 0;
		if(campusList.get(groupPosition) == null) return 0;
		if(campusList.get(groupPosition).getStopNameList() == null) return 0;
		return campusList.get(groupPosition).getStopNameList().size();
	}

	@Override
	public BusCampusUnit getGroup(int groupPosition) {
		return campusList == null ? null : campusList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return campusList == null ? 0 : campusList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupView grV;
		// Only the first request for a position inflates; the title is read from campusList just
		// this once.
		if(groupViews.get(groupPosition) == null){	// layout not yet exist, have to generate layout
			grV = new GroupView();
			
			grV.v = activity.getLayoutInflater().inflate(R.layout.traffic_main_group_item, null);
			grV.tvTitle = (TextView) grV.v.findViewById(R.id.tvTitle);
			String titleStr = campusList.get(groupPosition).getCampusName();
			// A null campus name is shown as a single space.
			if(titleStr == null) titleStr = " ";
			grV.tvTitle.setText(titleStr);
			groupViews.put(groupPosition, grV);			
		}else{	// layout exist, use old one
			grV = groupViews.get(groupPosition);
		}

		return grV.v;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are all 0, so they cannot be stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Holds an inflated child row and its subviews for reuse from childViews.
	 */
	class ChildView{
		View v;
		TextView tvTitle;
		TextView tvGoBack;
		RelativeLayout dividerLayout;
	}
	
	/**
	 * Holds an inflated group row and its title view for reuse from groupViews.
	 */
	class GroupView{
		View v;
		TextView tvTitle;
	}

}
