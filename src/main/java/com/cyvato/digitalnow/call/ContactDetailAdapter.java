package com.cyvato.digitalnow.call;

import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.databinding.ContactDetailItemBinding;

import java.util.ArrayList;

/**
 * The numbers of one contact, each row with its kind and number apart. Clicks, the listener and
 * its OnItemClickListener come from ContactsListAdapter.
 */
public class ContactDetailAdapter extends ContactsListAdapter {
    private ArrayList<ContactInfo> dataSet;

    static class detailHolder extends RecyclerView.ViewHolder {
        ContactDetailItemBinding binding;
        detailHolder(ContactDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ContactDetailAdapter(ArrayList<ContactInfo> data) {
        super(data);
        this.dataSet = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactDetailItemBinding binding = ContactDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(this);
        return new detailHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        detailHolder detailHolder = (detailHolder) holder;
        detailHolder.binding.typeTextView.setText(ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                holder.itemView.getResources(), dataSet.get(position).type, ""));
        detailHolder.binding.numberTextView.setText(dataSet.get(position).number);
    }
}
