/*
 * Shows sponsors as rows with a name and a Glide-loaded icon, and forwards row taps to an optional
 * OnItemClickListener. The adapter itself is the click listener for every row: onBindViewHolder
 * stores the row's position in the view tag, and onClick reads that tag back and passes it on. An
 * optional empty view is shown or hidden to match whether the list has entries.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.databinding.LayoutSponsorItemBinding;
import com.cyvato.digitalnow.struct.Sponsor;

import java.util.ArrayList;

public class SponsorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener{

    private ArrayList<Sponsor> dataSet;
    private View empty;

    /**
     * When null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public SponsorAdapter(ArrayList<Sponsor> dataSet, View empty) {
        this.dataSet = dataSet;
        this.empty = empty;
        // Shows the placeholder at once for an empty list, before RecyclerView first asks for the
        // item count.
        if(empty != null && dataSet.size() == 0)
            empty.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        final LayoutSponsorItemBinding inflated = LayoutSponsorItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        CategoryHolder mChatBotHolder = new CategoryHolder(inflated);
        // One listener is attached per created view, not per bind, so the position comes from the
        // tag rather than from this method.
        inflated.getRoot().setOnClickListener(this);
        return mChatBotHolder;
    }


    @Override
    public void onClick(View v) {
        //注意這里使用getTag方法獲取數據
        if (mOnItemClickListener != null) {
            // The cast relies on onBindViewHolder having stored the position as an Integer tag; a
            // recycled view gets a new tag on each bind.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        //將位置存儲在tag裡面，點擊時可以通過getTag獲取位置
        viewHolder.itemView.setTag(i);

        CategoryHolder mHolder=((CategoryHolder)viewHolder);
        mHolder.binding.name.setText(dataSet.get(i).sponsorName);
        // Glide ties the request to the ImageView, so loading into a recycled row replaces its
        // earlier request.
        Glide.with(viewHolder.itemView.getContext()).load(dataSet.get(i).sponsorPicture).into(mHolder.binding.icon);
    }

    @Override
    public int getItemCount() {
        // Checked again on every count query, so the placeholder follows updateDataSet.
        if(empty != null) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder{
        LayoutSponsorItemBinding binding;
        CategoryHolder(LayoutSponsorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Swaps in the new list and rebinds every row, which also refreshes the position tags.
     */
    public void updateDataSet(ArrayList<Sponsor> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
