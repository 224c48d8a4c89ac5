/*
 * Lists a user's signed sessions, optionally preceded by a search row. When enableQueryZone is set
 * through setGuestMode, position 0 is a query row (view type 0) and each session row sits one
 * position after its data index, so onBindViewHolder and onClick both subtract one; otherwise
 * positions map directly. The optional empty view is kept in step with the list both in
 * updateDataSet and in every getItemCount call. Row taps go through the adapter's onClick to
 * OnItemClickListener, while the query row's submit button sends the typed text to
 * OnQueryClickListener.
 */
package com.cyvato.digitalnow.events.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutEventItemSignedBinding;
import com.cyvato.digitalnow.databinding.LayoutEventQueryBinding;
import com.cyvato.digitalnow.events.struct.SignedSession;

import java.util.ArrayList;

public class EventQueryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<SignedSession> dataSet;
    /**
     * Starts false, so a new adapter shows no query row until setGuestMode(true).
     */
    private boolean enableQueryZone;
    private OnItemClickListener mOnItemClickListener = null;
    private OnQueryClickListener mOnQueryClickListener = null;
    /**
     * Shown when the list is null or empty and hidden otherwise; when null, visibility is left
     * alone.
     */
    private View empty;
    private final String pattern = "%1$s ~ %2$s";

    //enableQueryZone為true時顯示搜尋欄
    public EventQueryListAdapter(ArrayList<SignedSession> dataSet, View empty) {
        this.dataSet = dataSet;
        this.empty = empty;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the query row and any other type gets the signed-session card. Both roots send
        // taps to onClick.
        if (viewType == 0) {
            LayoutEventQueryBinding binding = LayoutEventQueryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new QueryHolder(binding);
            binding.getRoot().setOnClickListener(this);
        } else {
            LayoutEventItemSignedBinding binding = LayoutEventItemSignedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new EventHolder(binding);
            binding.getRoot().setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holds the adapter position, which includes the query-row offset; onClick removes that
        // offset.
        holder.itemView.setTag(position);
        if (holder instanceof EventHolder) {
            // Example: with the query row on, position 3 maps to dataSet index 2.
            int i = position + ((enableQueryZone) ? -1 : 0);
            ((EventHolder) holder).setData(i);
        }
    }

    public void updateDataSet(ArrayList<SignedSession> data) {
        this.dataSet = data;
        if (empty != null) {
            if (data == null || data.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        this.notifyDataSetChanged();
    }

    public void setNoItemText(TextView textView) {
        this.empty = textView;
    }

    /**
     * Turning this on or off adds or removes the leading row, shifting every position, so the
     * whole list is rebound.
     */
    public void setGuestMode(boolean b) {
        this.enableQueryZone = b;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (enableQueryZone && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemCount() {
        // Reserves one slot for the query row; with the query row on and an empty list the count
        // is 1.
        int i = (enableQueryZone) ? 1 : 0;
        // The empty view's visibility is refreshed here as a side effect each time RecyclerView
        // asks for the count.
        if (empty != null) {
            if (dataSet == null || dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return (dataSet == null) ? i : i + dataSet.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Tapping the query row itself, tagged 0, reports position -1.
            if (enableQueryZone) {
                mOnItemClickListener.onItemClick(v, ((int) v.getTag()) - 1);
            } else {
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnQueryClickListener(OnQueryClickListener listener) {
        this.mOnQueryClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnQueryClickListener {
        void onQueryClick(View itemView, String query);
    }

    /**
     * Inner class so the submit lambda can reach mOnQueryClickListener.
     */
    class QueryHolder extends RecyclerView.ViewHolder {
        LayoutEventQueryBinding binding;

        QueryHolder(LayoutEventQueryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is read at click time, so one set after this holder is built is still
            // called.
            binding.submit.setOnClickListener(v -> {
                if (mOnQueryClickListener != null) {
                    mOnQueryClickListener.onQueryClick(v, binding.queryTxt.getText().toString());
                }
            });
        }
    }

    class EventHolder extends RecyclerView.ViewHolder {
        LayoutEventItemSignedBinding binding;


        EventHolder(LayoutEventItemSignedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The label is the same for every row, so it is set once per holder.
            binding.signup.setText(R.string.event_sign_up_session);
        }

        /**
         * i is a dataSet index already shifted for the query row. The status badge is hidden,
         * signupInterval shows the session title, and meetingTime shows the start time (from index
         * 11) and the end time (from index 30) of the "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm"
         * interval.
         */
        public void setData(int i) {
            binding.eventStatus.setVisibility(View.GONE);
            binding.title.setText(dataSet.get(i).meeting_title);
            binding.meetingInterval.setText(String.format(pattern, dataSet.get(i).session_interval.substring(0, 10), dataSet.get(i).session_interval.substring(19, 30)));
            binding.meetingTime.setText(String.format(pattern, dataSet.get(i).session_interval.substring(11, 17), dataSet.get(i).session_interval.substring(30)));
            binding.signupInterval.setText(dataSet.get(i).title);
            binding.organizer.setText(dataSet.get(i).organizer);
        }
    }

}
