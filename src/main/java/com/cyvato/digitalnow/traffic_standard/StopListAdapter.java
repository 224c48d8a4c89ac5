/*
 * Shows an array of stop names as rows of traffic_main_child_item, hiding each row's tvGoBack
 * view. The adapter itself is the single click listener for every row: onBindViewHolder stores the
 * row position in the view's tag, and onClick reads it back to pass that row's name to the
 * registered OnItemClickListener. Clicks do nothing until setOnItemClickListener has been called.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;

public class StopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private String[] dataSet;
    private final int ICON = 0, SUBLIST = 2;

    public interface OnItemClickListener {
        void onItemClick(View view, String name);
    }

    private StopListAdapter.OnItemClickListener mOnItemClickListener = null;

    public StopListAdapter(String[] dataSet) {
        this.dataSet = dataSet;
    }

    public void onClick(View v) {
        //判斷是否有點選事件
        if (mOnItemClickListener != null) {
            // The tag holds the position from the latest bind, so a recycled view reports the name
            // it currently shows.
            mOnItemClickListener.onItemClick(v, dataSet[(int) v.getTag()]);
        }
    }

    /**
     * 設置OnItemClickListener的方法
     */
    public void setOnItemClickListener(StopListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traffic_main_child_item, parent, false);
        // One listener object serves all rows; the row is identified through the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new stopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        stopHolder stopHolder = (stopHolder) holder;
        stopHolder.stopName.setText(dataSet[position]);
        stopHolder.tvGoBack.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of throwing.
        return dataSet == null ? 0 : dataSet.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Inside a grid, every row takes exactly one span; other layout managers are left
        // unchanged.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    static class stopHolder extends RecyclerView.ViewHolder {
        TextView stopName, tvGoBack;

        stopHolder(View view) {
            super(view);
            stopName = view.findViewById(R.id.traffic_group_item_name);
            tvGoBack = view.findViewById(R.id.tvGoBack);
        }
    }
}
