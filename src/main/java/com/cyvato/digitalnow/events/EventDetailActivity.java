package com.cyvato.digitalnow.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.RecyclerViewFragment;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.databinding.ActivityEventBinding;

/**
 * The events, in two pages: those open now and the ended ones. Its menu shows the user's own
 * check-in QR code and leads staff to the check-in scanner.
 */
public class EventDetailActivity extends BaseActivity {

    private ActivityEventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Opened from the utilities grid without extras, the screen keeps the title "event".
        String title = getString(R.string.event);
        if (getIntent().getExtras() != null) title = getIntent().getExtras().getString("title", title);
        binding.toolbarLayout.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(RecyclerViewFragment.newInstance(RecyclerViewFragment.ARG_ALL_EVENTS), getString(R.string.event_all));
        adapter.addFragment(RecyclerViewFragment.newInstance(RecyclerViewFragment.ARG_ENDED_EVENTS), getString(R.string.event_expired));
        binding.pager.setAdapter(adapter);
        binding.toolbarLayout.tab.setupWithViewPager(binding.pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_code, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_my_qrcode) {
            startActivity(new Intent(this, QRCodeActivity.class));
        } else if (item.getItemId() == R.id.action_qrcode_scanner) {
            startActivity(new Intent(this, EventStaffActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
