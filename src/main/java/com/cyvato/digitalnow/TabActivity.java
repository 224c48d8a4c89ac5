/*
 * Shows the children of a serialized "micro_web" item as tabs, each a WebViewFragment. The
 * children are fetched from the micro-web API using the item's content. Items of type "url" load
 * their content as a full address; every other type gets CONSTANT.HOST prepended. Missing extras
 * or a missing item finish the activity, and a network error offers a retry dialog that runs
 * getTab again.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;

import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityTabBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class TabActivity extends BaseActivity {

    private ActivityTabBinding binding;
    private com.cyvato.digitalnow.struct.MicroWeb microWeb;

    private ArrayList<com.cyvato.digitalnow.struct.MicroWeb> dataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // requireNonNull throws on missing extras, and microWeb.title throws when "micro_web"
            // is absent. Both are caught below.
            microWeb = (com.cyvato.digitalnow.struct.MicroWeb) Objects.requireNonNull( getIntent().getExtras() ).getSerializable("micro_web");
            binding.toolbar.setTitle(microWeb.title);
            setSupportActionBar(binding.toolbar);
            binding.toolbar.setNavigationIcon( R.drawable.ic_arrow_back);
            binding.toolbar.setNavigationOnClickListener( view -> finish());

            getTab();

        } catch (NullPointerException e) {
            finish();
        }
    }

    private void getTab() {

        addDisposable(Network.getMicroWebApi().getSubListContent(microWeb.content)
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(data -> {
                    if (data.success()) {
                        dataSet = (ArrayList<com.cyvato.digitalnow.struct.MicroWeb>) data.data;
                        // A null or empty list leaves the pager without an adapter and shows no
                        // tabs.
                        if (dataSet != null && dataSet.size() > 0) {
                            ViewPagerAdapter adapter = new ViewPagerAdapter( getSupportFragmentManager()  );

                            for (com.cyvato.digitalnow.struct.MicroWeb item : dataSet) {

                                // Matched in any letter case. For example, a "list" item with
                                // content "page/1" loads CONSTANT.HOST + "page/1".
                                if (item.type.equalsIgnoreCase("url")) {
                                    adapter.addFragment(WebViewFragment.newInstance( item.content), item.title);
                                }else{
                                    adapter.addFragment(WebViewFragment.newInstance( CONSTANT.HOST + item.content), item.title);
                                }

                            }
                            binding.pager.setAdapter( adapter );
                            binding.tab.setupWithViewPager(binding.pager);

                            // Keeps every tab's fragment in memory; a list of n items keeps all n
                            // pages created.
                            binding.pager.setOffscreenPageLimit( dataSet.size() );
                        }
                    }
                }, e -> showRetryDialog(this::getTab)));
    }
}
