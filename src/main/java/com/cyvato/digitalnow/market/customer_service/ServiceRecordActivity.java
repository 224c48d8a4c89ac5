/*
 * Lists the user's customer-service questions and reloads them on pull-to-refresh. onCreate sets
 * up the toolbar, refresh colours and list, then starts GetCustomerCenterRecordList, and each
 * refresh gesture starts another run. Each run turns the refresh spinner on, builds its own list
 * holding one sample question, binds a new adapter to it and turns the spinner off. Tapping a row
 * opens that question's dialogue through the adapter.
 */
package com.cyvato.digitalnow.market.customer_service;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityServiceRecordBinding;
import com.cyvato.digitalnow.market.RecyclerDecoration;
import com.cyvato.digitalnow.market.customer_service.adapter.CustomerQuestionListAdapter;
import com.cyvato.digitalnow.market.customer_service.adapter.QuestionClass;

import java.util.ArrayList;

public class ServiceRecordActivity extends BaseActivity {

    private ActivityServiceRecordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findView();
        new GetCustomerCenterRecordList().execute();
    }

    private void findView() {
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_service_record));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
        initRefresh();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The decoration is added once here, while refreshes only start new loads, so repeated
        // pulls do not stack decorations.
        binding.recycler.addItemDecoration(new RecyclerDecoration(this));
    }

    private void initRefresh() {
        // Each pull creates a new task instance, because an AsyncTask instance can be executed
        // only once.
        binding.refresh.setOnRefreshListener(() -> new GetCustomerCenterRecordList().execute());
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
    }

    private class GetCustomerCenterRecordList extends AsyncTask<String, Integer, String> {

        /**
         * Each task owns its own list, so a refresh replaces the rows instead of appending to the
         * previous run's.
         */
        private ArrayList<QuestionClass> dataSet;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Also shows the spinner for the first load from onCreate, not only for swipes.
            binding.refresh.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... strings) {

            dataSet = new ArrayList<>();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dataSet.add(new QuestionClass(1, "問題一", "今天"));
            // A new adapter is bound on every run, so the list shows exactly this run's rows.
            binding.recycler.setAdapter(new CustomerQuestionListAdapter(dataSet));
            binding.refresh.setRefreshing(false);
        }
    }
}
