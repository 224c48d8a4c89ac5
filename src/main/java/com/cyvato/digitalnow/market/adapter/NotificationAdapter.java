/*
 * Shows a flat list of notifications, each row showing a title and a date from one layout.
 * onBindViewHolder stores the row position as the item view's tag, and the adapter's onClick, set
 * on every row, reads it back to pass the matching NotificationClass to the item listener.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<NotificationClass> dataSet;

    // Listener
    private OnItemClickListener mOnItemClickListener = null;

    public NotificationAdapter(ArrayList<NotificationClass> dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notifitcation, parent, false);
        view.setOnClickListener(this);
        return new PointViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(view, dataSet.get((int) view.getTag()));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NotificationClass data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        //用data來設定view
        ((PointViewHolder) holder).showData(dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Replaces the list reference and redraws every row. getItemCount calls size() directly, so
     * the list passed in must not be null.
     */
    public void updateDataSet(ArrayList<NotificationClass> list) {
        this.dataSet = list;
        notifyDataSetChanged();
    }

    static class PointViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;

        PointViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_title);
            date = itemView.findViewById(R.id.notification_date);
        }

        private void showData(NotificationClass data) {
            title.setText(data.title);  // 標題
            date.setText(data.date); // 日期
        }
    }
}
