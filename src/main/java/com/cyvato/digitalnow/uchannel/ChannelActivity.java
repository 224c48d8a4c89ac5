/*
 * Shows one category's contents as a vertical list, either live streams or video-on-demand items
 * depending on the type extra. The list comes with the launching intent or, when absent, is
 * fetched from the channel API on a background thread and shown on the main thread.
 * Swipe-to-refresh fetches the list again. Tapping a live item or a single video opens the player,
 * while a video marked as a series opens the series screen.
 */
package com.cyvato.digitalnow.uchannel;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityListActivityBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.mCategory;
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.uchannel.adapter.LiveClipAdapter;
import com.cyvato.digitalnow.uchannel.adapter.VideoClipAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChannelActivity extends BaseActivity {

    private ActivityListActivityBinding binding;

    private String channelName;
    private String cid;
    /**
     * The category id from the channel extra, as a string; it is sent with each content request.
     */
    private String mid;
    /**
     * Set from the type extra. getChannelContent tests it for channel and sends anything else down
     * the video path.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Cleared when the intent already carries the list, so onCreate shows that list without a
        // network round trip.
        boolean isRequest = true;
        try {
            // Missing extras, a missing type or a missing channel object throws a
            // NullPointerException here, which the catch turns into finish().
            type = getIntent().getExtras().getString("type");
            if (getIntent().getExtras().getString("type").equals("video")) {
                mCategory obj = (mCategory) getIntent().getExtras().getSerializable("channel");
                channelName = obj.name;
                binding.toolbarLayout.toolbar.setTitle(channelName);
                mid = String.valueOf(obj.id);
                if (getIntent().getExtras().getSerializable("data") != null) {
                    // Unchecked cast: only the ArrayList type is checked here, so elements of the
                    // wrong class fail later, when the adapter or click handler reads them.
                    ArrayList<uChannelVod> list = (ArrayList<uChannelVod>) getIntent().getExtras().getSerializable("data");
                    initRecyclerView(list);
                    isRequest = false;
                }
            }
            if (getIntent().getExtras().getString("type").equals("channel")) {
                mCategory obj = (mCategory) getIntent().getExtras().getSerializable("channel");
                channelName = obj.name;
                binding.toolbarLayout.toolbar.setTitle(channelName);
                mid = String.valueOf(obj.id);
                if (getIntent().getExtras().getSerializable("data") != null) {
                    ArrayList<uChannelLive> list = (ArrayList<uChannelLive>) getIntent().getExtras().getSerializable("data");
                    initChannel(list);
                    isRequest = false;
                }
            }
        } catch (NullPointerException e) {
            finish();
        }

        setSupportActionBar(binding.toolbarLayout.toolbar);//意思是左上方需要一個按鈕
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        //設定Swipe刷新事件
        binding.refresh.setOnRefreshListener(this::getChannelContent);
        //設定Swipe刷新圖示的顏色，最多可以設置四種，各為不同的進度顯示
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        // The initial fetch runs only when no list came with the intent. Later fetches come from
        // the swipe gesture, which replaces an intent-supplied list with server data.
        if (isRequest) {
            getChannelContent();
        }
    }

    /**
     * Requests the live or VOD content of mid, as the type says. A live result is shown in a new
     * adapter; the first VOD result creates the adapter and later ones replace its data.
     */
    private void getChannelContent() {
        // The spinner goes on before the request and off in both the success and the error
        // callbacks, so it stops after either outcome.
        binding.refresh.setRefreshing(true);
        // The literal comes first so that a null type falls to the video branch instead of
        // throwing.
        if ("channel".equals(type)) {
            // The subscription is handed to BaseActivity.addDisposable. The request runs on the IO
            // scheduler and its result is delivered on the main thread, where the views are
            // touched.
            addDisposable(Network.getUChannelApi()
                    .getChannelLive(mApplication.getInstance().getUserName(), "getCategoryContent", mid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A live reply always builds a new adapter through initChannel, replacing
                        // the one shown. Errors only stop the spinner and leave the list as it
                        // was.
                        binding.refresh.setRefreshing(false);
                        if (response != null) initChannel(response);
                    }, throwable -> binding.refresh.setRefreshing(false)));
            return;
        }
        addDisposable(Network.getUChannelApi()
                .getVideoVod(mApplication.getInstance().getUserName(), "getMchannelContent", mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    binding.refresh.setRefreshing(false);
                    if (response != null) {
                        // No adapter exists on the first fetch after an intent without data;
                        // afterwards the same adapter is reused through updateDataSet. The cast
                        // holds because a video-type screen only ever installs a VideoClipAdapter.
                        if (binding.recycler.getAdapter() == null) {
                            initRecyclerView(response);
                        } else {
                            ((VideoClipAdapter) binding.recycler.getAdapter()).updateDataSet(response);
                        }
                    }
                }, throwable -> {
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * Installs a vertical, non-reversed layout with a VideoClipAdapter and a click handler that
     * reads items from the list passed in here.
     */
    private void initRecyclerView(ArrayList<uChannelVod> list) {
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(new VideoClipAdapter(list, VideoClipAdapter.VERTICAL));
        ((VideoClipAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, position) -> {
            // Series items open SeriesActivity with their title and sid. Other video types open
            // PlayerActivity with the channel name as title and the item itself as data.
            if (list.get(position).video_type.equals("series")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", list.get(position).title);
                bundle.putInt("sid", list.get(position).sid);
                Intent intent = new Intent(this, SeriesActivity.class).putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("title", channelName);
                bundle.putSerializable("data", list.get(position));
                view.getContext().startActivity(new Intent(view.getContext(), PlayerActivity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Uses the same setup for live items, but every tap goes to PlayerActivity, titled with the
     * item's own name rather than the channel name.
     */
    private void initChannel(ArrayList<uChannelLive> list) {
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(new LiveClipAdapter(list, VideoClipAdapter.VERTICAL));
        ((LiveClipAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("title", list.get(position).name);
            bundle.putSerializable("data", list.get(position));
            view.getContext().startActivity(new Intent(view.getContext(), PlayerActivity.class).putExtras(bundle));
        });
    }
}
