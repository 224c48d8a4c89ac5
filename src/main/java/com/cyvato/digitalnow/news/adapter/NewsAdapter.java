/*
 * Shows a list of News in rows of layout_news_item with each item's title, post date and Catege
 * text. Each row view carries its adapter position as its tag, so one click listener, the adapter
 * itself, can map any clicked row back to its News and pass it on to the listener that was set.
 * The optional empty view follows the list size each time RecyclerView asks for the count.
 * updateDataSet replaces the list and redraws every row.
 */
package com.cyvato.digitalnow.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.news.struct.News;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<News> dataSet;
    private View empty;

    public interface OnItemClickListener {
        void onItemClick(View view, News item);
    }
    private OnItemClickListener mOnItemClickListener = null;

    public NewsAdapter(ArrayList<News> dataSet, View emptyView) {
        this.dataSet = dataSet;
        this.empty = emptyView;
        // The dataSet must not be null, since its size is read here and in every count.
        if (empty != null && dataSet.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false);
        // Every row shares this one listener, so onClick learns which item was hit only from the
        // tag that binding stores.
        view.setOnClickListener(NewsAdapter.this);
        return new ItemViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the row's last bind, stored as an Integer, so the
            // cast unboxes it to the index into the current list.
            mOnItemClickListener.onItemClick(v, dataSet.get((int) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind so a recycled view points at its new item, not the one it showed
        // before.
        holder.itemView.setTag(position);
        ((ItemViewHolder) holder).showData(dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        // Toggled here because RecyclerView asks for the count after each change. For example,
        // updateDataSet with an empty list leads to a count of 0, which shows the empty view.
        if (empty != null) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, publisher;

        ItemViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.news_title);
            date = v.findViewById(R.id.news_date);
            publisher = v.findViewById(R.id.news_publisher);
        }

        private void showData(News item) {
            title.setText(item.Title);
            date.setText(item.PostDate);
            publisher.setText(item.Catege);
        }
    }

    public void updateDataSet(ArrayList<News> dataSet) {
        // The caller's list is kept as given, not copied, so later changes to it show up on the
        // next bind.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
