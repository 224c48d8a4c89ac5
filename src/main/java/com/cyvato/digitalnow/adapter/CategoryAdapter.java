/*
 * Adapter for a list of mCategory names, with an optional folder or file icon and a select mode
 * that shows checkboxes. The adapter itself handles clicks and long clicks on every row. Each row
 * holds its bound position as a view tag, so those handlers can find the item. Selection lives in
 * a boolean array that runs parallel to the data set. The array is rebuilt all false whenever the
 * list or the mode changes, and each checkbox writes its state straight into it. Callers read it
 * through getSelectedItem or hasItemSelect.
 */
package com.cyvato.digitalnow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutDownloadListSelectableBinding;
import com.cyvato.digitalnow.struct.mCategory;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Values for iconType. The single-list constructor uses -1 for no icon.
     */
    public static final int FOLDER = 0;
    public static final int FILE = 1;
    private OnItemClickListener mOnItemClickListener = null;
    private OnDownloadItemClickListener mOnDownloadItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;
    private OnDownloadItemLongClickListener mOnDownloadItemLongClickListener = null;
    private ArrayList<mCategory> dataSet;
    private View empty;
    private int iconType;
    private boolean isSelectMode;
    private boolean[] selectedItem;

    /**
     * With iconType -1 every icon is hidden, and no empty view is used.
     */
    public CategoryAdapter(ArrayList<mCategory> list) {
        dataSet = list;
        iconType = -1;
        initSelectState();
    }

    /**
     * Any iconType other than FOLDER, FILE or -1 binds image resource 0, which leaves the icon
     * blank. The empty view can only be shown here; getItemCount hides it.
     */
    public CategoryAdapter(ArrayList<mCategory> list, int icon, View empty) {
        dataSet = list;
        iconType = icon;
        this.empty = empty;
        if (null != empty) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
        }
        initSelectState();
    }

    @Override
    public void onClick(View v) {
        // No click listener means taps do nothing, even in select mode. In select mode a tap flips
        // the checkbox, and the checkbox listener set in onBindViewHolder records the change in
        // selectedItem.
        if (mOnItemClickListener != null) {
            if (isSelectMode) {
                CheckBox checkBox = v.findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, dataSet.get((int) v.getTag()));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only when a listener is set, which consumes the long press so no normal
        // click follows. The listener's own boolean result is ignored.
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onLongClick(v, dataSet.get((int) v.getTag()));
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDownloadItemClickListener(OnDownloadItemClickListener listener) {
        this.mOnDownloadItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnDownloadItemLongClickListener(OnDownloadItemLongClickListener listener) {
        this.mOnDownloadItemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutDownloadListSelectableBinding binding = LayoutDownloadListSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RecyclerView.ViewHolder vh = new categoryHolder(binding);
        // The listeners are attached once per holder when it is created. The tag set in
        // onBindViewHolder tells them which item a recycled row now shows.
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag is refreshed on every bind. setChecked runs before the new checkbox listener is
        // attached, so the listener left from the row's last bind may fire. It writes the value
        // being set into the holder's current position, which leaves the array unchanged.
        holder.itemView.setTag(position);
        if (iconType == -1) {
            ((categoryHolder) holder).binding.icon.setVisibility(View.GONE);
        } else {
            ((categoryHolder) holder).binding.icon.setImageResource(
                    iconType == FOLDER ? R.drawable.ic_folder : iconType == FILE ? R.drawable.ic_file : 0);
        }
        ((categoryHolder) holder).binding.name.setText(dataSet.get(position).name);
        ((categoryHolder) holder).binding.checkbox.setChecked(selectedItem[holder.getAdapterPosition()]);
        ((categoryHolder) holder).binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> selectedItem[holder.getAdapterPosition()] = isChecked);
        // INVISIBLE, not GONE, keeps the checkbox's space, so rows don't shift when select mode is
        // turned on or off.
        if (isSelectMode) {
            ((categoryHolder) holder).binding.checkbox.setVisibility(View.VISIBLE);
        } else {
            ((categoryHolder) holder).binding.checkbox.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Switching mode in either direction clears every selection and redraws all rows.
     */
    public void setSelectMode(boolean mode) {
        isSelectMode = mode;
        initSelectState();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null != empty) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    /**
     * The selection array is rebuilt to the new list's size. Old indexes would no longer match
     * after the list is replaced.
     */
    public void updateDataSet(ArrayList<mCategory> list) {
        dataSet = list;
        initSelectState();
        notifyDataSetChanged();
    }

    private void initSelectState() {
        // A new Java boolean array already starts all false. The loop sets the same value again.
        selectedItem = new boolean[dataSet.size()];
        for (int i = 0; i < selectedItem.length; i++) {
            selectedItem[i] = false;
        }
    }

    /**
     * Returns the adapter's own array, not a copy. Its indexes match dataSet positions until
     * updateDataSet or setSelectMode replaces it.
     */
    public boolean[] getSelectedItem() {
        return selectedItem;
    }

    /**
     * True as soon as one entry is set. An empty list returns false.
     */
    public boolean hasItemSelect() {
        for (boolean b : selectedItem) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    public interface OnPlanMapAdapterItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, mCategory data);
    }

    public interface OnDownloadItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(View view, mCategory data);
    }

    public interface OnDownloadItemLongClickListener {
        boolean onLongClick(View view, int position);
    }

    /**
     * Holds the row binding so binding can reach the icon, name and checkbox without findViewById.
     */
    static class categoryHolder extends RecyclerView.ViewHolder {
        LayoutDownloadListSelectableBinding binding;

        categoryHolder(LayoutDownloadListSelectableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
