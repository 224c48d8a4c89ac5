/*
 * Lists VendorList entries as text buttons and marks the entry whose serial equals the host serial
 * kept in the application's shared preferences. The preference values are read once in the
 * constructor, so a later change to the stored serial shows only in a newly built adapter.
 * Clicking a row forwards the view and its position to the listener set through
 * setItemClickListener; nothing in this adapter calls onItemLongClick.
 */
package com.cyvato.digitalnow.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.VendorList;

import java.util.ArrayList;

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder> {
    private SharedPreferences pref;
    private Context context;
    private ArrayList<VendorList> vendorLists;
    private OnItemClickListener onItemClickListener;
    private String domainName;
    private String serialName;

    /**
     * Callback for row taps, identified by position in the vendor list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public VendorAdapter(Context context, ArrayList<VendorList> vendorLists) {
        this.context = context;
        this.vendorLists = vendorLists;

        // Missing keys fall back to an empty string, so serialName is never null when equals is
        // called on it in bind.
        pref = mApplication.getInstance().getApplicationPref();
        domainName = pref.getString("KEY_DOMAIN_NAME", "");
        serialName = pref.getString("KEY_HOST_SERIAL", "");
    }

    @Override
    public VendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate (R.layout.preference_vendor_item, parent, false);
        return new VendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VendorViewHolder holder, final int position) {

        holder.tvVendor.setText(vendorLists.get (position).name);
        // Compares against each entry's serial; a null entry serial simply fails the match and
        // gets the default styling.
        if (serialName.equals(vendorLists.get (position).serial)) {
            // Both branches set colour and background because holders are reused; setting only the
            // highlight would leave a recycled row marked as current.
            holder.tvVendor.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvVendor.setBackground(context.getResources().getDrawable(R.drawable.btn_current_vendor));
        }
        else {
            holder.tvVendor.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvVendor.setBackground(context.getResources().getDrawable(R.drawable.btn_others_vendor));
        }
        // A new listener is attached on each bind and captures the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return vendorLists.size ();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class VendorViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVendor;
        public VendorViewHolder(View itemView) {
            super(itemView);
            // Looks up the button text view once per holder so bind can reuse it.
            tvVendor = itemView.findViewById (R.id.btn_vendor_name);
        }
    }
}
