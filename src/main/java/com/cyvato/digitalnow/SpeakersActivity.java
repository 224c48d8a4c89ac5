/*
 * Loads speaker categories and shows each one as a scrollable tab holding a RecyclerViewFragment.
 * The conference id from the id extra chooses the mode: an empty id calls getSingleSpeakerCategory
 * and builds fragments in mode 55, and a non-empty one calls getSpeakerCategory for that
 * conference and builds mode 53 fragments that also get the id. Pull to refresh reruns the request
 * until one succeeds, after which refreshing is turned off. The search menu opens SearchActivity
 * in mode 1 with the same conference id.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySpeakersBinding;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SpeakersActivity extends AppCompatActivity {

    private ActivitySpeakersBinding binding;
    private String token;
    String mConferenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeakersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        token = mApplication.getInstance().getAppToken();
        // Without extras the conference id and the title both fall back to empty, which selects
        // the single speaker list.
        mConferenceId = getIntent().getExtras() != null ? getIntent().getExtras().getString("id", "") : "";
        if (getIntent().getExtras() != null) {
            findView(getIntent().getExtras().getString("title", ""));
        } else {
            findView("");
        }
        getCategory();
    }

    private void findView(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener((v) -> finish());
        binding.refresh.setOnRefreshListener(this::getCategory);
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        );
    }

    private void getCategory() {
        // Both handlers stop the spinner when a request ends. A response that reports failure only
        // stops it and leaves refresh enabled for another try.
        binding.refresh.setRefreshing(true);
        if (mConferenceId.length() == 0) {
                Network.getMemberApi().getSingleSpeakerCategory(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((data) -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success()) {
                            // Refresh is switched off before the tabs are built; setupTab turns it
                            // back on if building them throws.
                            binding.refresh.setEnabled(false);
                            setupTab(data.data);
                        }
                    }, e -> binding.refresh.setRefreshing(false));
        }
        else {
            Network.getMemberApi().getSpeakerCategory(token, mConferenceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((data) -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success()) {
                            binding.refresh.setEnabled(false);
                            setupTab(data.data);
                        }
                    }, e -> binding.refresh.setRefreshing(false));
        }
    }

    private void setupTab(ArrayList<mCategory> data) {
        try {
            // A fresh adapter is built on each call, so a new set of tabs replaces any earlier set
            // instead of adding to it.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

            // Tabs appear in the order of the returned list, and each is titled with its category
            // name.
            for (mCategory category : data) {
                if (mConferenceId.length() == 0)
                    adapter.addFragment(RecyclerViewFragment.newInstance(
                            55,
                            category.id
                    ), category.name);
                else
                    adapter.addFragment(RecyclerViewFragment.newInstance(
                            53,
                            category.id,
                            mConferenceId
                    ), category.name);
            }
            binding.pager.setAdapter(adapter);
            // Up to three pages on each side of the current one are kept alive, so nearby tabs
            // keep their lists when the user switches.
            binding.pager.setOffscreenPageLimit(3);
            binding.toolbarLayout.tab.setupWithViewPager(binding.pager);
            binding.toolbarLayout.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception e) {
            binding.refresh.setEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.action_search: {
                try {
                    bundle = new Bundle();
                    // SearchActivity gets mode 1 and the conference id; an empty id is passed as
                    // is.
                    bundle.putInt("mode", 1);
                    bundle.putString("id",mConferenceId);
                    startActivity(new Intent(this, SearchActivity.class).putExtras(bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
