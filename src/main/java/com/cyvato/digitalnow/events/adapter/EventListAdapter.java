/*
 * Shows a list of Meeting records as cards, each with an optional poster loaded through Glide, a
 * status badge, a title, meeting and sign-up ranges and an organizer. onBindViewHolder fills a
 * card and stores its row position in the item view's tag. The adapter's own onClick reads that
 * tag back and passes it to the registered OnItemClickListener. Whether a meeting counts as
 * ongoing is judged against calendarNow, a timestamp fixed when the adapter is built;
 * updateDataSet swaps the list but keeps that timestamp.
 */
package com.cyvato.digitalnow.events.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutEventItemBinding;
import com.cyvato.digitalnow.events.struct.Meeting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Current time in milliseconds, taken once in the constructor and used as the cutoff for every
     * status badge.
     */
    private long calendarNow;
    private ArrayList<Meeting> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Joins a start and an end value as "start ~ end".
     */
    private String pattern = "%1$s ~ %2$s";

    public EventListAdapter(ArrayList<Meeting> data) {
        this.dataSet = data;
        calendarNow = Calendar.getInstance().getTimeInMillis();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutEventItemBinding binding = LayoutEventItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

        EventHolder holder = new EventHolder(binding);

        // The adapter itself handles every card click; the row position comes from the tag set
        // during binding.
        binding.getRoot().setOnClickListener(this);

        return holder;
    }


    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read back by onClick to report which row was tapped.
        holder.itemView.setTag(position);

        if (holder instanceof EventHolder) {

            // A null or empty poster hides the image view; the other branch makes it visible
            // again, so a recycled card shows only its own state.
            if (dataSet.get(position).poster == null || dataSet.get(position).poster.length() == 0) {
                ((EventHolder) holder).binding.poster.setVisibility(View.GONE);
            } else {
                ((EventHolder) holder).binding.poster.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).poster).into(((EventHolder) holder).binding.poster);
            }

            // Intervals look like "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm", so index [1] after
            // splitting on " - " is the end timestamp. The badge reads ongoing only when both the
            // sign-up end and the meeting end are at or after calendarNow; if either has passed it
            // reads ended. The range texts below take chars 0-9 (start date) and from index 19
            // (end date), leaving out the start time.
            if (stringToCalender(dataSet.get(position).signup_interval.trim().split(" - ")[1]).getTimeInMillis() >= calendarNow && stringToCalender(dataSet.get(position).meeting_interval.trim().split(" - ")[1]).getTimeInMillis() >= calendarNow) {
                ((EventHolder) holder).binding.eventStatus.setText(R.string.event_ongoing);
                ((EventHolder) holder).binding.eventStatus.setBackgroundResource(R.drawable.shape_ntua_event_status_ongoing);
            } else {
                ((EventHolder) holder).binding.eventStatus.setText(R.string.event_ended);
                ((EventHolder) holder).binding.eventStatus.setBackgroundResource(R.drawable.shape_ntua_event_status_ended);
            }
            ((EventHolder) holder).binding.title.setText(dataSet.get(position).title);
            ((EventHolder) holder).binding.meetingInterval.setText(String.format(pattern, dataSet.get(position).meeting_interval.substring(0, 10), dataSet.get(position).meeting_interval.substring(19, 30)));
            ((EventHolder) holder).binding.signupInterval.setText(String.format(pattern, dataSet.get(position).signup_interval.substring(0, 10), dataSet.get(position).signup_interval.substring(19, 30)));
            ((EventHolder) holder).binding.organizer.setText(dataSet.get(position).organizer);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm". On a ParseException it logs and returns a Calendar still holding
     * the current time, which is later than calendarNow, so the status check treats it as not yet
     * passed.
     */
    private Calendar stringToCalender(String string) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.TAIWAN);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(string));
        } catch (ParseException e) {
            Log.e("stringToCalenderError", e.getMessage());
        }
        return calendar;

    }

    public void updateDataSet(ArrayList<Meeting> data) {
        this.dataSet = data;
        // Visible rows are rebound, which also resets the positions stored in their tags.
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!=null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches each view directly.
     */
    static class EventHolder extends RecyclerView.ViewHolder{

        LayoutEventItemBinding binding;

        EventHolder(LayoutEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return (dataSet==null) ? 0 : dataSet.size();
    }
}
