/*
 * Shows a list of vote entries in a RecyclerView, each row with an optional image, a title and an
 * interval text, and reports row taps through a listener. Each bound row view carries its adapter
 * position as its tag, and the shared onClick reads that tag back so the listener gets the tapped
 * position. An optional empty view is shown or hidden from the list size when the adapter is built
 * and whenever the list is replaced.
 */
package com.cyvato.digitalnow.vote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.vote.struct.VoteItem;

import java.util.ArrayList;

public class VoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<VoteItem> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Placeholder shown while the list is empty; when null, visibility is never touched.
     */
    private View empty;


    public VoteAdapter(ArrayList<VoteItem> l) {
        dataSet = l;
        empty = null;
    }
    /**
     * The list must not be null when an empty view is given, since its size decides the empty
     * view's first visibility.
     */
    public VoteAdapter(ArrayList<VoteItem> l,View emptyView) {
        dataSet = l;
        empty = emptyView;
        if (emptyView != null){
            if (l.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view,(Integer)view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener o){
        mOnItemClickListener = o;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_vote_list_item, viewGroup, false);
        v.setOnClickListener(this);
        RecyclerView.ViewHolder vh;
        vh = new FavoriteGoodsViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

         // Stores the position for onClick; rebinding a recycled view overwrites the old tag.
         viewHolder.itemView.setTag(i);
      if (viewHolder instanceof FavoriteGoodsViewHolder){
          // An image counts as missing when it is null, empty or the literal text "null"; the icon
          // is then hidden instead of loaded.
          if (dataSet.get(i).image == null || dataSet.get(i).image.length() == 0 || dataSet.get(i).image.equals("null")){
              ((FavoriteGoodsViewHolder)viewHolder).icon.setVisibility(View.GONE);
          }else {
              // a recycled holder may have had its icon hidden
              ((FavoriteGoodsViewHolder)viewHolder).icon.setVisibility(View.VISIBLE);
              Glide.with(viewHolder.itemView.getContext()).load(dataSet.get(i).image).into(((FavoriteGoodsViewHolder)viewHolder).icon);
          }
          ((FavoriteGoodsViewHolder)viewHolder).title.setText(dataSet.get(i).title);
          ((FavoriteGoodsViewHolder)viewHolder).price.setText(dataSet.get(i).interval);
      }

    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * The new list must not be null when an empty view is set, because its size is read before the
     * refresh; notifyDataSetChanged then rebinds all visible rows.
     */
    public void updateDataSet(ArrayList<VoteItem> newDataSet) {
        dataSet = newDataSet;
        if (empty != null){
            if (dataSet.size() == 0){
                empty.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        /**
         * 回调
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }



    /**
     * Caches the title, price and icon views of one inflated row so binding does not search the
     * layout again.
     */
    static class FavoriteGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        ImageView icon;

        FavoriteGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.favorite_title);
            price = itemView.findViewById(R.id.favorite_price);
            icon = itemView.findViewById(R.id.favorite_icon);
        }
    }
}
