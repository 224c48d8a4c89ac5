/*
 * Lists the options of one poll with a 1-based number, the option text and its vote count, and
 * marks at most one option as checked. setChecked moves the mark, optionally adds one vote to the
 * chosen option, and refreshes only the rows whose look changed. Each row's tag holds its position
 * and the shared onClick hands it to the listener. The empty view's visibility is recomputed each
 * time RecyclerView asks for the item count.
 */
package com.cyvato.digitalnow.vote.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.vote.struct.VoteOption;

import java.util.ArrayList;

public class VoteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<VoteOption> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    private View empty;
    /**
     * Position of the checked option, or -1 while none is checked.
     */
    private int checkedPosition = -1;


    /**
     * The constructor can only show the empty view; hiding it happens in getItemCount.
     */
    public VoteItemAdapter(ArrayList<VoteOption> l, View emptyView) {
        dataSet = l;
        empty = emptyView;
        if (emptyView != null ){
            if ( l.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_vote_polling, viewGroup, false);
        v.setOnClickListener(this);
        RecyclerView.ViewHolder vh;
        vh = new StringHolder(v);
        return vh;
    }



    /**
     * Example: with option 2 checked, setChecked(4, true) raises option 4's num by one, sets
     * checkedPosition to 4 and refreshes rows 2 and 4. For the same position the previous row is
     * not refreshed twice. When add is true, position must be a valid index because num is changed
     * directly.
     */
    public void setChecked(int position ,boolean add){
        int previous = checkedPosition;
        checkedPosition = position;
        if (add){ dataSet.get(position).num++; }
        if (previous != -1 && previous != position){ notifyItemChanged(previous); }

        notifyItemChanged(position);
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Tag read back by onClick to report the tapped position.
        viewHolder.itemView.setTag(i);
        ((StringHolder) viewHolder).num.setText(String.valueOf(i+1));
        ((StringHolder) viewHolder).title.setText(dataSet.get(i).content);
        ((StringHolder) viewHolder).vote.setText(String.format(viewHolder.itemView.getResources().getString(R.string.total_voted),dataSet.get(i).num));


        // Only the checked row gets the check icon and label; other rows clear both, since a
        // recycled view may still show them.
        if (i == checkedPosition){
            Drawable checkdraw = viewHolder.itemView.getResources().getDrawable(R.drawable.ic_check);
            // The icon side is 20 density-independent pixels, so at density 2.0 it is 40 px.
            // setBounds is needed because setCompoundDrawables uses the drawable's bounds as they
            // are.
            int d = (int) (viewHolder.itemView.getResources().getDisplayMetrics().density * 20);
            checkdraw.setBounds(0, 0, d , d);
            ((StringHolder) viewHolder).checked.setCompoundDrawables(checkdraw, null, null, null);
            ((StringHolder) viewHolder).checked.setText(R.string.polling_checked);
        }else {
            ((StringHolder) viewHolder).checked.setCompoundDrawables(null, null, null, null);
            ((StringHolder) viewHolder).checked.setText(null);
        }




    }
    @Override
    public int getItemCount() {
        // Runs on every count query, so the empty view also follows the list after updateDataSet's
        // notifyDataSetChanged; dataSet must be non-null here when an empty view is set.
        if (empty != null){
            if (dataSet.size() == 0){
                empty.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet == null ? 0 : dataSet.size();
    }

    public void updateDataSet(ArrayList<VoteOption> newDataSet) {
        dataSet = newDataSet;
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
     * Holds the number, option text, vote count and checked-label views of one row.
     */
    static class StringHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView num,vote,checked;


        StringHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.favorite_title);
            num = itemView.findViewById(R.id.num);
            vote = itemView.findViewById(R.id.vote);
            checked = itemView.findViewById(R.id.checked);
        }
    }

}
