/*
 * Shows e-poster entries in a RecyclerView, with each row showing the poster's user-facing id, its
 * author and, when one matches, the title of its association. The association for a row is found
 * by comparing each association's id with the poster's aid. Tapping a row opens
 * EposterDetailActivity with the poster passed as a Serializable extra. In a grid layout every row
 * spans the full width, so the grid acts as a single column.
 */
package com.cyvato.digitalnow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.api.EposterAPI;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private ArrayList<EposterAPI.Poster> dataSet;
    /**
     * Used only to look up association titles and is never changed by the adapter.
     */
    private ArrayList<EposterAPI.Association> associationList;

    private Context context;

    public PosterAdapter(ArrayList<EposterAPI.Poster> dataSet, Context context) {
        this.dataSet = dataSet;
        // With an empty list, no row finds a match, so every association label stays hidden.
        associationList = new ArrayList<>();
        this.context = context;
    }

    public PosterAdapter(ArrayList<EposterAPI.Poster> dataSet, ArrayList<EposterAPI.Association> associationList, Context context) {
        this.dataSet = dataSet;
        this.associationList = associationList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eposter_list, parent, false);
        return new PosterAdapter.NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates NewsViewHolder, so this cast holds for every row.
        PosterAdapter.NewsViewHolder newsHolder = (PosterAdapter.NewsViewHolder) holder;
        newsHolder.uid.setText(dataSet.get(position).idForUser);
        newsHolder.author.setText(dataSet.get(position).author);
        // The label is hidden first because holders are reused; otherwise a row with no match
        // could keep the title from an earlier poster.
        newsHolder.association.setVisibility(View.GONE);
        // A linear search where the first association whose id equals the poster's aid wins.
        for (int i = 0; i < associationList.size(); i++) {
            if (associationList.get(i).id.equals(dataSet.get(position).aid)) {
                newsHolder.association.setVisibility(View.VISIBLE);
                newsHolder.association.setText(associationList.get(i).title);
                break;
            }
        }
        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(context, EposterDetailActivity.class);
                // The poster must be Serializable for this cast to work. The listener uses the
                // position from this binding.
                bundle.putSerializable("poster", (Serializable) dataSet.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void updateDataSet(ArrayList<EposterAPI.Poster> posters) {
        // Replaces the list reference and redraws every row.
        this.dataSet = posters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Returning the full span count makes each item take a whole row; for example,
                    // with 3 spans each item uses all 3.
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView uid;
        TextView author;
        TextView association;

        public NewsViewHolder(View itemView) {
            super(itemView);
            uid = itemView.findViewById(R.id.tv_eposter_id);
            author = itemView.findViewById(R.id.tv_eposter_maker);
            association = itemView.findViewById(R.id.tv_eposter_type);
        }
    }
}
