/*
 * Shows UtilityIcon entries as grid cells of an image and a label, all using one layout. Binding
 * stores each row's position as its view tag; the shared click handler turns that tag back into
 * the entry and passes only the entry's id to the listener. updateDataSet replaces the list and
 * redraws every cell.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.databinding.LayoutUtilitiesBallBinding;
import com.cyvato.digitalnow.struct.UtilityIcon;

import java.util.ArrayList;

public class UtilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list; null is reported as zero items by getItemCount.
     */
    private ArrayList<UtilityIcon> dataSet;

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,dataSet.get((Integer)v.getTag()).id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id);
    }

    static class UtilityIconHolder extends RecyclerView.ViewHolder {
        LayoutUtilitiesBallBinding binding;

        UtilityIconHolder(final LayoutUtilitiesBallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The icon field is used as a drawable resource id and the outline field as the label
         * text.
         */
        void showContent(UtilityIcon ball){
            binding.icon.setImageResource(ball.icon);
            binding.name.setText(ball.outline);
        }
    }

    public UtilityAdapter(ArrayList<UtilityIcon> dataSet) {
        this.dataSet = dataSet;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutUtilitiesBallBinding binding = LayoutUtilitiesBallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        UtilityIconHolder holder = new UtilityIconHolder(binding);
        // The adapter itself handles clicks for every cell, relying on the tag set in
        // onBindViewHolder to tell cells apart.
        binding.getRoot().setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Every holder created by onCreateViewHolder is a UtilityIconHolder, so this check always
        // passes for holders made here.
        if(holder instanceof UtilityIconHolder) {
            UtilityIconHolder microHolder = (UtilityIconHolder) holder;
            microHolder.showContent(dataSet.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Swaps the list reference and asks the RecyclerView to rebind all cells.
     */
    public void updateDataSet(ArrayList<UtilityIcon> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Applies only to grid layouts, giving each cell a single column.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }
}
