/*
 * Shows favorite goods in a RecyclerView with image, name, formatted price and a remove icon, and
 * toggles a separate empty view when there are none. Whole-row clicks are handled by the adapter,
 * which finds the item from the position stored in the row's tag at bind time. Remove-icon clicks
 * go through the holder to a separate listener, along with the goods ID. The list only shrinks
 * when the caller calls remove, after which later rows are rebound so their tags match their new
 * positions.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutFavoriteGoodsBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.struct.GoodsData;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<GoodsData> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemRemoveClickListener mOnItemRemoveClickListener = null;
    private String format1, format2;
    private View empty;

    public FavoriteAdapter(ArrayList<GoodsData> data,View empty) {
        dataSet = data;
        // Both price formats are passed to getDisplayPrice for each row.
        format1 = mApplication.getInstance().getString(R.string.goods_list_price_format1);
        format2 = mApplication.getInstance().getString(R.string.goods_list_price_format2);
        this.empty = empty;
        if(empty != null) {
            // The shared empty view's notice is set to the favorites message here.
            TextView notice = empty.findViewById(R.id.notice);
            notice.setText(R.string.favorite_empty);
        }
        if(empty != null) {
            if(getItemCount()==0)empty.setVisibility(View.VISIBLE);
            else empty.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v,dataSet.get((Integer) v.getTag()));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemRemoveClickListener(OnItemRemoveClickListener l) {
        mOnItemRemoveClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutFavoriteGoodsBinding binding = LayoutFavoriteGoodsBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        // The adapter itself handles row clicks, while the holder handles only the remove icon.
        binding.getRoot().setOnClickListener(this);
        return new FavoriteGoodsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Stored so that both click handlers can find this row's item.
        holder.itemView.setTag(position);
        if (holder instanceof FavoriteGoodsViewHolder) {
            FavoriteGoodsViewHolder goodsHolder = (FavoriteGoodsViewHolder)holder;
            // Only the first image is shown.
            String imageUrl = dataSet.get(position).goodsImages[0];
            Glide.with(holder.itemView.getContext())
                    .load(imageUrl)
                    .into(goodsHolder.binding.favoriteIcon);
            // The heart is reset to gray on every bind.
            goodsHolder.binding.favoriteRemove.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.heartGray));
            goodsHolder.binding.favoriteTitle.setText(dataSet.get(position).goodsName);
            goodsHolder.binding.favoritePrice.setText(dataSet.get(position).getDisplayPrice(format1, format2));
        }
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    public void updateDataSet(ArrayList<GoodsData> data) {
        dataSet = data;
        if(empty!=null) {
            if(dataSet.size()==0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item, toggles the empty view and notifies RecyclerView. The range change makes
     * later rows rebind and refresh their position tags.
     */
    private void removeAt(int position) {
        dataSet.remove(position);
        if(empty!=null) {
            if(dataSet.size()==0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataSet.size());
    }

    public void remove(int position) { removeAt(position); }

    class FavoriteGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LayoutFavoriteGoodsBinding binding;

        FavoriteGoodsViewHolder(LayoutFavoriteGoodsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.favoriteRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the goods ID found through the row tag, plus the adapter position; removing
            // the row is left to the listener.
            if (mOnItemRemoveClickListener != null)
                mOnItemRemoveClickListener.onItemRemove(v, dataSet.get((int) itemView.getTag()).goodsID, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GoodsData data);
    }

    public interface OnItemRemoveClickListener {
        void onItemRemove(View view, int goodsID, int position);
    }
}
