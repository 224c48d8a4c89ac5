/*
 * Hosts a settings screen whose toolbar title and content fragment depend on the integer passed
 * under the SETTINGS extra. onCreate reads that value, using -1 when the intent has no extras, and
 * findView builds the toolbar and a fragment transaction to match it.
 */
package com.cyvato.digitalnow.market;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

public class SettingsActivity extends BaseActivity {
    private int arg;
    public final static String key = "SETTINGS";
    public final static int NOTIFICATION = 1;
    public final static int SERVICE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            // Missing extras make getExtras() null, so the catch sets -1, which falls to the
            // default branch in findView.
            arg = this.getIntent().getExtras().getInt(key);
        } catch (NullPointerException ex) {
            arg = -1;
        }
        findView();
    }

    private void findView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // NOTIFICATION and SERVICE each add a PreferenceFragment built with 1 or 4; the default
        // branch only sets the title and leaves the container empty.
        switch (arg) {
            case NOTIFICATION:
                toolbar.setTitle(getString(R.string.pref_notification_title));
                fragmentTransaction.add(R.id.container, PreferenceFragment.newInstance(1));
                break;
            case SERVICE:
                toolbar.setTitle(R.string.title_service_center);
                fragmentTransaction.add(R.id.container, PreferenceFragment.newInstance(4));
                break;
            default:
                toolbar.setTitle(getString(R.string.title_activity_settings));
                break;
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());


        // Commits only while the container holds no fragment, so a fragment already there, such as
        // one restored after recreation, is not joined by a second one.
        if (fragmentManager.findFragmentById(R.id.container) == null) {
            fragmentTransaction.commit();
        }
    }

}
