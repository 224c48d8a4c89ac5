/*
 * Shows one poll's description, time interval and option list without any voting controls.
 * onCreate takes a VoteItem from the launching intent's "polling" extra and passes its id to
 * setView. setView fetches the poll details on an IO thread and fills the views on the main
 * thread. The swipe gesture is disabled, so the spinner only marks this single request.
 */
package com.cyvato.digitalnow.vote;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityPollingBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.vote.adapter.VoteItemAdapter;
import com.cyvato.digitalnow.vote.struct.VoteItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class PollingActivity extends BaseActivity {

    private ActivityPollingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        // Turning the gesture off stops pull-to-refresh, while setRefreshing below can still show
        // the spinner during the load.
        binding.refresh.setEnabled(false);

        try {
            // Two cases throw NullPointerException here: a missing extras bundle (via
            // requireNonNull), or a missing "polling" entry (null cast, then .id). Both close the
            // activity instead of loading.
            setView(((VoteItem) Objects.requireNonNull(getIntent().getExtras()).getSerializable("polling")).id);
        } catch (NullPointerException e) {
            finish();
        }

    }

    private void setView(int id) {

        // The spinner is cleared on any non-null response or on error, whatever success() then
        // reports.
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getVoteApi().getVoteInfo(
                        mApplication.getInstance().getAppToken(),
                        id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {

                                    if (data != null) {

                                        binding.refresh.setRefreshing(false);

                                        if (data.success()) {

                                            binding.description.setText(data.data.content);

                                            binding.interval.setText(data.data.interval);

                                            // The adapter and its vertical layout are created only
                                            // on the first successful response, so a later call
                                            // would leave the shown options untouched.
                                            if (binding.recycler.getAdapter() == null) {

                                                binding.recycler.setLayoutManager(new LinearLayoutManager(PollingActivity.this, LinearLayoutManager.VERTICAL, false));
                                                binding.recycler.setAdapter(new VoteItemAdapter(data.data.options, null));
                                            }
                                        }
                                    }
                                },
                                error -> binding.refresh.setRefreshing(false)
                        )
        );
    }

}
