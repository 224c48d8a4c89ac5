/*
 * Presents collect-point stalls as groups of an ExpandableListView, each group showing the stall
 * name and counting its children from the stall's item list. Observers are kept in the adapter's
 * own DataSetObservable. notifyDataSetChanged clears the cache of built group views before telling
 * observers, so later draws rebuild the groups with current names. Every group is expanded each
 * time it is drawn.
 */
package com.cyvato.digitalnow.adapter;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.CollectPointStall;
import com.cyvato.digitalnow.struct.CollectPointStallItem;

import java.util.ArrayList;
import java.util.HashMap;

public class NewCollectPointAdapter extends BaseExpandableListAdapter {
    /**
     * Log tag used by notifyDataSetChanged.
     */
    private String tag = "CompanyExtensionAdapter";

    /**
     * Cache of built group views keyed by group position. notifyDataSetChanged empties it, but
     * notifyDataSetInvalidated does not.
     */
    private HashMap<Integer, GroupView> groupViews;
    private HashMap<Integer,HashMap<Integer, ChildView>> childViews;

    private Activity activity;
    private ArrayList<CollectPointStall> mStallList;

    /**
     * This replaces the base class's observer handling. Registration, unregistration and both
     * notify methods go through this one instance, so an override that skipped it would leave
     * observers without change events.
     */
    private final DataSetObservable mDataSetObservable
            = new DataSetObservable();

    public NewCollectPointAdapter(Activity activity, ArrayList<CollectPointStall> mStallList) {
        this.activity = activity;
        this.mStallList = mStallList;
        groupViews = new HashMap<>();
        childViews = new HashMap<>();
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
        // The cache is cleared first, so any getGroupView call that follows the notification
        // builds fresh views instead of reusing old names.
        groupViews.clear();
        mDataSetObservable.notifyChanged();
        Log.i(tag, "notifyDataSetChanged");
    }

    @Override
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public int getGroupCount() {
        return mStallList == null ? 0 : mStallList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(mStallList == null) return 0;
        if(mStallList.get(groupPosition) == null) return 0;
        if(mStallList.get(groupPosition).item == null) return 0;
        return mStallList.get(groupPosition).item.size();
    }

    @Override
    public CollectPointStall getGroup(int groupPosition) {
        return mStallList==null ? null: mStallList.get(groupPosition);
    }

    @Override
    public CollectPointStallItem getChild(int groupPosition, int childPosition) {
        if(mStallList == null) return null;
        if(mStallList.get(groupPosition) == null) return null;
        if(mStallList.get(groupPosition).item == null) return null;
        return mStallList.get(groupPosition).item.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupView groupView;

        // convertView is ignored. One view is built per position and reused from the map until the
        // data changes, and the name is set only when that view is first built.
        if (groupViews.get(groupPosition) == null){
            groupView = new GroupView();

            // Inflating with a null parent means the layout params declared on the root in XML are
            // not applied.
            groupView.v            = activity.getLayoutInflater().inflate(R.layout.new_collect_point_group_item, null);
            groupView.nameTextView = groupView.v.findViewById(R.id.nameTextView);
            groupView.nameTextView.setText(mStallList.get(groupPosition).name);

            groupViews.put(groupPosition, groupView);
        }else{
            groupView = groupViews.get(groupPosition);
        }
        ((ExpandableListView) parent).expandGroup(groupPosition);

        return groupView.v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildView childView;

        childView = new ChildView();
        return childView.v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class GroupView {
        View v;
        TextView nameTextView;
        TextView pointTextView;
    }

    static class ChildView {
        View v;
        ImageView circleImageView;
        TextView staffNumberTextView, circleTextView, englishNameTextView, chineseNameTextView, departmentNumberTextView, departmentTextView;
        RelativeLayout dividerLayout;
        ImageView phoneMvpnImageView, phoneDesktopImageView, phoneMobileImageView;
    }

}
