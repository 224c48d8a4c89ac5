/*
 * Shows cart items as cards with quantity buttons and keeps a separate empty-state view in step
 * with the list size. Each holder sends clicks from six child views to one handler that switches
 * on the view id. Clicks on the icon, remove and move buttons go to the listener with the item and
 * its position. The plus and minus buttons first change the amount in place, from 1 up to the
 * item's qty, and refresh the subtotal and quantity text, then notify the listener. The
 * updateDataSet, removeAt and updateGoodStatus methods change the backing list and then tell
 * RecyclerView what changed.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutCartItemBinding;
import com.cyvato.digitalnow.market.struct.CartItem;

import java.util.ArrayList;

public class BuyNextTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected String format;
    protected ArrayList<CartItem> dataSet;
    protected View empty;
    protected OnItemClickListener mOnItemClickListener = null;

    /**
     * The data list must not be null, because size() is called on it here. The empty view is only
     * made visible here, so a non-empty start leaves its visibility as it was.
     */
    public BuyNextTimeAdapter(ArrayList<CartItem> data, View emptyView) {
        this.dataSet = data;
        this.empty = emptyView;
        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, CartItem info, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutCartItemBinding binding = LayoutCartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CheckoutCardHolder(binding);
    }

    public void setOnItemClickListener(OnItemClickListener m) {
        this.mOnItemClickListener = m;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CheckoutCardHolder) {
            ((CheckoutCardHolder) holder).showData(dataSet.get(position));
        }
    }

    /**
     * Only the first item with a matching specID is changed and redrawn. An unknown specID changes
     * nothing.
     */
    public void updateGoodStatus(int specID, int status) {
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).specID == specID) {
                dataSet.get(i).status = status;
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return getDataSetCount();
    }

    /**
     * This null-safe count drives both the row count and the empty-view switch.
     */
    public int getDataSetCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    public void updateDataSet(ArrayList<CartItem> newDataSet) {
        this.dataSet = newDataSet;
        if (getDataSetCount() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    /**
     * After the item is removed, every later row moves up one place; for example, the old index 3
     * becomes index 2. The range notice rebinds those rows so they report their new positions.
     */
    public void removeAt(int position) {
        dataSet.remove(position);
        if (getDataSetCount() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataSet.size());
    }

    class CheckoutCardHolder extends RecyclerView.ViewHolder {
        LayoutCartItemBinding binding;

        CheckoutCardHolder(LayoutCartItemBinding container) {
            super(container.getRoot());
            this.binding = container;
            // All six views share one method reference; onClick tells them apart by view id.
            for (View v : new View[]{container.buyMinusOne, container.buyPlusOne, container.buyOrNextTime,
                    container.buyRemove, container.buyIcon, container.buyRemoveInvalid})
                v.setOnClickListener(this::onClick);
        }

        private void showData(CartItem dataSet) {
            // Only the first thumbnail is loaded, so thumb needs at least one entry.
            Glide.with(itemView.getContext()).load(dataSet.thumb[0]).into(binding.buyIcon);
            binding.buyYuan.setText(String.valueOf(dataSet.price));
            // The subtotal is amount times price; for example, an amount of 3 at a price of 25
            // shows 75.
            binding.buySubtotalYuan.setText(String.valueOf((dataSet.amount*dataSet.price)));
            binding.buyGoodsName.setText(dataSet.goodsName);
            binding.buyGoodsSpec.setText(dataSet.specName);
            binding.buyGoodsQuantity.setText(String.valueOf(dataSet.amount));
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buy_icon:
                case R.id.buy_remove:
                case R.id.buy_remove_invalid:
                case R.id.buy_or_next_time:
                    // NO_POSITION is skipped so that taps on a row that is being removed, or is
                    // not laid out yet, are ignored.
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.buy_plus_one:
                    // The current count is read from the quantity text, not from the item, and qty
                    // is the upper bound. For example, with 4 shown and qty 5 the amount becomes
                    // 5; with 5 shown nothing changes.
                    if (Integer.parseInt(binding.buyGoodsQuantity.getText().toString()) < dataSet.get(getAdapterPosition()).qty) {
                        int amount = Integer.parseInt(binding.buyGoodsQuantity.getText().toString()) + 1;
                        dataSet.get(getAdapterPosition()).setGoodsAmount(amount);
                        binding.buySubtotalYuan.setText(String.valueOf((dataSet.get(getAdapterPosition()).amount*dataSet.get(getAdapterPosition()).price)));
                        binding.buyGoodsQuantity.setText(String.valueOf(amount));
                    }
                    // The listener is called even when the limit blocked the change, so the caller
                    // sees every press.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.buy_minus_one:
                    // The lower bound is 1, so pressing minus at 1 leaves the amount as it is but
                    // still notifies the listener.
                    if (Integer.parseInt(binding.buyGoodsQuantity.getText().toString()) > 1) {
                        int amount = Integer.parseInt(binding.buyGoodsQuantity.getText().toString()) - 1;
                        dataSet.get(getAdapterPosition()).setGoodsAmount(amount);
                        binding.buySubtotalYuan.setText(String.valueOf((dataSet.get(getAdapterPosition()).amount*dataSet.get(getAdapterPosition()).price)));
                        binding.buyGoodsQuantity.setText(String.valueOf(amount));
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
