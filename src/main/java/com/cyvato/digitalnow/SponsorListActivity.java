/*
 * Shows sponsor categories as scrollable tabs, each holding a RecyclerViewFragment. An optional
 * "id" extra switches to the per-conference category request, and an optional "title" extra sets
 * the toolbar title. Categories load in onCreate and on pull-to-refresh. After a successful load
 * pull-to-refresh is switched off, and setupTab turns it back on only if building the tabs throws.
 * Requests are collected in mDisposables and cleared in onDestroy.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySpeakersBinding;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SponsorListActivity extends AppCompatActivity {
    private ActivitySpeakersBinding binding;
    /**
     * clear() disposes pending requests so their callbacks never reach views of a destroyed
     * activity. Unlike dispose(), it leaves the container usable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    String mConferenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeakersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // An empty conference id selects the general sponsor category request in getCategory and
        // the non-conference fragment form in setupTab.
        if (getIntent().getExtras() != null) {
            mConferenceId = getIntent().getExtras().getString("id" ,"");
        }

        if (getIntent().getExtras() != null) {
            findView( getIntent().getExtras().getString("title" ,""));
        } else {
            findView("");
        }

        getCategory();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    private void findView(String title) {
        // An empty title keeps the toolbar's default title.
        if (title.length() > 0 ) {
            binding.toolbarLayout.toolbar.setTitle( title);
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon( R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener( view -> finish());

        // A pull reruns getCategory. This works only while refresh is enabled, which lasts until
        // the first successful load.
        binding.refresh.setOnRefreshListener( this::getCategory);
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
    }

    private void getCategory(){
        binding.refresh.setRefreshing(true);
        // Both branches handle the reply the same way; only the request differs. An unsuccessful
        // reply or an error just stops the spinner and leaves refresh enabled, so the user can
        // pull again.
        if (mConferenceId.length() == 0 ){
            mDisposables.add(Network.getSponsorApi().getSingleSponsorCategory( mApplication.getInstance().getAppToken() )
                    .subscribeOn( Schedulers.io() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success()) {
                            binding.refresh.setEnabled(false);
                            setupTab((ArrayList<mCategory>) data.data);
                        }
                    }, e -> {
                        binding.refresh.setRefreshing(false);
                    }));
        }
        else {
            mDisposables.add(Network.getSponsorApi().getSponsorCategory( mApplication.getInstance().getAppToken(), mConferenceId )
                    .subscribeOn( Schedulers.io() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success()) {
                            binding.refresh.setEnabled(false);
                            setupTab((ArrayList<mCategory>) data.data);
                        }
                    }, e -> {
                        binding.refresh.setRefreshing(false);
                    }));
        }
    }

    private void setupTab( ArrayList<mCategory> dataList){
        try {

            ViewPagerAdapter adapter = new ViewPagerAdapter( getSupportFragmentManager()  );

            for (mCategory category : dataList) {
                if (mConferenceId.length() == 0) {
                    // The numeric first argument differs between the two forms, and the conference
                    // form also carries mConferenceId.
                    adapter.addFragment(RecyclerViewFragment.newInstance(56, category.id), category.name);
                } else {
                    adapter.addFragment(RecyclerViewFragment.newInstance(54, category.id, mConferenceId), category.name);
                }
            }

            binding.pager.setAdapter(adapter);
            // Keeps every category's page alive; for example, 5 categories keep all 5 fragments
            // created.
            binding.pager.setOffscreenPageLimit( dataList.size() );
            binding.toolbarLayout.tab.setupWithViewPager(binding.pager);
            binding.toolbarLayout.tab.setTabMode(TabLayout.MODE_SCROLLABLE);

        }catch (Exception e ){
            // Re-enabling pull-to-refresh gives the user a way to reload after tab setup fails.
            binding.refresh.setEnabled(true);
        }
    }
}
