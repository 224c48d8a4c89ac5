/*
 * Renders a chat conversation in which each DialogueClass row's type picks its layout: 0 for a
 * right-hand message bubble, 1 for a left-hand bubble, and 2 or any other value for a date
 * indicator. getItemViewType hands the type to onCreateViewHolder, which inflates the layout and
 * wraps it in the matching holder. onBindViewHolder then fills the holder according to its class.
 * The adapter reads the caller's list directly, so rows the caller adds appear once the adapter is
 * notified.
 */
package com.cyvato.digitalnow.market.customer_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;

public class CustomerDialogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the caller passed in; the constructor stores the reference without
     * copying.
     */
    private ArrayList<DialogueClass> dataSet;

    public CustomerDialogueAdapter(ArrayList<DialogueClass> dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        switch (viewType)
        {
            case 0:
            {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_dialogue_right, parent, false);
                holder = new DialogueViewHolder(v);
                break;
            }
            case 1:
            {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_dialogue_left, parent, false);
                holder = new DialogueViewHolder(v);
                break;
            }
            default:
            // default shares the case 2 block, so an unknown type falls through to the indicator
            // layout instead of returning a null holder.
            case 2:
            {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_dialogue_indicator, parent, false);
                holder = new IndicatorViewHolder(v);
                break;
            }
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own type value, which onCreateViewHolder maps to a layout.
        return dataSet.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DialogueViewHolder) {
            ((DialogueViewHolder) holder).time.setText(dataSet.get(position).time);
            ((DialogueViewHolder) holder).content.setText(dataSet.get(position).content);
            // The read marker shows only when id is a multiple of 3: id 9 shows it and id 10 hides
            // it. Java's remainder keeps the sign, so -3 shows it and -1 does not. Both branches
            // set visibility, so a recycled holder never keeps the previous row's state.
            if(dataSet.get(position).id%3 == 0)
                ((DialogueViewHolder) holder).read.setVisibility(View.VISIBLE);
            else
                ((DialogueViewHolder) holder).read.setVisibility(View.GONE);
        }
        // Indicator rows show the row's date field, while message rows show its time.
        if(holder instanceof IndicatorViewHolder)
            ((IndicatorViewHolder) holder).time.setText(dataSet.get(position).date);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout needs this; the linear manager used by the dialogue screen already
        // gives each row the full width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Every item takes the full row
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Shared by both bubble layouts, so each of them must contain the time, content and read views
     * that binding writes to.
     */
    private static class DialogueViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView content;
        TextView read;

        public DialogueViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.dialogue_time);
            content = itemView.findViewById(R.id.dialogue_content);
            read = itemView.findViewById(R.id.dialogue_read);
        }
    }

    /**
     * The indicator layout reuses the dialogue_time id, and here that view shows the row's date.
     */
    private static class IndicatorViewHolder extends RecyclerView.ViewHolder {

        TextView time;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.dialogue_time);
        }
    }
}
