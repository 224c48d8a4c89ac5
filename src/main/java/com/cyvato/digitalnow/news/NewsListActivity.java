/*
 * Lists news categories as tabs, with one RecyclerViewFragment per category in a ViewPager.
 * onCreate reads an optional conference id and title from the intent. It then loads the staff
 * category list when the application holds a non-empty access token, and otherwise the general or
 * conference-specific list. Each loader shows the refresh spinner and, when at least one category
 * arrives, builds a new adapter on the main thread. It also stores the list in category for
 * showAllCategory and turns off pull-to-refresh. Requests are registered through addDisposable.
 */
package com.cyvato.digitalnow.news;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.RecyclerViewFragment;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityNewsListBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.news.struct.NewsCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity {
    /**
     * An empty string means no conference was supplied, and getCategory then uses the
     * single-category request.
     */
    String mConferenceId = "";
    /**
     * Stays null until a load returns at least one category, so showAllCategory does nothing
     * before then.
     */
    private ArrayList<NewsCategory> category;
    private ActivityNewsListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to an empty string both when the intent has no extras and when the id key is
        // absent.
        mConferenceId = getIntent().getExtras() != null ? getIntent().getExtras().getString("id","") : "";

        // getExtras returns null when the intent carries no extras. The catch then sets a
        // different title string from the default passed to getString.
        try {
            String title = getIntent().getExtras().getString("title", getString(R.string.title_activity_news_list));
            binding.toolbar.setTitle(title);
        } catch (NullPointerException e) {
            binding.toolbar.setTitle(getString(R.string.title_activity_ntuanews_list));
        }

        setSupportActionBar(binding.toolbar);

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // Pull-to-refresh reloads the same list that onCreate chose below.
        binding.refresh.setOnRefreshListener(() -> {
            if(mApplication.getInstance().getAccessToken().length() > 0)
                getCategoryEmployee();
            else
                getCategory();
        });
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);


        // A non-empty access token picks the staff list, whose fragments get first argument 8;
        // otherwise getCategory chooses between the single-category and conference requests.
        if(mApplication.getInstance().getAccessToken().length() > 0)
            getCategoryEmployee();
        else
            getCategory();
    }


    private void getCategory() {
        binding.refresh.setRefreshing(true);

        // With no conference id, the single-category request runs and the method returns early;
        // otherwise the conference categories are requested below.
        if(mConferenceId.length() == 0) {
            addDisposable(Network.getNewsApi().getSingleCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                // data.data is used without a null check. An empty list skips building tabs but
                // still stops the spinner below.
                if(data != null && data.data.size() > 0) {
                    this.category = data.data;

                    // After a successful load, pull-to-refresh is off and cannot reload the tabs.
                    // An empty or failed result leaves it on, so the user can retry.
                    binding.refresh.setEnabled(false);

                    // A fresh adapter replaces any earlier one, and tab order follows the order of
                    // the response list.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                    for (NewsCategory category : data.data)
                    {
                        if(mConferenceId.length() == 0)
                            adapter.addFragment(RecyclerViewFragment.newInstance(10,category.id), category.name);
                        else
                            adapter.addFragment(RecyclerViewFragment.newInstance(9,category.id), category.name);
                    }

                    binding.pager.setAdapter(adapter);
                    binding.tab.setupWithViewPager(binding.pager);
                    // A limit equal to the category count keeps every page alive, so switching
                    // tabs does not recreate fragments; with 5 categories, all 5 stay created.
                    binding.pager.setOffscreenPageLimit(data.data.size());
                }

                // Runs for both empty and non-empty results, so the spinner stops on every
                // successful response.
                binding.refresh.setRefreshing(false);
            }, e -> {
                // Any request error shows the no-category toast and stops the spinner, and leaves
                // any tabs already built unchanged.
                Toast.makeText(this, R.string.news_no_category, Toast.LENGTH_SHORT).show();
                binding.refresh.setRefreshing(false);
            }));

            return;
        }

        // Conference categories: each tab's fragment is created with first argument 9 and that
        // category's id.
        addDisposable(Network.getNewsApi().getCategory(mConferenceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if(data != null && data.data.size() > 0) {
                this.category = data.data;

                binding.refresh.setEnabled(false);

                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                for (NewsCategory category : data.data)
                    adapter.addFragment(RecyclerViewFragment.newInstance(9,category.id), category.name);

                binding.pager.setAdapter(adapter);
                binding.tab.setupWithViewPager(binding.pager);
                binding.pager.setOffscreenPageLimit(data.data.size());
            }

            binding.refresh.setRefreshing(false);
        }, e -> {
            Toast.makeText(this, R.string.news_no_category, Toast.LENGTH_SHORT).show();
            binding.refresh.setRefreshing(false);
        }));
    }

    /**
     * Requests the "staff" category list; each tab fragment is created with first argument 8 and
     * the category id.
     */
    private void getCategoryEmployee() {
        binding.refresh.setRefreshing(true);

        addDisposable(Network.getNewsApi().getCategoryEmployee("staff").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if(data != null && data.data.size() > 0) {
                this.category = data.data;

                binding.refresh.setEnabled(false);

                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                for (NewsCategory category : data.data)
                    adapter.addFragment(RecyclerViewFragment.newInstance(8, category.id), category.name);

                binding.pager.setAdapter(adapter);
                binding.tab.setupWithViewPager(binding.pager);
                binding.pager.setOffscreenPageLimit(data.data.size());
            }

            binding.refresh.setRefreshing(false);
        }, e -> {
            Toast.makeText(this, R.string.news_no_category, Toast.LENGTH_SHORT).show();
            binding.refresh.setRefreshing(false);
        }));
    }

    /**
     * Shows the loaded category names in a dialog, and picking entry i selects tab i. This depends
     * on the tabs having been built from the same category list in the same order.
     */
    public void showAllCategory(View view) {
        if (category != null) {
            String[] listItems = new String[category.size()];

            for (int i = 0; i < category.size(); i++) {
                listItems[i] = category.get(i).name;
            }

            new AlertDialog.Builder(this).setTitle(R.string.title_activity_ntuanews_list).setItems(listItems, (dialogInterface, i) -> binding.tab.getTabAt(i).select()).setNegativeButton(R.string.btn_cancel, null).show();
        }
    }
}
