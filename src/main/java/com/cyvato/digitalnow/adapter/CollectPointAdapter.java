/*
 * Shows one card per collect-point stall in a RecyclerView. Each card holds the stall name, a
 * stamped-versus-required count and a nested four-column grid of that stall's items. Each bind
 * tags the row with its position, and the shared click handler reads that tag back to call the
 * optional listener with the position and the stall count. The adapter keeps the caller's list by
 * reference, and updateDataSet swaps it and redraws every row.
 */
package com.cyvato.digitalnow.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.databinding.NewCollectPointGroupItemBinding;
import com.cyvato.digitalnow.struct.CanBeLockedGridLayoudManager;
import com.cyvato.digitalnow.struct.CollectPointStall;

import java.util.ArrayList;

public class CollectPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<CollectPointStall> dataSet;
    Activity mOuterActivity;

    public CollectPointAdapter(ArrayList<CollectPointStall> dataSet, Activity mOuterActivity) {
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

    private CollectPointAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CollectPointAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewCollectPointGroupItemBinding binding = NewCollectPointGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        StallHolder vh = new StallHolder(binding);

        binding.getRoot().setOnClickListener(CollectPointAdapter.this);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick casts this tag back to int, so it must be set on every bind, including recycled
        // holders, or taps would report a stale position.
        holder.itemView.setTag(position);
        StallHolder stallHolder = (StallHolder) holder;

        stallHolder.binding.nameTextView.setText(dataSet.get(position).name);

        // For example, a stall with 5 items, 2 of them with a non-empty joined_at, and
        // required_count 3 gives a count of 2 and shows "2/3" after the prefix text.
        int green_card_num = 0;
        for(int i=0 ;i<dataSet.get(position).item.size(); i++){
            if(dataSet.get(position).item.get(i).joined_at.length() > 0) green_card_num ++; // count items already stamped
        }

        // The format takes two positional integers: %1$d is the stamped count and %2$d is the
        // stall's required_count.
        String pointTextView_String = String.format("\u76ee\u524d\u9ede\u6578\uff1a%1$d/%2$d", green_card_num, dataSet.get(position).required_count);
        stallHolder.binding.pointTextView.setText(pointTextView_String);

        // A fresh grid manager and child adapter are built on every bind, because a recycled
        // holder may last have shown another stall. Scrolling is locked so the inner grid does not
        // scroll on its own inside the outer list.
        CanBeLockedGridLayoudManager gridLayoutManager = new CanBeLockedGridLayoudManager(mOuterActivity, 4,RecyclerView.VERTICAL, false);
        gridLayoutManager.setScrollEnabled(false);
        stallHolder.binding.recycler.setLayoutManager(gridLayoutManager);
        // No click listener is set on this child adapter, so taps on its items reach no callback.
        stallHolder.binding.recycler.setAdapter(new CollectPointItemAdapter(dataSet.get(position).item, mOuterActivity));
    }

    /**
     * Returns the number of stalls, the same value as getItemCount, not a count of stamped items.
     */
    public int getStampCount() {
        return dataSet.size();
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class StallHolder extends RecyclerView.ViewHolder {
        NewCollectPointGroupItemBinding binding;

        StallHolder(NewCollectPointGroupItemBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    public void updateDataSet(ArrayList<CollectPointStall> dateSet){
        this.dataSet = dateSet;
        notifyDataSetChanged();
    }

    public String getItemName(int position) {
        return dataSet.get(position).name;
    }
}
