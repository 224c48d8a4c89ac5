/*
 * Lists orders as cards, each showing ID, status text, date, optional point discount, total and a
 * nested row per ordered item. Clicks go through the position tag set in onBindViewHolder and
 * report only the order ID. setFilter narrows the visible list by status from a snapshot of the
 * full list, updateSingleRecord changes one order's status in both the visible list and the
 * snapshot, and updateDataSet drops the snapshot so the next filter starts from the new data. An
 * optional empty view is shown or hidden whenever a list is set.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.struct.OrderInfo;
import com.cyvato.digitalnow.market.struct.OrderItem;

import java.util.ArrayList;

/**
 * dataSet is the list on screen. originalSet is the unfiltered snapshot, created on the first
 * setFilter call after the list is set.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<OrderInfo> dataSet;
    private ArrayList<OrderInfo> originalSet;

    // Listener
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Optional placeholder shown when the list is empty; it stays null when the one-argument
     * constructor is used.
     */
    private View empty;

    public OrderListAdapter(ArrayList<OrderInfo> dataSet) {
        this.dataSet = dataSet;
        this.empty = null;
    }

    /**
     * The empty view must be non-null here, since its visibility is set right away without a
     * check.
     */
    public OrderListAdapter(ArrayList<OrderInfo> dataSet, View empty) {
        this.dataSet = dataSet;
        this.empty = empty;
        if (dataSet.size() == 0)
            empty.setVisibility(View.VISIBLE);
        else
            empty.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(view, dataSet.get((int) view.getTag()).orderID);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int orderId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_list_card, parent, false);
        view.setOnClickListener(this);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        //用data來設定view
        if (holder instanceof OrderItemViewHolder)
            ((OrderItemViewHolder) holder).showData(dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataSet == null ? 0 : dataSet.size();
    }

    static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        TextView orderId;
        TextView status;
        TextView date;
        TextView total;
        LinearLayout parent;

        OrderItemViewHolder(View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.order_id);
            status = itemView.findViewById(R.id.order_status);
            date = itemView.findViewById(R.id.order_trade_date);
            total = itemView.findViewById(R.id.order_total);
            parent = itemView.findViewById(R.id.order_item_parent);
        }

        // 設定 layout 中的 view 顯示給使用者看的資訊
        private void showData(OrderInfo tmp) {
            // orderStatus indexes straight into the order_status string array, so it must lie
            // between 0 and the array length minus one.
            String[] orderStatusList = itemView.getResources().getStringArray(R.array.order_status);
            orderId.setText(String.valueOf(tmp.orderID));
            status.setText(orderStatusList[tmp.orderStatus]);
            date.setText(tmp.orderTime);
            // The points row is hidden when the discount is zero and shown otherwise, which also
            // resets a recycled card.
            if (tmp.orderPointDiscount != 0) {
                itemView.findViewById(R.id.order_point_layout).setVisibility(View.VISIBLE);
                ((TextView)itemView.findViewById(R.id.order_point)).setText(String.valueOf(tmp.orderPointDiscount));
            } else {
                itemView.findViewById(R.id.order_point_layout).setVisibility(View.GONE);
            }
            total.setText(String.valueOf(tmp.orderTotal));

            printOrderItem(tmp.orderItems);
        }

        private void printOrderItem(ArrayList<OrderItem> list) {
            // Clears the nested rows first because holders are recycled; without it the items of
            // an earlier order would stay above the new ones.
            parent.removeAllViews();
            for (int i = 0 ; i < list.size() ; i ++) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_list_item, parent, false);
                ((TextView) view.findViewById(R.id.order_goods_name)).setText(list.get(i).goodsName);
                ((TextView) view.findViewById(R.id.order_amount)).setText(String.valueOf(list.get(i).amount));
                parent.addView(view);
            }
        }
    }

    public void updateSingleRecord(int orderID, int status) {
        if (dataSet != null)
            for (int i = 0 ; i < dataSet.size() ; i ++) {
                if (dataSet.get(i).orderID == orderID) {
                    dataSet.get(i).orderStatus = status;
                    break;
                }
            }
        // The snapshot holds the same OrderInfo objects as dataSet, but an order filtered out of
        // dataSet exists only here, so both lists are searched. Each search stops at its first
        // match.
        if (originalSet != null)
            for (int i = 0 ; i < originalSet.size() ; i ++) {
                if (originalSet.get(i).orderID == orderID) {
                    originalSet.get(i).orderStatus = status;
                    break;
                }
            }
        notifyDataSetChanged();
    }

    /**
     * -1 shows every order; any other value keeps orders whose orderStatus equals it. Filtering
     * always starts from the snapshot taken on the first call since the list was last set.
     */
    public void setFilter(int index) {
        // The first call copies the current list before it is cleared below, so the list the
        // caller handed in is emptied in place.
        if (originalSet == null)
            originalSet = new ArrayList<>(dataSet);
        if (index == -1) {
            dataSet.clear();
            // dataSet becomes a fresh copy here, so later filters clear this copy rather than the
            // caller's list.
            dataSet = new ArrayList<>(originalSet);
        } else {
            dataSet.clear();
            // Example: with orders of status 0, 2 and 2 and an index of 2, the last two are kept
            // in their original order.
            for (int i = 0 ; i < originalSet.size(); i ++) {
                if (originalSet.get(i).orderStatus == index) {
                    dataSet.add(originalSet.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void updateDataSet(ArrayList<OrderInfo> list) {
        this.dataSet = list;
        // Dropping the snapshot makes the next setFilter rebuild it from this list.
        this.originalSet = null;
        if (empty != null)
            if (dataSet.size() == 0)
                empty.setVisibility(View.VISIBLE);
            else
                empty.setVisibility(View.GONE);
        notifyDataSetChanged();
    }
}
