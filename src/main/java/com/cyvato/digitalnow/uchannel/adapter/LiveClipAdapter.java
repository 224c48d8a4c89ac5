/*
 * Lists uChannelLive items in one of two layouts, chosen once by the orientation value passed to
 * the constructor. HORIZONTAL gives RootViewHolder with a title and thumbnail; any other value
 * gives VodHolder, which also shows last_modified. Each item's position is stored in its view tag
 * so the single shared onClick can report it to the OnItemClickListener. Thumbnails are loaded
 * with Glide from CONSTANT.HOST joined with the item's thumb. updateDataSet swaps the list and
 * rebinds every row, and a null list shows no items.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.uChannelLive;

import java.util.ArrayList;

public class LiveClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<uChannelLive> dataSet;
    /**
     * Read only in onCreateViewHolder; any value other than HORIZONTAL gives the vertical layout.
     */
    private int oriention;

    /**
     * Values accepted as oriention by the constructor.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;

    public LiveClipAdapter(ArrayList<uChannelLive> dataSet, int oriention) {

        this.dataSet = dataSet;
        this.oriention = oriention;
    }

    @Override
    public void onClick(View v) {

        if(mOnItemClickListener != null){
            // The position comes from the tag written in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The choice is made per adapter, so every holder it creates has the same type;
        // onBindViewHolder tells the two apart with instanceof.
        if(oriention == HORIZONTAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uchannel_vod_horizontal, parent, false);
            view.setOnClickListener(this);

            return new LiveClipAdapter.RootViewHolder(view);

        }else{

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uchannel_vod_vertical, parent, false);
            view.setOnClickListener(this);
            return new LiveClipAdapter.VodHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        holder.itemView.setTag(position);

        if(holder instanceof LiveClipAdapter.RootViewHolder){

            LiveClipAdapter.RootViewHolder rootViewHolder = (LiveClipAdapter.RootViewHolder)holder;
            rootViewHolder.name.setText(dataSet.get(position).name);

            // The thumb value is appended straight to CONSTANT.HOST with no separator added
            // between them.
            Glide.with(holder.itemView.getContext()).load(CONSTANT.HOST + dataSet.get(position).thumb).into(rootViewHolder.thumb);

        }else{

            LiveClipAdapter.VodHolder vodHolder = (LiveClipAdapter.VodHolder)holder;
            vodHolder.name.setText(dataSet.get(position).name);
            vodHolder.updatedAt.setText(dataSet.get(position).last_modified);

            Glide.with(holder.itemView.getContext()).load(CONSTANT.HOST + dataSet.get(position).thumb).into(vodHolder.thumb);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return dataSet == null ? 0 : dataSet.size();
    }

    static class RootViewHolder extends RecyclerView.ViewHolder{

        RootViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            length = itemView.findViewById(R.id.length);
            thumb = itemView.findViewById(R.id.thumb);
            series = itemView.findViewById(R.id.series);
            seriesCount = itemView.findViewById(R.id.series_count);
        }

        TextView name;
        TextView length;
        ImageView thumb;
        View series;
        TextView seriesCount;
    }

    static class VodHolder extends RecyclerView.ViewHolder{

        VodHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            length = itemView.findViewById(R.id.length);
            thumb = itemView.findViewById(R.id.thumb);
            updatedAt = itemView.findViewById(R.id.updated_at);
        }

        TextView name;
        TextView length;
        ImageView thumb;
        TextView updatedAt;
    }

    /**
     * Keeps the given list by reference and rebinds all rows; ChannelRootAdapter passes lists from
     * its cache here.
     */
    public void updateDataSet(ArrayList<uChannelLive> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
