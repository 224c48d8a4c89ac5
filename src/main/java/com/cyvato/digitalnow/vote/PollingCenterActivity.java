/*
 * Lists polls and opens one on tap. onCreate sets up the toolbar and pull-to-refresh, then
 * getNewsList requests the poll list with the app token on an IO thread and handles the result on
 * the main thread. The first successful response creates the adapter and its click handler. Later
 * responses, from pulling to refresh, replace the adapter's data. Tapping a row hands the VoteItem
 * at that position to VoteActivity under the "vote" key, which VoteActivity reads in onCreate.
 */
package com.cyvato.digitalnow.vote;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityListActivityBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.vote.adapter.VoteAdapter;
import com.cyvato.digitalnow.vote.struct.VoteItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PollingCenterActivity extends BaseActivity {

    private ActivityListActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no extras the toolbar title is left unchanged. With extras but no "title" key, the
        // news-list title string is used.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title", getString(R.string.title_activity_news_list));

            binding.toolbarLayout.toolbar.setTitle(title);
        }

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Each pull gesture reruns the same request. getNewsList sets the spinner itself, so the
        // call in onCreate shows it too.
        binding.refresh.setOnRefreshListener(this::getNewsList);

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        // Initial load, started only after the refresh listener and colours are in place.
        getNewsList();
    }

    /**
     * Fetches the list and either builds or updates the adapter. The spinner stops on any non-null
     * response or on error. A response whose success() is false leaves the current list as it is.
     */
    private void getNewsList() {
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getVoteApi().getVoteList(
                        mApplication.getInstance().getAppToken(),
                        0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    if (data != null) {

                                        binding.refresh.setRefreshing(false);


                                        if (data.success()) {

                                            if (binding.recycler.getAdapter() == null) {
                                                binding.recycler.setLayoutManager(new LinearLayoutManager(PollingCenterActivity.this, LinearLayoutManager.VERTICAL, false));
                                                // The payload is cast to ArrayList<VoteItem> here,
                                                // in the update branch and in the click handler, so
                                                // a payload of another list type would throw
                                                // ClassCastException.
                                                binding.recycler.setAdapter(new VoteAdapter((ArrayList<VoteItem>) data.data));

                                                ((VoteAdapter) binding.recycler.getAdapter()).setOnItemClickListener((v, position) -> {

                                                    // The item goes in as a Serializable extra. The
                                                    // position is looked up in the list of the response
                                                    // that created the adapter, which this lambda
                                                    // captured.
                                                    Bundle vote = new Bundle();
                                                    vote.putSerializable("vote", ((ArrayList<VoteItem>) data.data).get(position));

                                                    startActivity(
                                                            new Intent(PollingCenterActivity.this, VoteActivity.class)
                                                                    .putExtras(vote));

                                                });
                                            } else {
                                                ((VoteAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList<VoteItem>) data.data);
                                            }
                                        }
                                    }
                                },
                                error -> binding.refresh.setRefreshing(false)
                        )
        );

    }

}
