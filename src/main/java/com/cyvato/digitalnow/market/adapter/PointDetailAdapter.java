/*
 * Shows a read-only list of point transactions, each row formatting the PointLog ID into the
 * transaction_id string and showing the creation time and the point change. Rows have no click
 * handling. An optional empty view, attached through the chainable setEmptyView, is updated only
 * when updateDataSet runs.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.struct.BasicDataStruct;
import com.cyvato.digitalnow.market.struct.PointLog;

import java.util.ArrayList;

public class PointDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BasicDataStruct> dataSet;
    private TextView empty;

    public PointDetailAdapter(ArrayList<BasicDataStruct> dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Returns the adapter so the call can be chained after the constructor; the view's visibility
     * is not touched until updateDataSet.
     */
    public PointDetailAdapter setEmptyView(TextView view) {
        this.empty = view;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_point_detail, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //用data來設定view
        if (holder instanceof PointViewHolder) {
            // Every entry is cast to PointLog, so the list may hold only PointLog objects even
            // though it is typed as BasicDataStruct.
            String s = String.format(holder.itemView.getResources().getString(R.string.transaction_id), ((PointLog)dataSet.get(position)).id);
            ((PointViewHolder) holder).title.setText(s);  // 交易編號
            ((PointViewHolder) holder).date.setText(((PointLog)dataSet.get(position)).created_at); // 交易日期
            ((PointViewHolder) holder).point.setText(String.valueOf(((PointLog)dataSet.get(position)).modify));   // 點數
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also makes updateDataSet show the empty view.
        return dataSet == null ? 0 : dataSet.size();
    }

    public void updateDataSet(ArrayList<BasicDataStruct> list) {
        this.dataSet = list;
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged and checks getItemCount, so a null or empty list shows
        // the empty view and any other list hides it.
        if (empty != null)
            if (getItemCount() == 0)
                empty.setVisibility(View.VISIBLE);
            else
                empty.setVisibility(View.GONE);
    }

    static class PointViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        TextView point;

        PointViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.point_transaction_title);
            date = itemView.findViewById(R.id.point_transaction_date);
            point = itemView.findViewById(R.id.point_transaction_points);
        }
    }
}
