/*
 * Binds a list of video entries to horizontal or vertical rows, chosen by the constructor's
 * orientation. Each row shows the title and a thumbnail loaded with Glide from CONSTANT.HOST plus
 * the entry's thumb path. Series show an episode count with an icon, and other entries show a
 * trimmed running time; vertical rows also show the update time. A row click reports the position
 * stored in the row's tag at bind time.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.uChannelVod;

import java.util.ArrayList;

public class VideoClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<uChannelVod> dataSet;
    /**
     * Orientation values for the constructor; any value other than HORIZONTAL gives the vertical
     * layout.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;
    private int orientation;

    public VideoClipAdapter(ArrayList<uChannelVod> myDataSet, int orientation) {
        dataSet = myDataSet;
        this.orientation = orientation;
    }

    /**
     * Every bind sets the tag to an Integer position, so the cast holds for any bound row.
     */
    @Override
    public void onClick(final View v) {
        if (mOnItemClickListener != null) {
            //注意這裡使用getTag方法獲取數據
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * item點擊回調
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    static class RootViewHolder extends RecyclerView.ViewHolder {
        TextView name, length;
        ImageView thumb;
        RootViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.title);
            length = v.findViewById(R.id.length);
            thumb = v.findViewById(R.id.thumb);
        }
    }

    static class VodHolder extends RecyclerView.ViewHolder {
        TextView name, length, updatedAt;
        ImageView thumb;
        VodHolder(View v) {
            super(v);
            name = v.findViewById(R.id.title);
            length = v.findViewById(R.id.length);
            thumb = v.findViewById(R.id.thumb);
            updatedAt = v.findViewById(R.id.updated_at);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // orientation is only set in the constructor, so all rows of one adapter use the same
        // holder type.
        if(orientation == HORIZONTAL)
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_uchannel_vod_horizontal, viewGroup, false);
            RootViewHolder vh = new RootViewHolder(view);
            viewHolder = vh;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_uchannel_vod_vertical, viewGroup, false);
            VodHolder vh = new VodHolder(view);
            viewHolder = vh;
        }

        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(position);
        if(viewHolder instanceof RootViewHolder) {
            RootViewHolder holder = (RootViewHolder) viewHolder;
            holder.name.setText(dataSet.get(position).title);
            // Series entries show the number of episodes next to a movie icon instead of a running
            // time.
            if(dataSet.get(position).video_type.equals("series"))
            {
                Drawable d = viewHolder.itemView.getResources().getDrawable(R.drawable.ic_movies);
                // setCompoundDrawables uses the drawable's own bounds, so they are set first: 15
                // dp in pixels, e.g. 30 px at density 2.0.
                int s =(int)( 15 * viewHolder.itemView.getResources().getDisplayMetrics().density);
                d.setBounds(0,0, s, s);
                holder.length.setCompoundDrawables(d, null, null, null);
                holder.length.setText(String.valueOf(dataSet.get(position).num));
            } else {
                // Cleared on this branch because recycled views may still carry the series icon.
                holder.length.setCompoundDrawables(null, null, null, null);
                // A value with a leading "00" loses its first three characters, e.g. "00:03:25"
                // becomes "03:25", while "01:03:25" is shown unchanged.
                holder.length.setText(dataSet.get(position).length.startsWith("00") ?dataSet.get(position).length.substring(3) : dataSet.get(position).length);
            }
            Glide.with(viewHolder.itemView.getContext())
                    .load(CONSTANT.HOST + dataSet.get(position).thumb)
                    .into(holder.thumb);
        } else {
            VodHolder holder = (VodHolder) viewHolder;
            holder.name.setText(dataSet.get(position).title);
            holder.updatedAt.setText(dataSet.get(position).updated_at);

            if(dataSet.get(position).video_type.equals("series"))
            {
                Drawable d = viewHolder.itemView.getResources().getDrawable(R.drawable.ic_movies);
                // Vertical rows use a 20 dp icon, e.g. 60 px at density 3.0.
                int s =(int)( 20 * viewHolder.itemView.getResources().getDisplayMetrics().density);
                d.setBounds(0,0, s, s);
                holder.length.setCompoundDrawables(d, null, null, null);
                holder.length.setText(String.valueOf(dataSet.get(position).num));
            } else {
                holder.length.setCompoundDrawables(null, null, null, null);
                holder.length.setText(dataSet.get(position).length.startsWith("00") ?dataSet.get(position).length.substring(3) : dataSet.get(position).length);
            }
            Glide.with(viewHolder.itemView.getContext())
                    .load(CONSTANT.HOST + dataSet.get(position).thumb)
                    .into(holder.thumb);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void updateDataSet(ArrayList<uChannelVod> newData){
        dataSet = newData;
        notifyDataSetChanged();
    }

}
