/*
 * Shows up to twelve channel rows, each with a name, a show-all link and an inner horizontal list
 * of that channel's videos. The map dataSet caches each channel's video list by channel id. A bind
 * fetches through getVideoVod when the channel is not cached or the row's inner list has no
 * adapter. The reply fills the cache and creates or updates the inner VideoClipAdapter. Inner item
 * clicks and the show-all link read the cache at click time to open SeriesActivity, PlayerActivity
 * or ChannelActivity, and updateDataSet clears the cache so rows fetch again.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.mCategory;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.uchannel.ChannelActivity;
import com.cyvato.digitalnow.uchannel.PlayerActivity;
import com.cyvato.digitalnow.uchannel.SeriesActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoRootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Channels in row order; only the first twelve get rows.
     */
    private ArrayList<mCategory> channelSet;
    /**
     * Video lists by channel id, shared by all rows and filled by fetch results.
     */
    private HashMap<Integer, ArrayList<uChannelVod>> dataSet;
    /**
     * Optional; fetch subscriptions are added to it only when it is set.
     */
    private CompositeDisposable mCompositeDisposable;

    public VideoRootAdapter(ArrayList<mCategory> channelSet, HashMap<Integer, ArrayList<uChannelVod>> dataSet) {
        this.channelSet = channelSet;
        this.dataSet = dataSet;
    }

    /**
     * Returns this for chaining; set it before rows bind so their fetches are tracked.
     */
    public VideoRootAdapter setCompositeDisposable(CompositeDisposable mCompositeDisposable){
        this.mCompositeDisposable = mCompositeDisposable;
        return this;
    }


    /**
     * Row clicks report the bind-time position from the tag as an index into channelSet.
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

    /**
     * Inner class so it can read channelSet and the cache when show-all is tapped.
     */
    class RootViewHolder extends RecyclerView.ViewHolder {
        TextView name, showAll;
        RecyclerView recycler;
        ProgressBar progress;

        RootViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            showAll = v.findViewById(R.id.show_all);
            recycler = v.findViewById(R.id.recycler);
            progress = v.findViewById(R.id.pg);

            Drawable d = v.getResources().getDrawable(R.drawable.ic_show_all);
            // setCompoundDrawables uses the drawable's bounds, so the icon is sized to 20 dp, e.g.
            // 40 px at density 2.0, before it is placed right of the text.
            int s =(int)( 20 * v.getResources().getDisplayMetrics().density);

            d.setBounds(0,0, s, s);
            showAll.setCompoundDrawables(null, null, d, null);
            showAll.setOnClickListener(this::showAll);
        }

        /**
         * Opens ChannelActivity with the row's current channel, its cached list and the type
         * "video"; if the list has not been cached yet, HashMap.get makes the "data" extra null.
         */
        void showAll(View v){
            Context context = itemView.getContext();
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", (Serializable) channelSet.get(getAdapterPosition()));
            bundle.putSerializable("data", dataSet.get(channelSet.get(getAdapterPosition()).id));
            bundle.putSerializable("type", "video");
            context.startActivity(new Intent(context, ChannelActivity.class).putExtras(bundle));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_uchannel_root, viewGroup, false);
        RootViewHolder vh = new RootViewHolder(view);
        viewHolder = vh;

        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(position);
            // Every row is a RootViewHolder, since onCreateViewHolder creates no other type.
            RootViewHolder holder = (RootViewHolder) viewHolder;
            holder.name.setText(channelSet.get(position).name);
            // The first bind of a channel fetches its list, and later binds reuse the cached list.
            // A holder whose inner list has no VideoClipAdapter yet fetches as well.
            if(!dataSet.containsKey(channelSet.get(position).id) || holder.recycler.getAdapter() == null)
            {
                getChannelList(viewHolder, channelSet.get(position));
            } else {
                ((VideoClipAdapter)holder.recycler.getAdapter()).updateDataSet(dataSet.get(channelSet.get(position).id));
            }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 12, e.g. 15 channels give 12 rows and channels past index 11 get
        // none.
        return channelSet.size()<= 12 ? channelSet.size() : 12;
    }

    /**
     * Fetches one channel's video list and hands it to the holder that asked for it.
     */
    private void getChannelList(RecyclerView.ViewHolder viewHolder, mCategory channel){
         // getVideoVod takes the user name, the action string and the channel id as text.
         Disposable disposable = Network.getUChannelApi().getVideoVod(mApplication.getInstance().getUserName(), "getMchannelContent", String.valueOf(channel.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((RootViewHolder) viewHolder).progress.setVisibility(View.GONE);
                            // A null response leaves the cache and the inner list unchanged; the
                            // progress bar is hidden either way.
                            if (response != null) {
                                // Cached before the position check, so a result for a holder that
                                // has moved on is still kept for the next bind.
                                dataSet.put(channel.id, response);
                                int pos = viewHolder.getAdapterPosition();
                                // The holder may have been rebound to another channel while the
                                // request ran; comparing the channel object by identity keeps the
                                // result out of the wrong row.
                                if (pos == RecyclerView.NO_POSITION || channelSet.get(pos) != channel) return;
                                // The first result for a holder sets up its horizontal inner list,
                                // its adapter and item click handling; later results only swap the
                                // data in.
                                if (((RootViewHolder) viewHolder).recycler.getAdapter() == null) {

                                    ((RootViewHolder) viewHolder).recycler.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                                    ((RootViewHolder) viewHolder).recycler.setAdapter(new VideoClipAdapter((ArrayList<uChannelVod>) response, VideoClipAdapter.HORIZONTAL));
                                    ((RootViewHolder) viewHolder).recycler.setNestedScrollingEnabled(false);

                                    ((VideoClipAdapter) ((RootViewHolder) viewHolder).recycler.getAdapter()).setOnItemClickListener(new VideoClipAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int postion) {
                                            // The channel comes from the holder's current
                                            // position, so a rebound row uses the channel it now
                                            // shows, and postion indexes that channel's cached
                                            // list.
                                            mCategory channel = channelSet.get(viewHolder.getAdapterPosition());
                                            // Reads the cache at click time, so the current list
                                            // for this row's channel decides the target. A series opens
                                            // SeriesActivity by sid, and a single video opens
                                            // PlayerActivity.
                                            if(dataSet.get(channel.id).get(postion).video_type.equals("series")){
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", dataSet.get(channel.id).get(postion).title);
                                                bundle.putInt("sid", dataSet.get(channel.id).get(postion).sid);
                                                viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), SeriesActivity.class).putExtras(bundle));
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("title", channel.name);
                                                bundle.putSerializable("data", dataSet.get(channel.id).get(postion));
                                                view.getContext().startActivity(new Intent(view.getContext(), PlayerActivity.class).putExtras(bundle));
                                            }

                                        }
                                    });
                                } else {
                                    ((VideoClipAdapter) ((RootViewHolder) viewHolder).recycler.getAdapter()).updateDataSet((ArrayList<uChannelVod>) response);
                                }
                            }
                        },
                        e -> {
                            ((RootViewHolder) viewHolder).progress.setVisibility(View.GONE);
                        });
        // Without a composite the subscription is not tracked here.
        if(mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Replaces the channel list and empties the cache, so each row fetches again when it binds;
     * the full refresh rebinds every row.
     */
    public void updateDataSet(ArrayList<mCategory> newChannelset){
        this.channelSet = newChannelset;
        dataSet.clear();
        notifyDataSetChanged();
    }

}
