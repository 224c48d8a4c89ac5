/*
 * Shows a RecyclerView list of questionnaire entries, one row per entry, with the entry's title
 * and a status label that appears only when is_exchanged is true. It also switches an outside
 * "empty" view: visible when the list is empty, gone otherwise, both at construction and on each
 * updateDataSet. The adapter itself is the click listener for every row. onBindViewHolder stores
 * the row position in the view's tag, and onClick reads that tag and passes it to the registered
 * OnItemClickListener, so a row must be bound before its click means anything.
 */
package com.cyvato.digitalnow.questionnaire.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.QuestionnaireList;

import java.util.ArrayList;

public class QuestionnaireListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag set in onBindViewHolder, so it is the position as of
            // the row's last bind.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /*** 设置回调监听 */
    public void setOnItemClickListener(QuestionnaireListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Stays null until setOnItemClickListener is called; while null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<QuestionnaireList> dataSet;
    private View empty;

    public QuestionnaireListAdapter(ArrayList<QuestionnaireList> dataSet, View empty) {
        this.dataSet = dataSet;
        this.empty = empty;
        if (empty != null) {
            // The empty view is cast to TextView, so it must be one; its text is set to the
            // empty-list string once, here.
            TextView title = (TextView) empty;
            title.setText(R.string.questionnaire_list_empty);
            // dataSet must be non-null whenever an empty view is given, because size() is called
            // on it here.
            if (this.dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = layoutInflater.inflate(R.layout.layout_questionaaire_item, parent, false);

        // One listener serves all rows, which is why each row's identity has to travel in its tag.
        view.setOnClickListener(this);
        return new QuestionnaireViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is reset on every bind because recycled views move to new positions.
        holder.itemView.setTag(position);
        if (holder instanceof QuestionnaireViewHolder) {
            QuestionnaireViewHolder viewHolder = (QuestionnaireViewHolder) holder;
            viewHolder.title.setText(dataSet.get(position).title);
            if (dataSet.get(position).is_exchanged) {
                viewHolder.statusTextView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setText("已兌換");
            } else {
                // Hiding the label matters for recycled rows: a view last bound to an exchanged
                // entry would otherwise keep showing it.
                viewHolder.statusTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return dataSet == null ? 0 : dataSet.size();
    }


    /**
     * Stores the given list reference and then re-checks the empty view; notifyDataSetChanged
     * rebinds every row. With an empty view set, the argument must be non-null.
     */
    public void updateDataSet(ArrayList<QuestionnaireList> dataSet) {
        this.dataSet = dataSet;
        if (empty != null) {
            if (this.dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the title and status TextViews once per inflated row, so binding does not search
     * the view tree again.
     */
    static class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView statusTextView;


        QuestionnaireViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            statusTextView = itemView.findViewById(R.id.statusTextView);
        }
    }
}
