/*
 * Lists the questionnaires for the current user name and guest email, fetching them on every
 * onResume and on each swipe-to-refresh. Tapping an item that is not yet exchanged opens the QR
 * code page if it was answered, or QuestionnaireActivity with the item passed as "data" if not.
 */
package com.cyvato.digitalnow.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityListActivityBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.questionnaire.adapter.QuestionnaireListAdapter;
import com.cyvato.digitalnow.struct.QuestionnaireList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionnaireListActivity extends BaseActivity {
    private ActivityListActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The "title" extra sets the toolbar title, with the default list title when extras exist
        // but lack it; without extras the toolbar keeps its layout title.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title", getString(R.string.title_activity_questionnaire_list));
            binding.toolbarLayout.toolbar.setTitle(title);
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        // Swipe-to-refresh repeats the same request that onResume makes.
        binding.refresh.setOnRefreshListener(() -> getQuestionnaireList(mApplication.getInstance().getUserName(), mApplication.getInstance().getGuestMail()));
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);

        binding.empty.setText("");
        binding.empty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is fetched again after
        // QuestionnaireActivity or the QR code page closes.
        getQuestionnaireList(mApplication.getInstance().getUserName(), mApplication.getInstance().getGuestMail());
    }

    private void getQuestionnaireList(String usn, String email) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getQuestionnaireApi()
                .getList(usn, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionnaireLists -> {
                    if (questionnaireLists != null) {
                        binding.refresh.setRefreshing(false);
                        // The adapter is created once. Later loads replace its data through
                        // updateDataSet, and the click listener with one on the new data.
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new QuestionnaireListAdapter(questionnaireLists, binding.empty));
                        } else ((QuestionnaireListAdapter)binding.recycler.getAdapter()).updateDataSet(questionnaireLists);
                        ((QuestionnaireListAdapter)binding.recycler.getAdapter()).setOnItemClickListener((v, position) -> startttactivityyy(questionnaireLists.get(position)));
                    }
                }, throwable -> binding.refresh.setRefreshing(false))
        );
    }

    /**
     * Exchanged items ignore taps. Answered ones open their QR code URL in InAppBrowserActivity
     * under a fixed title, and the rest open QuestionnaireActivity, which reads the Serializable
     * "data" extra and closes if it is missing.
     */
    private void startttactivityyy(QuestionnaireList data) {
        if (!data.is_exchanged) {
            Bundle bundle = new Bundle();
            Intent intent;
            if (data.answered) {
                intent = new Intent(this, InAppBrowserActivity.class);
                bundle.putString("title", "獎品兌換QR Code");
                bundle.putString("url", data.qrcode_url);
                intent.putExtras(bundle);
            } else {
                intent = new Intent(this, QuestionnaireActivity.class);
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }
}
