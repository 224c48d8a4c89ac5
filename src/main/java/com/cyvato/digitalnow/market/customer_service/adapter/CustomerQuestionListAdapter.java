/*
 * Shows customer-service questions as a list of rows with a title and date, and opens
 * ServiceDialogueActivity for the tapped question. Every row uses one layout and one holder type.
 * Binding fills the text, shows a numbered badge on even positions and attaches a click listener
 * that passes the question's id under ServiceDialogueActivity.key.
 */
package com.cyvato.digitalnow.market.customer_service.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.customer_service.ServiceDialogueActivity;

import java.util.ArrayList;

public class CustomerQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, which this adapter reads directly without copying.
     */
    private ArrayList<QuestionClass> dataSet;

    public CustomerQuestionListAdapter(ArrayList<QuestionClass> dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_question, parent, false);
        return new PointViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PointViewHolder) {
            ((PointViewHolder) holder).title.setText(dataSet.get(position).title);
            ((PointViewHolder) holder).date.setText(dataSet.get(position).date);
            // The badge text is the row's position, so rows 0, 2 and 4 show "0", "2" and "4".
            if(position%2 == 0)
            {
                ((PointViewHolder) holder).badge.setText(String.valueOf(position));
                ((PointViewHolder) holder).badge.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The position is read when the row is clicked, not captured at bind time, so
                    // it names the row this holder shows at the moment of the tap.
                    bundle.putInt(ServiceDialogueActivity.key, dataSet.get(holder.getAdapterPosition()).id);
                    // The activity is started from the row view's own context.
                    intent.setClass(holder.itemView.getContext(), ServiceDialogueActivity.class);
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class PointViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        TextView badge;

        PointViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.customer_title);
            date = itemView.findViewById(R.id.customer_date);
            badge = itemView.findViewById(R.id.customer_badge);
        }
    }

}
