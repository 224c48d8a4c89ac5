/*
 * Binds ContactInfo entries to list rows showing the name and a type label followed by the number,
 * and reports taps to one registered listener. onCreateViewHolder makes the adapter itself the
 * click handler of every row, and onBindViewHolder tags each row with its position. onClick reads
 * that tag back to pick the ContactInfo from dataSet and passes it to the OnItemClickListener when
 * one is set. Under a GridLayoutManager each item takes a span of one.
 */
package com.cyvato.digitalnow.call;

import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.databinding.ContactsListItemBinding;

import java.util.ArrayList;

public class ContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener{
    /**
     * The list passed to the constructor is kept as is and is the one read on bind, on click and
     * for the item count.
     */
    private ArrayList<ContactInfo> dataSet;

    static class contactHolder extends RecyclerView.ViewHolder {
        ContactsListItemBinding binding;
        contactHolder(ContactsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ContactInfo contactInfo);
    }

    // define interface 用於點擊事件的回調
    private OnItemClickListener mOnItemClickListener = null;

    // 提供 onClick 事件
    @Override
    public void onClick(View v) {
        // mOnItemClickListener 不為空時才觸發事件
        if (mOnItemClickListener != null) {
            // The tag is the position stored by onBindViewHolder, used here as an index into
            // dataSet.
            mOnItemClickListener.onItemClick(v, dataSet.get((Integer) v.getTag()));
        }
    }

    // 我要開放自己的方法，把OnItemClickListener 傳進來。
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null turns tap reporting off, since onClick
        // checks for null.
        this.mOnItemClickListener = listener;
    }

    // Constructor
    public ContactsListAdapter(ArrayList<ContactInfo> data) {
        this.dataSet = data;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ContactsListItemBinding binding = ContactsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // One adapter instance listens to all rows, so which row was tapped is known only from the
        // view's position tag.
        contactHolder viewHolder = new contactHolder(binding);
        // 將建立的 view 設定監聽
        binding.getRoot().setOnClickListener(this);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 在此可以對所有 view 組件做修改，換掉圖示，文字，顏色
        holder.itemView.setTag(position);
        // The cast holds because onCreateViewHolder only creates contactHolder instances.
        contactHolder contactHolder = (contactHolder)holder;
        contactHolder.binding.name.setText(dataSet.get(position).name);
        String number;

        // Picks a label from the ContactsContract phone type: home, mobile, and three work kinds
        // sharing one company label; any other type, custom ones included, gets the general phone
        // label. For example, a TYPE_WORK_MOBILE entry falls through to the company case.
        switch (dataSet.get(position).type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                number = "住家  ";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                number = "手機  ";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                number = "公司  ";
                break;
            default:
                number = "電話  ";
                break;
        }

        contactHolder.binding.number.setText(number + dataSet.get(position).number);
    }

    // Return the size of your dataset (invoked by the layout manager).
    @Override
    public int getItemCount() {
        // A null dataSet counts as zero items.
        return (null == dataSet ? 0 : dataSet.size());
    }

    // 當 recyclerview 連接上，把 GridLayoutManager 的 spanSizeLookup 改掉
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //-- 設置 GridLayoutManager-------------------------------------------------------
        final RecyclerView.LayoutManager recyclerManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is changed; the activities in this package attach a
        // LinearLayoutManager, for which this does nothing.
        if (recyclerManager instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;       // 每項佔一格
                }
            });
        }
    }
}
