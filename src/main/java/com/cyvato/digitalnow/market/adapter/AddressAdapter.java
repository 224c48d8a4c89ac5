/*
 * Shows a list of address records as cards and reports which record was tapped. Each card's root
 * view gets its bound position as a tag. The adapter is itself the click handler and reads that
 * tag back to find the record to pass to the registered listener. Calling updateDataSet swaps in a
 * new list and rebinds all rows.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.databinding.LayoutAddressCardBinding;
import com.cyvato.digitalnow.market.struct.AddressClass;

import java.util.ArrayList;

public class AddressAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private ArrayList<AddressClass> dataSet;
    private OnItemClickListener mOnItemClickListener = null;

    public AddressAdapter(ArrayList<AddressClass> data) {
        this.dataSet = data;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag holds the int position boxed by setTag at the row's last bind, so it indexes
            // the list as it was then.
            mOnItemClickListener.onItemClick(view, dataSet.get((Integer) view.getTag()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AddressClass info);
    }

    public void setOnItemClickListener(OnItemClickListener m) {
        this.mOnItemClickListener = m;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutAddressCardBinding binding = LayoutAddressCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AddressHolder holder = new AddressHolder(binding);
        // A single handler, the adapter, serves every card, so the row is found from the view's
        // tag and not stored in the holder.
        binding.getRoot().setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is set before the type check so that each bound row carries the position that
        // onClick needs.
        holder.itemView.setTag(position);
        if (holder instanceof AddressHolder) {
            ((AddressHolder) holder).showData(dataSet.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter works before any data is supplied.
        return dataSet == null ? 0 : dataSet.size();
    }

    public void updateDataSet(ArrayList<AddressClass> newDataSet) {
        this.dataSet = newDataSet;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        LayoutAddressCardBinding binding;

        AddressHolder(LayoutAddressCardBinding container) {
            super(container.getRoot());
            this.binding = container;
        }

        private void showData(AddressClass dataSet) {
            // The title part of the shared card layout is hidden for every row in this list.
            binding.addrTitle.setVisibility(View.GONE);
            binding.cardLayout.addrName.setText(dataSet.name);
            binding.cardLayout.addrDay.setText(dataSet.phone_day);
            binding.cardLayout.addrNight.setText(dataSet.phone_night);
            binding.cardLayout.addrMobile.setText(dataSet.mobile);
            // The zip code comes first, then one space, then the address text with each
            // private-use character turned into a space.
            binding.cardLayout.addrAddress.setText(dataSet.zip+" "+dataSet.address.replace("\uF8FF", " "));
        }
    }
}
