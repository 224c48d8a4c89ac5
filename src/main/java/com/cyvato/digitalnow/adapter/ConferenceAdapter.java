/*
 * Lists conferences, each row showing a name, a picture loaded by Glide and a secondary title, and
 * keeps an optional empty-state view in step with the list. The visibility toggle sits in
 * getItemCount, which RecyclerView calls whenever it lays out or updates. The empty view therefore
 * shows while the list is empty and hides once rows exist. A click looks up the tapped conference
 * from the row's position tag and passes the item itself to the listener.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutConferenceItemBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.ConferenceItem;

import java.util.ArrayList;

public class ConferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<ConferenceItem> dataSet;
    private String format;
    private View empty;

    public interface OnItemClickListener {
        void onItemClick(View view, ConferenceItem item);
    }
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The empty view may be null. The constructor only ever shows it, for an empty list, and
     * leaves hiding it to getItemCount.
     */
    public ConferenceAdapter(ArrayList<ConferenceItem> dataSet, View emptyView) {
        this.dataSet = dataSet;
        this.empty = emptyView;
        if (empty != null && dataSet.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        }
        format = mApplication.getInstance().getResources().getString(R.string.ntuanews_affair_and_publisher);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutConferenceItemBinding binding = LayoutConferenceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ItemViewHolder vh = new ItemViewHolder(binding);

        binding.getRoot().setOnClickListener(ConferenceAdapter.this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag holds the position from the latest bind, and the item is read from the
            // current list at tap time.
            mOnItemClickListener.onItemClick(v, dataSet.get((int) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ItemViewHolder child = (ItemViewHolder) holder;
        child.showData(dataSet.get(position));
    }

    /**
     * Besides counting, this toggles the empty view: 0 items makes it visible, and 1 or more hides
     * it.
     */
    @Override
    public int getItemCount() {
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
        LayoutConferenceItemBinding binding;

        ItemViewHolder(LayoutConferenceItemBinding v) {
            super(v.getRoot());
            binding = v;
        }

        /**
         * Glide uses the row's own context, so image loads follow the screen hosting the list.
         */
        private void showData(ConferenceItem item) {
            binding.conferenceName.setText(item.name);
            Glide.with(itemView.getContext()).load(item.picture).into(binding.conferencePicture);
            binding.subTitle.setText(item.secondaryName);
        }
    }

    public void updateDataSet(ArrayList<ConferenceItem> dateSet) {
        this.dataSet = dateSet;
        notifyDataSetChanged();
    }
}
