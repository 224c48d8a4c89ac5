/*
 * Shows an expandable list with one group per BusCampusUnit, titled by its campus name, and one
 * child row per entry of that unit's stop name list. Each row view is inflated once per position
 * and kept in one of two maps, one keyed by group and one by group then child, and later calls
 * return that cached view without refilling it. Changes to campusList therefore do not reach rows
 * that have already been built. Observers are held in the adapter's own DataSetObservable, so the
 * overridden notify methods are what reach them.
 */
package com.cyvato.digitalnow.traffic;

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

public class TrafficMainInfoExpAdapter extends BaseExpandableListAdapter {
	private String tag = "TrafficMainInfoExpAdapter";
	/**
	 * Registration and notification both go through this observable instead of the base class's,
	 * so the four overrides below have to stay together.
	 */
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	private Activity activity;
	private ArrayList<BusCampusUnit> campusList;
	
	/**
	 * Filled on the first getGroupView call for a position and never cleared here, so each group's
	 * view keeps its first title.
	 */
	private HashMap<Integer, GroupView> groupViews;
	/**
	 * The outer key is the group position and the inner key is the child position; an inner map is
	 * created the first time any child of that group is drawn.
	 */
	private HashMap<Integer, HashMap<Integer, ChildView>> childViews;
	
	public TrafficMainInfoExpAdapter(Activity activity, ArrayList<BusCampusUnit> campusList) {
		this.activity = activity;
		this.campusList = campusList;
		this.groupViews = new HashMap<Integer,GroupView>();
		this.childViews = new HashMap<Integer,HashMap<Integer, ChildView>>();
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
		Log.i(tag,"notifyDataSetChanged");

	}
	@Override
	public void notifyDataSetInvalidated() {
		mDataSetObservable.notifyInvalidated();
	}	
	
	@Override
	public int getGroupCount() {
		// A null list counts as zero groups, so the list shows nothing instead of failing.
		return (campusList == null? 0:campusList.size());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, a null campus unit or a null stop name list each give 0 children; a
		// position outside the list still throws from ArrayList.get.
		return (campusList == null?0:(campusList.get(groupPosition) == null ? 0 :
				(campusList.get(groupPosition).getStopNameList() == null ? 0 : campusList.get(groupPosition).getStopNameList().size())));
	}

	@Override
	public BusCampusUnit getGroup(int groupPosition) {
		// Returns null only when the whole list is null.
		return (campusList == null? null:campusList.get(groupPosition));
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Follows the same null chain as getChildrenCount, and the entry is cast to String.
		return (campusList == null ? null : (campusList.get(groupPosition) == null ?
				null : (campusList.get(groupPosition).getStopNameList() == null ? null : (String) campusList.get(groupPosition).getStopNameList().get(childPosition))));
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child reports id 0; with hasStableIds false, the list does not use these
		// ids to keep track of rows.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupView group;
		// convertView is ignored; a view is built only when this group position has none cached.
		if(groupViews.get(groupPosition) == null) {
			group = new GroupView();
			group.v = activity.getLayoutInflater().inflate(R.layout.traffic_main_group_item, null);
			group.tvTitle = (TextView)group.v.findViewById(R.id.tvTitle);			
			String strName = campusList.get(groupPosition).getCampusName();
			// A null campus name is shown as a single space.
			strName = (strName == null ? " " : strName);
			group.tvTitle.setText(strName);
			groupViews.put(groupPosition, group);
			
		} else {
			group = groupViews.get(groupPosition);
		}
		return group.v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildView childView ;
		// A new child view is built when the group has no map yet or the map has no entry for this
		// child.
		if(childViews.get(groupPosition) == null || childViews.get(groupPosition).get(childPosition) == null) {
			HashMap<Integer, ChildView> map;
			if(childViews.get(groupPosition) == null) {
				map = new HashMap<Integer, TrafficMainInfoExpAdapter.ChildView>();
			} else {
				map = childViews.get(groupPosition);
			}
			childView = new ChildView();
			childView.v = activity.getLayoutInflater().inflate(R.layout.traffic_main_child_item, null);
			childView.tvTitle = (TextView)childView.v.findViewById(R.id.traffic_group_item_name);
			childView.tvGoBack = (TextView)childView.v.findViewById(R.id.tvGoBack);
			childView.dividerLayout = (RelativeLayout)childView.v.findViewById(R.id.dividerLayout);
			String strName = "";
			 // A null stop name leaves the row title as the empty string.
			 if(campusList.get(groupPosition).getStopNameList().get(childPosition) == null) {
				 
			 } else {
				 strName = (String) campusList.get(groupPosition).getStopNameList().get(childPosition);
			 }
			 childView.tvTitle.setText(strName);
			 // The direction label is always hidden in this list.
			 childView.tvGoBack.setVisibility(View.GONE);
			 // Only the last child hides its divider; with 4 stop names, child 3 loses it and
			 // children 0 to 2 keep it.
			 if(childPosition == campusList.get(groupPosition).getStopNameList().size() - 1)
				 childView.dividerLayout.setVisibility(View.GONE);
			 map.put(childPosition, childView);
			 // Storing the map again is what registers a newly created inner map; for an existing
			 // one it only repeats the same entry.
			 childViews.put(groupPosition, map);			
		} else {
			childView = childViews.get(groupPosition).get(childPosition);
		}
		return childView.v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Holds a group's inflated row and its title view.
	 */
	class GroupView{
		TextView tvTitle;
		View v;
	}
	
	/**
	 * Holds a child's inflated row and the views that getChildView fills or hides.
	 */
	class ChildView {
		TextView tvTitle;
		TextView tvGoBack;
		RelativeLayout dividerLayout;
		View v;
	}

}
