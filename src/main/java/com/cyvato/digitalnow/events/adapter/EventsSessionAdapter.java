/*
 * Lists the sessions of one event, each with date, time, location, quota and remaining places,
 * plus a sign-up button whose state is worked out when the row is bound. The constructor fixes
 * calendarNow and keeps the event's end and sign-up end strings; showData compares these and the
 * session's own end against calendarNow. The button's tag holds the row position. The holder's
 * onClick uses it to pass the matching EventSession, not a position, to OnItemClickListener.
 */
package com.cyvato.digitalnow.events.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutEventSessionBinding;
import com.cyvato.digitalnow.events.struct.EventSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class EventsSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<EventSession> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    private String pattern = "%1$s ~ %2$s";
    /**
     * Fixed at construction; rows bound later still compare against this moment.
     */
    private long calendarNow;
    /**
     * Raw "yyyy-MM-dd HH:mm" strings, parsed again for each row bound.
     */
    private String eventEndDate, eventSignUpEndDate;

    public EventsSessionAdapter(ArrayList<EventSession> data, String endTime, String signUpEndTime) {
        this.dataSet = data;
        calendarNow = Calendar.getInstance().getTimeInMillis();
        this.eventSignUpEndDate = signUpEndTime;
        this.eventEndDate = endTime;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutEventSessionBinding binding = LayoutEventSessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Only the sign-up button gets a click listener; the row root has none.
        EventHolder holder = new EventHolder(binding);

        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_session, parent, false);
        return holder;
    }

    /**
     * Casts without a check, since onCreateViewHolder only ever creates EventHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EventHolder) holder).showData(dataSet.get(position));
    }

    /**
     * A string that fails to parse is logged and yields the current time, which is after
     * calendarNow and so never counts as passed.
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

    public void updateDataSet(ArrayList<EventSession> data) {
        this.dataSet = data;
        this.notifyDataSetChanged();
    }

    /**
     * Inner class so onClick can read the adapter's dataSet and listener.
     */
    class EventHolder extends RecyclerView.ViewHolder {

        LayoutEventSessionBinding binding;


        EventHolder(LayoutEventSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.signUp.setOnClickListener(this::onClick);
        }

        private void showData(EventSession session) {
            // Position at bind time, turned back into a session by onClick.
            binding.signUp.setTag(getAdapterPosition());
            binding.session.setText(session.title);
            // In "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm", chars 0-9 and 19-28 are the start and end
            // dates, 11-15 and from 30 on the start and end times.
            binding.date.setText(String.format(pattern, session.session_interval.substring(0, 10), session.session_interval.substring(19, 29)));
            binding.time.setText(String.format(pattern, session.session_interval.substring(11, 16), session.session_interval.substring(30)));
            binding.enrollment.setText(session.location);
            binding.quota.setText(String.valueOf(session.quota));
            binding.remainingQuota.setText(String.valueOf(session.remaining));

            // Checks run in order: already signed comes first, then the time window, then the
            // quota.
            if (session.signed) {
                binding.signUp.setText(R.string.event_signed);
                binding.signUp.setBackgroundResource(R.drawable.ripple_gray_button_small);
                binding.signUp.setEnabled(false);
            } else {
                // Sign-up stays open only while the session end, the event sign-up end and the
                // event end are all at or after calendarNow; if any one has passed, the button
                // shows ended.
                if (stringToCalender(session.session_interval.trim().split(" - ")[1]).getTimeInMillis() >= calendarNow && stringToCalender(eventSignUpEndDate).getTimeInMillis() >= calendarNow && stringToCalender(eventEndDate).getTimeInMillis() >= calendarNow) {
                    // Example: not signed, all three ends in the future and remaining 0, so the
                    // button reads full and is disabled.
                    if (session.remaining > 0) {
                        binding.signUp.setText(R.string.event_sign_up);
                        binding.signUp.setBackgroundResource(R.drawable.ripple_signup_button_small);
                        binding.signUp.setEnabled(true);
                    } else {
                        binding.signUp.setText(R.string.event_full);
                        binding.signUp.setBackgroundResource(R.drawable.shape_ntua_event_status_ended);
                        binding.signUp.setEnabled(false);
                    }
                } else {
                    binding.signUp.setText(R.string.event_ended);
                    binding.signUp.setBackgroundResource(R.drawable.shape_ntua_event_status_ended);
                    binding.signUp.setEnabled(false);
                }
            }
        }

        /**
         * Passes dataSet.get(tag), so the listener gets the session from the list held at click
         * time.
         */
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(v, dataSet.get((int) v.getTag()));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, EventSession session);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (dataSet == null) ? 0 : dataSet.size();
    }
}
