/*
 * Shows one agenda session passed in as the serialized "session" extra. It fills the header from
 * that object at once, then fetches a fresh copy by id and updates the header and two tabbed
 * lists. The first tab lists speeches and the second lists speakers and moderators, each in a
 * ViewPager page built on demand. Tab selection and pager swipes are linked in both directions.
 * Its adapters are created lazily by the pager, and network updates only reach adapters that
 * already exist.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.adapter.SpeakerAdapter;
import com.cyvato.digitalnow.adapter.SpeechesAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySessionBinding;
import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.Speaker;
import com.cyvato.digitalnow.struct.SpeakerHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SessionActivity extends BaseActivity {

    private AgendaSession session;
    private static final int REQUEST_CALENDAR = 1;
    /**
     * Created by the pager when its page is first instantiated and reused afterwards; updates are
     * skipped while it is null.
     */
    private SpeechesAdapter speechAdapter;
    private SpeakerAdapter speakerAdapter;
    private ActivitySessionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSerializable returns a deserialized AgendaSession; findView needs it before any
        // network data arrives.
        session = (AgendaSession) getIntent().getExtras().getSerializable("session");
        findView();
        updateSessionInfo();
    }

    private void findView() {

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.contentLayout.sessionTitle.setText(session.title);
        binding.contentLayout.sessionSubtitle.setText(session.subTitle);
        binding.contentLayout.sessionStartTime.setText(session.time);

        if(session.location != null) {
            binding.contentLayout.sessionLocation.setText(session.location.toString());
        }

        // Pull-to-refresh reruns the same session fetch that onCreate starts.
        binding.refresh.setOnRefreshListener(this::updateSessionInfo);

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        binding.tab.addTab(binding.tab.newTab().setText(R.string.speech));
        binding.tab.addTab(binding.tab.newTab().setText(R.string.speakers));
        binding.pager.setAdapter(new viewpagerAdapter());
        // The page listener moves the tab indicator when swiping, and mTabSelectListener moves the
        // pager when a tab is tapped.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tab));
        binding.tab.addOnTabSelectedListener(new mTabSelectListener());
    }

    private class mTabSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            binding.pager.setCurrentItem(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Fetches the session by its id and overwrites the header fields. Location is only replaced
     * when non-null, so an earlier location stays otherwise. On error it only stops the spinner.
     */
    private void updateSessionInfo() {

        binding.refresh.setRefreshing(true);

        addDisposable(Network.getAgendaApi().getSession(mApplication.getInstance().getAppToken(),
                String.valueOf(session.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);

                    if(data.success() && data.data != null){
                        binding.contentLayout.sessionTitle.setText(data.data.title);

                        binding.contentLayout.sessionSubtitle.setText(data.data.subTitle);
                        binding.contentLayout.sessionStartTime.setText(data.data.time);

                        if (data.data.location != null) {
                            binding.contentLayout.sessionLocation.setText(data.data.location.toString());
                        }

                        if (data.data.speechs != null) {
                            if (speechAdapter != null) {
                                speechAdapter.updateDataSet(data.data.speechs);
                            }
                        }

                        // Calls updateSpeakers when either list is present; updateSpeakers handles
                        // a null or empty list by leaving out that section.
                        if ((data.data.speakers != null) || (data.data.moderators != null)) {
                            updateSpeakers(data.data.speakers, data.data.moderators);
                        }
                    }

                }, e -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Builds one flat list with a header row before each non-empty group. For example, speakers
     * [A, B] and moderators [C] give [Speakers header, A, B, Moderator header, C]. A null or empty
     * group adds no header. SpeakerHeader rows sit in the same ArrayList<Speaker>.
     */
    private void updateSpeakers(ArrayList<Speaker> speakers, ArrayList<Speaker> moderators) {
        if (speakerAdapter != null) {
            ArrayList<Speaker> data = new ArrayList<>();
            if(speakers != null && speakers.size() != 0) {
                data.add(new SpeakerHeader(getString(R.string.speakers)));
                for (int i = 0; i < speakers.size(); i++) {
                    data.add(speakers.get(i));
                }
            }

            if (moderators != null && moderators.size() != 0) {
                data.add(new SpeakerHeader(getString(R.string.moderator)));
                for (int i = 0; i < moderators.size(); i++) {
                    data.add(moderators.get(i));
                }
            }
            speakerAdapter.updateDataSet(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is passed to the speech adapter only when the returned Intent is
        // non-null.
        if (data != null) {
            speechAdapter.updateItemStatus(resultCode);
        }
    }

    /**
     * Requests calendar write access only when it is not already granted; the outcome arrives in
     * onRequestPermissionsResult under REQUEST_CALENDAR.
     */
    public void askForPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)  != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CALENDAR},
                    REQUEST_CALENDAR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CALENDAR) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated like a denial.
            if(grantResults.length <= 0  || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.calendar_permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Two fixed pages, 0 for speeches and 1 for speakers. Each page is the inflated view itself,
     * so isViewFromObject compares by identity and destroyItem removes that view.
     */
    private class viewpagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a layout holding both lists and hides the one that does not
            // belong to its position.
            View v = getLayoutInflater().inflate(R.layout.layout_agenda_list,
                    container, false);
            RecyclerView speeches = v.findViewById(R.id.speeches);
            RecyclerView speakers = v.findViewById(R.id.speakers);

            speeches.setLayoutManager(new LinearLayoutManager(SessionActivity.this,
                    LinearLayoutManager.VERTICAL, false));
            speeches.addItemDecoration(new RecyclerDecoration(SessionActivity.this));

            speakers.setLayoutManager(new LinearLayoutManager(SessionActivity.this,
                    LinearLayoutManager.VERTICAL, false));
            speakers.addItemDecoration(new RecyclerDecoration(SessionActivity.this));

            if (position == 0) {
                speeches.setVisibility(View.VISIBLE);
                speakers.setVisibility(View.GONE);
                // Adapters outlive their pages. When the pager destroys and rebuilds a page, the
                // same adapter and its data are attached again.
                if(speechAdapter == null) {
                    speechAdapter = new SpeechesAdapter(new ArrayList<>());
                }
                speeches.setAdapter(speechAdapter);
            }

            if (position == 1) {
                speakers.setVisibility(View.VISIBLE);
                speeches.setVisibility(View.GONE);
                if (speakerAdapter == null) {
                    speakerAdapter = new SpeakerAdapter(new ArrayList<>(), null, "");
                }
                speakers.setAdapter(speakerAdapter);
            }

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
