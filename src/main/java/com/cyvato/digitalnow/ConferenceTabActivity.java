/*
 * Fetches the list of conference categories and builds one tab per category. Each tab holds a
 * ConferenceListFragment created for that category's id and labelled with its name. The toolbar
 * title comes from the "title" extra. A network failure shows a retry dialog that calls getTab
 * again.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;

import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityTabBinding;
import com.cyvato.digitalnow.struct.ConferenceCategoryNameAndId;
import com.cyvato.digitalnow.struct.MicroWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ConferenceTabActivity extends BaseActivity {

    private ActivityTabBinding binding;

    private MicroWeb microWeb;
    private ArrayList<ConferenceCategoryNameAndId> dataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras() returns null when the intent has no extras; the resulting
        // NullPointerException is caught and the screen closes.
        try {
            binding.toolbar.setTitle(getIntent().getExtras().getString("title", ""));
            setSupportActionBar(binding.toolbar);
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            binding.toolbar.setNavigationOnClickListener(view -> finish());
            getTab();
        } catch (NullPointerException e) {
            finish();
        }
    }

    private void getTab() {
        addDisposable(Network.getConferenceApi()
                .getConferenceCategory(mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.success()) {
                        dataSet = data.data;
                        // A null or empty category list leaves the pager without an adapter, so no
                        // tabs appear.
                        if (dataSet != null && dataSet.size() > 0) {
                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                            for (ConferenceCategoryNameAndId conferenceCategoryNameAndId : dataSet) {
                                adapter.addFragment(ConferenceListFragment.newInstance(conferenceCategoryNameAndId.id), conferenceCategoryNameAndId.name);
                            }
                            binding.pager.setAdapter(adapter);
                            binding.tab.setupWithViewPager(binding.pager);
                            // The limit equals the category count, so every tab's fragment stays
                            // alive; for example, with 4 categories no page is ever dropped while
                            // swiping.
                            binding.pager.setOffscreenPageLimit(dataSet.size());
                        }
                    }
                }, e -> showRetryDialog(this::getTab)));
    }
}
