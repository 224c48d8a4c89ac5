/*
 * RecyclerView adapter that lists AgendaSession rows for one conference. Each row shows a time and
 * title, plus a subtitle and a moderator line when they have data. Tapping a row opens
 * SpeechesActivity for that session, or shows a toast when the session has no speeches. The
 * optional empty view is shown or hidden every time RecyclerView calls getItemCount, so it follows
 * updateDataSet with no extra calls.
 */
package com.cyvato.digitalnow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.SpeechesActivity;
import com.cyvato.digitalnow.struct.AgendaSession;

import java.util.ArrayList;

public class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String mSelectDateString;
    String mConferenceId;
    Activity mOuterActivity;
    private ArrayList<AgendaSession> dataSet;
    private View empty;

    /**
     * The list must not be null, because its size is read here. The constructor can only show the
     * empty view. Hiding it again happens in getItemCount.
     */
    public AgendaAdapter(ArrayList<AgendaSession> list, View empty, String date, String conferenceId, Activity outerActivity) {
        mSelectDateString = date;
        dataSet = list;
        mConferenceId = conferenceId;
        mOuterActivity = outerActivity;
        this.empty = empty;
        if (null != empty) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_agenda_list_item, parent, false);
        RecyclerView.ViewHolder vh = new AgendaAdapter.AgendaHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_session_time)).setText(dataSet.get(position).time);
        ((TextView) holder.itemView.findViewById(R.id.tv_session_title)).setText(dataSet.get(position).title);

        // Rows are recycled, so the other branch must set VISIBLE again. Otherwise a row that once
        // had no subtitle would stay hidden.
        if (dataSet.get(position).subTitle == null) {
            holder.itemView.findViewById(R.id.tv_session_subtitle).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_session_subtitle).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.tv_session_subtitle)).setText(dataSet.get(position).subTitle);
        }

        //moderators
        if (dataSet.get(position).moderators == null || dataSet.get(position).moderators.size() == 0) {
            // The moderator line is hidden when the list is null or has no entries.
            holder.itemView.findViewById(R.id.tv_session_moderatorname).setVisibility(View.GONE);
        } else {
            // The line appears only when there is at least one moderator. The text set on it comes
            // from the session's info field.
            holder.itemView.findViewById(R.id.tv_session_moderatorname).setVisibility(View.VISIBLE);
            String str = dataSet.get(position).moderators.get(0).name;
            for (int i = 1; i < dataSet.get(position).moderators.size(); i++) {
                String moderatorName = String.valueOf(dataSet.get(position).moderators.get(i));
                str += ", "
                        + moderatorName;
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_session_moderatorname)).setText(dataSet.get(position).info);
        }

        // The position is read when the row is tapped, not when it was bound. This keeps the tap
        // pointing at the current item after the list changes.
        holder.itemView.setOnClickListener(v -> handleAddrOnClickEvent(holder.itemView.getContext(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // As a side effect, the empty view is kept in step with the list size each time the count
        // is asked for.
        if (null != empty) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    private void handleAddrOnClickEvent(Context context, int position) {
        // A session with zero speeches shows a fixed toast. Any other count opens the speeches
        // screen, passing the session as a Serializable under "session" and the conference id
        // under "id".
        if (dataSet.get(position).speechCounts == 0) {
            Toast.makeText(mOuterActivity, "沒有議程資訊", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SpeechesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("session", dataSet.get(position));
            bundle.putString("id", mConferenceId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the list reference, stores the new date, and redraws every row. The empty view
     * updates through getItemCount.
     */
    public void updateDataSet(ArrayList<AgendaSession> list, String date) {
        mSelectDateString = date;
        dataSet = list;
        notifyDataSetChanged();
    }

    private static class AgendaHolder extends RecyclerView.ViewHolder {
        AgendaHolder(View itemView) {
            super(itemView);
        }
    }
}
