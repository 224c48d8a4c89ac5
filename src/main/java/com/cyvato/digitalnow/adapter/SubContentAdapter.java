/*
 * Shows a list of MicroWeb entries in a RecyclerView as either icon cards or sub-list rows,
 * choosing the layout by whether an entry has a writer. Each bound row stores its adapter position
 * as the view tag, and one shared click handler reads that tag back to find the entry and hand it
 * to the registered listener. getOrderString serialises the current titles, in list order, to a
 * JSON array, and updateDataSet swaps in a new list and redraws every row. When the list is laid
 * out by a grid, each item fills one span.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.databinding.LayoutIconCardBinding;
import com.cyvato.digitalnow.databinding.LayoutSubListBinding;
import com.cyvato.digitalnow.struct.MicroWeb;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list; a null list is reported as zero rows by getItemCount, so nothing is bound or
     * clicked then.
     */
    private ArrayList<MicroWeb> dataSet;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * values only need to differ.
     */
    private final int ICON = 0;
    private final int SUBLIST = 2;

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,dataSet.get((Integer)v.getTag()));
        }
    }

    /**
     * Callback that receives the clicked row view together with the MicroWeb entry at that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MicroWeb ball);
    }

    /**
     * Holds the icon-card binding so bind can reach the name and icon views without looking them
     * up again.
     */
    static class microWebHolder extends RecyclerView.ViewHolder {
        LayoutIconCardBinding binding;

        microWebHolder(final LayoutIconCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SubListHolder extends RecyclerView.ViewHolder {
        LayoutSubListBinding binding;

        SubListHolder(final LayoutSubListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SubContentAdapter(ArrayList<MicroWeb> dataSet) {
        this.dataSet = dataSet;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Walks the list in its current order and collects each title, so entries titled A then B give
     * the JSON text ["A","B"]; an empty list gives []. The TypeToken supplies the generic list
     * type for Gson.
     */
    public String getOrderString(){
        ArrayList<String> strings = new ArrayList<>();
        for(MicroWeb web:dataSet){
            strings.add(web.title);
        }
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return (new Gson()).toJson(strings, listType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case ICON:{
                LayoutIconCardBinding iconBinding = LayoutIconCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                microWebHolder holder = new microWebHolder(iconBinding);
                // One listener serves every row, since row identity comes from the tag set at bind
                // time rather than from the listener.
                iconBinding.getRoot().setOnClickListener(this);
                return holder;
            }
            case SUBLIST:{
                LayoutSubListBinding listBinding = LayoutSubListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                SubListHolder holder = new SubListHolder(listBinding);
                listBinding.getRoot().setOnClickListener(this);
                return holder;
            }
            default:break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null writer picks the icon card; any non-null writer, even an empty one, picks
        // the sub-list row, where bind then hides the empty writer label.
        return dataSet.get(position).writer == null ? ICON : SUBLIST;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, so a reused holder always carries its new position before it can be
        // clicked.
        holder.itemView.setTag(position);
        if(holder instanceof microWebHolder) {
            microWebHolder micro = (microWebHolder) holder;
            micro.binding.name.setText(dataSet.get(position).title);
            // An icon string that already contains HOST is loaded as is; otherwise HOST is
            // prepended, so a relative path p loads HOST + p. The icon must be non-null here
            // because contains is called on it.
            if(dataSet.get(position).icon.contains(CONSTANT.HOST)) {
                Glide.with(holder.itemView.getContext())
                        .load(dataSet.get(position).icon)
                        .into(micro.binding.icon);
            }else{
                Glide.with(holder.itemView.getContext())
                        .load(CONSTANT.HOST + dataSet.get(position).icon)
                        .into(micro.binding.icon);
            }
        }else{
            SubListHolder sublist = (SubListHolder) holder;
            sublist.binding.name.setText(dataSet.get(position).title);
            // Sub-list rows hide the icon when it is null or empty; otherwise they always prepend
            // HOST, with no check for a full address as icon cards have.
            if(dataSet.get(position).icon == null || dataSet.get(position).icon.length() == 0){
                sublist.binding.icon.setVisibility(View.GONE);
            }else {
                sublist.binding.icon.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(CONSTANT.HOST + dataSet.get(position).icon)
                        .into(sublist.binding.icon);
            }
            sublist.binding.name.setText(dataSet.get(position).title);
            // Reached with a non-null writer, so the empty-string case is the one that hides the
            // label here.
            if(dataSet.get(position).writer == null || dataSet.get(position).writer.length() == 0){
                sublist.binding.writer.setVisibility(View.GONE);
            }else{
                sublist.binding.writer.setVisibility(View.VISIBLE);
                sublist.binding.writer.setText(dataSet.get(position).writer);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Replaces the list reference and redraws all rows; no item-level change is computed.
     */
    public void updateDataSet(ArrayList<MicroWeb> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, so changes made through it alter what is shown
     * without any notify call.
     */
    public ArrayList<MicroWeb> getDataSet(){
        return dataSet;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are left untouched; for a grid, every position, whatever its view
        // type, occupies exactly one column.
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
