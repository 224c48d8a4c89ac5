/*
 * Shows one row per category, each row holding a horizontal list of live items that is fetched on
 * demand and cached by category id. Binding a row either starts a network fetch through
 * getChannelList or hands the cached list to the row's existing LiveClipAdapter. The fetch result
 * goes into the shared dataSet map, and the row's views are only touched if the holder is still
 * bound to the same category. The "show all" button and taps on inner items open activities with
 * data read from that same cache. updateDataSet swaps the categories and empties the cache, so
 * every row fetches again.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.uchannel.ChannelActivity;
import com.cyvato.digitalnow.uchannel.PlayerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelRootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Receives taps on a whole row, with the adapter position read from the row's tag.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<mCategory> channelSet;
    /**
     * Cache keyed by category id, filled by getChannelList and cleared by updateDataSet; it is the
     * same map object the caller passed in, so the caller sees these changes.
     */
    private HashMap<Integer, ArrayList<uChannelLive>> dataSet;
    /**
     * Optional; when it is null, request subscriptions are not added anywhere.
     */
    private CompositeDisposable mCompositeDisposable;

    public ChannelRootAdapter(ArrayList<mCategory> channelSet, HashMap<Integer, ArrayList<uChannelLive>> dataSet) {

        this.channelSet = channelSet;
        this.dataSet = dataSet;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChannelRootAdapter setmCompositeDisposable(CompositeDisposable mCompositeDisposable){
        this.mCompositeDisposable = mCompositeDisposable;
        return (ChannelRootAdapter)this;
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag holds the position written by onBindViewHolder.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uchannel_root, parent, false);
        // One listener serves all rows; rows are told apart by their tags.
        view.setOnClickListener(this);
        return new ChannelRootAdapter.RootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Stored so onClick can report which row was tapped.
        holder.itemView.setTag(position);

        RootViewHolder rootViewHolder = (RootViewHolder)holder;
        rootViewHolder.name.setText(channelSet.get(position).name);

        // Load the category content once, or again for a row whose list is not set up yet;
        // otherwise reuse the cached list
        if(!dataSet.containsKey(channelSet.get(position).id) || rootViewHolder.recycler.getAdapter() == null){
            getChannelList(holder, channelSet.get(position));
        }else{
            ((LiveClipAdapter)rootViewHolder.recycler.getAdapter()).updateDataSet(dataSet.get(channelSet.get(position).id));
        }
    }

    @Override
    public int getItemCount() {
        return channelSet.size();
    }

    /**
     * Not static, so showAll can read the adapter's channelSet and dataSet.
     */
    class RootViewHolder extends RecyclerView.ViewHolder{

        RootViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            showAll = itemView.findViewById(R.id.show_all);
            recycler = itemView.findViewById(R.id.recycler);
            progress = itemView.findViewById(R.id.pg);

            Drawable icon = itemView.getResources().getDrawable(R.drawable.ic_show_all);
            DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
            // Converts 20 dp to pixels; for example, a density of 3.0 gives a 60 px square.
            int iconSize = (int) (20.0f * displayMetrics.density);
            icon.setBounds(0, 0, iconSize, iconSize);
            // setCompoundDrawables uses the bounds set above, so the icon is drawn to the right of
            // the text at that size.
            showAll.setCompoundDrawables(null, null, icon, null);
            showAll.setOnClickListener(this::showAll);
        }

        void showAll(View view){
            Context context = itemView.getContext();

            Bundle bundle = new Bundle();
            // getAdapterPosition gives the holder's position at click time, and "data" is whatever
            // the cache holds for that category then.
            bundle.putSerializable("channel", channelSet.get(getAdapterPosition()));
            bundle.putSerializable("data", dataSet.get(channelSet.get(getAdapterPosition()).id));
            bundle.putSerializable("type", "channel");

            context.startActivity(new Intent(context, ChannelActivity.class).putExtras(bundle));
        }

        TextView name;
        TextView showAll;
        RecyclerView recycler;
        ProgressBar progress;
    }

    /**
     * Replaces the category list and empties the cache, so each row fetches again on its next
     * bind.
     */
    public void updateDataSet(ArrayList<mCategory> channelSet){
        this.channelSet = channelSet;
        this.dataSet.clear();
        notifyDataSetChanged();
    }

    private void getChannelList(final RecyclerView.ViewHolder holder, mCategory info){

        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the views and dataSet are used.
        Disposable disposable = Network.getUChannelApi().getChannelLive(mApplication.getInstance().getUserName(), "getCategoryContent", String.valueOf(info.id))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
            RootViewHolder rootViewHolder = ((RootViewHolder)holder);
            int bound = rootViewHolder.getAdapterPosition();
            // The holder may have been recycled for another category or detached while the request
            // ran. In that case only the cache is updated, and the row's views are left to that
            // category's own bind.
            if(bound == RecyclerView.NO_POSITION || !java.util.Objects.equals(channelSet.get(bound).id, info.id)){
                if(data != null){
                    dataSet.put(info.id, data);
                }
                return;
            }
            rootViewHolder.progress.setVisibility(View.GONE);

            if(data != null){

                dataSet.put(info.id, data);

                // First result for this holder: it sets up a horizontal layout and a new
                // LiveClipAdapter with its click handler. Later results reuse that adapter.
                if(rootViewHolder.recycler.getAdapter() == null){
                    rootViewHolder.recycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rootViewHolder.recycler.setAdapter(new LiveClipAdapter(data, LiveClipAdapter.HORIZONTAL));
                    rootViewHolder.recycler.setNestedScrollingEnabled(false);

                    ((LiveClipAdapter)rootViewHolder.recycler.getAdapter()).setOnItemClickListener((v, position) -> {

                        // The category is looked up again at click time, because the holder may
                        // since have been bound to a different row.
                        mCategory category = channelSet.get(rootViewHolder.getAdapterPosition());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("title", category.name);
                        // Looked up from the cache at click time, so it uses the latest list
                        // stored for the row's current category.
                        bundle.putSerializable("data", dataSet.get(category.id).get(position));

                        v.getContext().startActivity(new Intent(v.getContext(), PlayerActivity.class).putExtras(bundle));
                    });

                }else{
                    ((LiveClipAdapter)rootViewHolder.recycler.getAdapter()).updateDataSet(dataSet.get(info.id));
                }

            }

        }, e ->{ ((RootViewHolder)holder).progress.setVisibility(View.GONE); });

        // Without a CompositeDisposable, the subscription is not tracked and runs until it
        // completes.
        if(mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }
}
