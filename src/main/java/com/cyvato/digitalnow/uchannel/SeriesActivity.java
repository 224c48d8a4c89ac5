/*
 * Shows a vertical list of a series' episodes. A network request fills it, running on an IO thread
 * with the result delivered on the main thread, and swipe-to-refresh runs the request again. The
 * episodes field is the list that both the click handler and the sort menu work on; each response
 * replaces it and is handed to the adapter. Each subscription is passed to the base activity's
 * addDisposable.
 */
package com.cyvato.digitalnow.uchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityChannelBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.uchannel.adapter.VideoClipAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The episodes of one series ("title", "sid"), fetched through the channel list path with the
 * action getSeriesContent; a tap plays the episode. The menu sorts them by upload date or by
 * views, newest or most first.
 */
public class SeriesActivity extends BaseActivity {
    private ActivityChannelBinding binding;
    private String title;
    private int sid;
    private ArrayList<uChannelVod> episodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are read with no null check, so the starting intent must carry a bundle; a
        // missing "sid" reads as 0.
        title = getIntent().getExtras().getString("title");
        sid = getIntent().getExtras().getInt("sid");

        binding.toolbarLayout.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(new VideoClipAdapter(episodes, VideoClipAdapter.VERTICAL));
        // Reads the list at click time, so a sort or a refresh decides the episode.
        ((VideoClipAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("title", title);
            bundle.putSerializable("data", episodes.get(position));
            startActivity(new Intent(this, PlayerActivity.class).putExtras(bundle));
        });

        binding.refresh.setOnRefreshListener(this::getEpisodes);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        getEpisodes();
    }

    private void getEpisodes() {
        // The spinner is switched on here as well, because the first load comes from onCreate
        // rather than from a pull; both the success and the error handler switch it off.
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getUChannelApi()
                .getVideoVod(mApplication.getInstance().getUserName(), "getSeriesContent", String.valueOf(sid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    binding.refresh.setRefreshing(false);
                    // The field now refers to the response list itself, so later sorts reorder the
                    // list the network returned.
                    episodes = response;
                    ((VideoClipAdapter) binding.recycler.getAdapter()).updateDataSet(episodes);
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_uchannel_series, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_upload_date) {
            // Compares the string forms of updated_at with b before a, so the greatest string
            // comes first.
            Collections.sort(episodes, (a, b) -> String.valueOf(b.updated_at).compareTo(String.valueOf(a.updated_at)));
        } else if (item.getItemId() == R.id.action_seen) {
            // Most plays first: for episodes with 120 and 45 plays, compare gives 45 - 120 = -75,
            // so the 120-play episode goes ahead.
            Collections.sort(episodes, (a, b) -> b.play_times - a.play_times);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // After either sort the adapter redraws every row; only the two sort items are handled
        // here, and any other item goes to the base class.
        binding.recycler.getAdapter().notifyDataSetChanged();
        return true;
    }
}
