/*
 * Lists the items of one stall, each row showing the item name and an image that Glide loads from
 * the item's img value. Binding tags each row with its position, so onClick can hand the optional
 * listener that position together with the item count. updateDataSet replaces the held list and
 * redraws all rows.
 */
package com.cyvato.digitalnow.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.databinding.NewCollectPointChildItemBinding;
import com.cyvato.digitalnow.struct.CollectPointStallItem;

import java.util.ArrayList;

public class CollectPointItemAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<CollectPointStallItem> dataSet;
    Activity mOuterActivity;

    public CollectPointItemAdapter(ArrayList<CollectPointStallItem> dataSet, Activity mOuterActivity) {
        this.dataSet = dataSet;
        this.mOuterActivity = mOuterActivity;
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (int)v.getTag(), dataSet.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int itemCount);
    }

    private CollectPointItemAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CollectPointItemAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewCollectPointChildItemBinding binding = NewCollectPointChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        StallHolder vh = new StallHolder(binding);

        binding.getRoot().setOnClickListener(CollectPointItemAdapter.this);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick casts this tag to int, so every bind must set it before the row can be tapped.
        holder.itemView.setTag(position);
        StallHolder stallHolder = (StallHolder) holder;

        stallHolder.binding.nameTextView.setText(dataSet.get(position).name);
        // Glide is given the outer activity, so image loads are tied to that activity's lifecycle
        // rather than to the row.
        Glide.with(mOuterActivity).load(dataSet.get(position).img).into(stallHolder.binding.theImageView);
    }

    /**
     * Returns the number of items, the same value as getItemCount.
     */
    public int getStampCount() {
        return dataSet.size();
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Keeps the inflated binding so each bind reaches the name and image views without looking
     * them up again.
     */
    static class StallHolder extends RecyclerView.ViewHolder {
        NewCollectPointChildItemBinding binding;

        StallHolder(NewCollectPointChildItemBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    public void updateDataSet(ArrayList<CollectPointStallItem> dateSet){
        this.dataSet = dateSet;
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws, as ArrayList.get does.
     */
    public String getItemName(int position) {
        return dataSet.get(position).name;
    }
}
