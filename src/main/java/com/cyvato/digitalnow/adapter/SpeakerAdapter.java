/*
 * Shows a list of speakers in a RecyclerView, where entries that are SpeakerHeader instances
 * appear as section titles and all others as speaker rows with an avatar, a name and a title.
 * getItemViewType picks the layout by checking each element's class, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills it from the same list. Tapping a speaker row
 * opens ProfileActivity with that speaker's fields and the conference id. An optional empty view
 * is shown whenever the list has no items.
 */
package com.cyvato.digitalnow.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.ProfileActivity;
import com.cyvato.digitalnow.databinding.LayoutSpeakerBinding;
import com.cyvato.digitalnow.databinding.LayoutSpeakerInSessionHeaderBinding;
import com.cyvato.digitalnow.struct.Speaker;
import com.cyvato.digitalnow.struct.SpeakerHeader;

import java.util.ArrayList;

public class SpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list, replaced as a whole by updateDataSet; header entries sit in it alongside the
     * speakers.
     */
    private ArrayList<Speaker> dataSet;
    /**
     * Optional placeholder view; when null, all visibility toggling is skipped.
     */
    private View empty;
    /**
     * Passed through to ProfileActivity under the "conference_id" key.
     */
    String mConferenceId;

    /**
     * View type codes are the ordinals, so HEADER is 0 and SPEAKER is 1; onCreateViewHolder
     * compares against the same ordinals.
     */
    private enum ITEM_TYPE {
        HEADER, SPEAKER;
    }

    public SpeakerAdapter(ArrayList<Speaker> dataSet, View empty, String conferenceID) {
        this.dataSet = dataSet;
        this.mConferenceId = conferenceID;
        this.empty = empty;
        // Shows the placeholder at once for an empty list, before RecyclerView first asks for the
        // item count.
        if(empty != null && dataSet.size() == 0)
            empty.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        if(viewType == ITEM_TYPE.HEADER.ordinal()){
            final LayoutSpeakerInSessionHeaderBinding inflated = LayoutSpeakerInSessionHeaderBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new HeaderViewHolder(inflated);
        } else {
            final LayoutSpeakerBinding inflated = LayoutSpeakerBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ModeratorViewHolder(inflated);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder's class decides how the row is bound; any holder that is not a
        // ModeratorViewHolder is treated as a header.
        if(viewHolder instanceof ModeratorViewHolder){
            ModeratorViewHolder mHolder=((ModeratorViewHolder)viewHolder);
            // Clears the avatar first so a recycled row does not keep showing the previous
            // speaker's picture while Glide loads the new one.
            mHolder.binding.avatar.setImageResource(android.R.color.transparent);
            Glide.with(viewHolder.itemView.getContext()).load(dataSet.get(i).picture).into(mHolder.binding.avatar);
            mHolder.binding.modLecturer.setText(dataSet.get(i).name);
            mHolder.binding.modTitle.setText(dataSet.get(i).title);
            mHolder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent();
                intent.setClass(context, ProfileActivity.class);
                Bundle bundle = new Bundle();
                // Reads the position at click time rather than the bound index i, so the extras
                // match the row even if items have moved since binding.
                bundle.putString("id", dataSet.get(viewHolder.getAdapterPosition()).uid);
                bundle.putString("title", dataSet.get(viewHolder.getAdapterPosition()).title);
                bundle.putString("avatar",dataSet.get(viewHolder.getAdapterPosition()).picture);
                bundle.putString("name",dataSet.get(viewHolder.getAdapterPosition()).name);
                bundle.putString("conference_id",mConferenceId);
                intent.putExtras(bundle);
                // On API 21 and above the avatar is the shared element named "avatar"; this casts
                // the context to Activity, so the list must be hosted in an Activity context.
                if (Build.VERSION.SDK_INT >= 21){
                    context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                            ((ModeratorViewHolder) viewHolder).binding.avatar,"avatar").toBundle());
                }else
                    context.startActivity(intent);

            });
        }else{
            HeaderViewHolder mHolder=((HeaderViewHolder)viewHolder);
            // Headers reuse the name field as their title text.
            mHolder.binding.title.setText(dataSet.get(i).name);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if(dataSet.get(position) instanceof SpeakerHeader){
            viewType = ITEM_TYPE.HEADER.ordinal();
        } else {
            viewType = ITEM_TYPE.SPEAKER.ordinal();
        }
        return viewType;
    }

    /**
     * Swaps in the new list and rebinds every row; no item-level diff is computed.
     */
    public void updateDataSet(ArrayList<Speaker> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Checked again on every count query, so the placeholder follows updateDataSet and other
        // notifications without extra calls.
        if(empty != null) {
            if (dataSet.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return dataSet.size();
    }

    static class ModeratorViewHolder extends RecyclerView.ViewHolder{
        LayoutSpeakerBinding binding;
        ModeratorViewHolder(LayoutSpeakerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        LayoutSpeakerInSessionHeaderBinding binding;
        HeaderViewHolder(LayoutSpeakerInSessionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
