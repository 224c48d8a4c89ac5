/*
 * Lists PlanMap entries as rows, each showing the map name and a picture loaded by Glide. During
 * binding each row's position is stored as its tag, and a tap hands that position to a listener
 * whose type comes from CategoryAdapter. Picture values starting with "http" are used as given,
 * and any other value is resolved against CONSTANT.SHORT_HOST.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutPlanMapBinding;
import com.cyvato.digitalnow.struct.PlanMap;

import java.util.ArrayList;

public class PlanMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private CategoryAdapter.OnPlanMapAdapterItemClickListener mOnItemClickListener = null;
    private ArrayList<PlanMap> dataSet;
    private int parentWidth;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PlanMapAdapter(ArrayList<PlanMap> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public void onClick(View v) {
        // The listener receives only the view and the tapped position, not the PlanMap itself.
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(CategoryAdapter.OnPlanMapAdapterItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutPlanMapBinding binding = LayoutPlanMapBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        HeaderViewHolder vh = new HeaderViewHolder(binding);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.layout_plan_map, parent,false);

        if(parentWidth == 0){
            parentWidth = parent.getWidth();
        }

        binding.getRoot().setOnClickListener(PlanMapAdapter.this);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is the position from the latest bind, and onClick casts it back to int.
        holder.itemView.setTag(position);
        HeaderViewHolder planMapHolder = (HeaderViewHolder) holder;
        planMapHolder.binding.title.setText(dataSet.get(position).mapName);

        // The prefix check also matches "https" addresses. Any other value, such as "maps/1.png",
        // is loaded as CONSTANT.SHORT_HOST + "maps/1.png".
        if(dataSet.get(position).mapPicture.startsWith("http")){
            Glide.with(holder.itemView.getContext()).load(dataSet.get(position).mapPicture).into(planMapHolder.binding.map);
        }else {
            Glide.with(holder.itemView.getContext()).load(CONSTANT.SHORT_HOST + dataSet.get(position).mapPicture).into(planMapHolder.binding.map);
        }
    }

    /**
     * The new list is kept by reference, and notifyDataSetChanged rebinds every row from it.
     */
    public void updateDataSet(ArrayList<PlanMap> planMaps){
        this.dataSet = planMaps;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        LayoutPlanMapBinding binding;

        HeaderViewHolder(LayoutPlanMapBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
