/*
 * Fills the home list with micro-web entries and picks, for each row, an icon card or a sub-list
 * row depending on whether the entry has a writer. Both row kinds share one click handler, which
 * reads the position tag set during binding and passes the matching entry to the listener. Icon
 * paths are completed with CONSTANT.HOST before Glide loads them. getOrderString serialises the
 * current title order as a JSON array.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.databinding.LayoutMainCardBinding;
import com.cyvato.digitalnow.databinding.LayoutSubListBinding;
import com.cyvato.digitalnow.struct.MicroWeb;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These are the only two codes getItemViewType returns, and onCreateViewHolder switches on
     * exactly these values.
     */
    private final int ICON = 0;
    private final int SUBLIST = 2;
    private ArrayList<MicroWeb> dataSet;

    public interface OnItemClickListener {
        void onItemClick(View view, MicroWeb microWeb);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public HomeAdapter(ArrayList<MicroWeb> dateSet) {
        this.dataSet = dateSet;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, dataSet.get((Integer) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Walks the list in its current order, so after a reorder the JSON follows the new order.
     * Titles "News" and "Maps" give ["News","Maps"], and an empty list gives [].
     */
    public String getOrderString() {
        ArrayList<String> orderList = new ArrayList<String>();
        for (MicroWeb microWeb : dataSet) {
            orderList.add(microWeb.title);
        }

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        String json = new Gson().toJson(orderList, type);
        return json;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ICON:
                LayoutMainCardBinding binding = LayoutMainCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                microWebHolder vh = new microWebHolder(binding);
                binding.getRoot().setOnClickListener(HomeAdapter.this);
                return vh;
            case SUBLIST:
                LayoutSubListBinding visitAndInterestBinding = LayoutSubListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                SubListHolder subListHolder = new SubListHolder(visitAndInterestBinding);
                visitAndInterestBinding.getRoot().setOnClickListener(HomeAdapter.this);
                return subListHolder;
        }
        // getItemViewType returns only ICON or SUBLIST, so the shown code never reaches this
        // fallback.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null writer picks the card. An empty writer string still selects the sub-list
        // row, where the writer label is then hidden.
        if (dataSet.get(position).writer == null) {
            return ICON;
        } else {
            return SUBLIST;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        if (holder instanceof microWebHolder) {
            microWebHolder microWebHolder = (microWebHolder) holder;
            microWebHolder.binding.name.setText(dataSet.get(position).title);
            // Icons that already contain the host are loaded as given. Other icons are treated as
            // paths, so "/img/a.png" becomes CONSTANT.HOST + "/img/a.png".
            if (dataSet.get(position).icon.contains(CONSTANT.HOST)) {
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).icon).into(microWebHolder.binding.icon);

            } else {
                Glide.with(holder.itemView.getContext()).load(CONSTANT.HOST + dataSet.get(position).icon).into(microWebHolder.binding.icon);
            }
        } else {
            SubListHolder subListHolder = (SubListHolder) holder;
            subListHolder.binding.name.setText(dataSet.get(position).title);
            // In this branch the icon is optional: a null or empty path hides the image, and any
            // other path is always prefixed with the host. Visibility is set in both branches
            // because a recycled holder keeps the previous row's state.
            if (dataSet.get(position).icon == null || dataSet.get(position).icon.length() == 0) {
                subListHolder.binding.icon.setVisibility(View.GONE);
            } else {
                subListHolder.binding.icon.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(CONSTANT.HOST + dataSet.get(position).icon).into(subListHolder.binding.icon);
            }
            subListHolder.binding.name.setText(dataSet.get(position).title);
            // The writer label is reset the same way, so a recycled row never shows an earlier
            // writer.
            if (dataSet.get(position).writer == null || dataSet.get(position).writer.length() == 0) {
                subListHolder.binding.writer.setVisibility(View.GONE);
            } else {
                subListHolder.binding.writer.setVisibility(View.VISIBLE);
                subListHolder.binding.writer.setText(dataSet.get(position).writer);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    static class microWebHolder extends RecyclerView.ViewHolder {
        LayoutMainCardBinding binding;

        microWebHolder(LayoutMainCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SubListHolder extends RecyclerView.ViewHolder {
        LayoutSubListBinding binding;

        SubListHolder(LayoutSubListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void updateDataSet(ArrayList<MicroWeb> dateSet) {
        this.dataSet = dateSet;
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's live list rather than a copy, so edits to it show on screen only after
     * a notify call.
     */
    public ArrayList<MicroWeb> getDataSet() {
        return dataSet;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            // Every position takes one column, whatever the grid's span count. This applies only
            // if a GridLayoutManager is already set when the adapter attaches.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }
}
