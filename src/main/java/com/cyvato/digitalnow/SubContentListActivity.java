/*
 * Shows the children of a micro-web item, passed in as a serialized "micro_web" extra, as a list
 * or a grid. When an "id" extra is present the children come from the conference API, otherwise
 * from the micro-web API. The first successful load picks the layout from the parent's type and
 * creates the adapter; later loads from pull-to-refresh only replace the adapter's data. Tapping a
 * child routes by its type. Nested lists reopen this activity, content and plain urls open the
 * in-app browser, tabs open TabActivity, and special url strings open a Facebook page or an
 * outside browser. The conference id is passed on to nested list screens.
 */
package com.cyvato.digitalnow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.adapter.SubContentAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySubContentListBinding;
import com.cyvato.digitalnow.struct.MicroWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class SubContentListActivity extends BaseActivity {
    private MicroWeb microWeb;
    private ArrayList<MicroWeb> dataSet;

    private ActivitySubContentListBinding binding;

    /**
     * Empty means no conference; it is checked again at every load and every click.
     */
    String mConferenceId ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubContentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras make requireNonNull throw, and a null "micro_web" makes setView throw on
        // its title. Both are caught and finish the activity.
        try {
            if (getIntent().getStringExtra("id") != null) {
                mConferenceId = getIntent().getStringExtra("id");
            }

            microWeb = (MicroWeb) Objects.requireNonNull( getIntent().getExtras() ).getSerializable("micro_web");
            setView();

            binding.refresh.setRefreshing(true);
            //get data
            if (mConferenceId.length() > 0 ){
                getSubContentByConferenceId();
            }else{
                getSubContent();
            }
        } catch (NullPointerException e) {
            finish();
        }
    }

    private void setView() {
        binding.toolbarLayout.toolbar.setTitle(microWeb.title);
        setSupportActionBar( binding.toolbarLayout.toolbar );
        binding.toolbarLayout.toolbar.setNavigationIcon( R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener( view -> finish());

        // Chooses the same data source that onCreate chose, using mConferenceId.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(true);
            if (mConferenceId.length() > 0 ){
                getSubContentByConferenceId();
            }else{
                getSubContent();
            }
        });
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
    }

    private void getSubContentByConferenceId(){
        binding.refresh.setRefreshing(true);
        // Sends the item's content together with the app token; the micro-web variant in
        // getSubContent sends only the content.
        addDisposable(Network.getConferenceApi().getSubListContent( microWeb.content, mApplication.getInstance().getAppToken() )
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        dataSet = (ArrayList<MicroWeb>) data.data;
                        // The layout manager, item decoration and click listener are set only when
                        // the first adapter is created, so refreshes never add decorations twice.
                        if (binding.recycler.getAdapter() == null) {
                            //check display type grid or list
                            if (microWeb.type.equalsIgnoreCase("icon")) {
                                binding.recycler.setLayoutManager( new GridLayoutManager(this,  3,  RecyclerView.VERTICAL, false));
                            } else {
                                binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            }

                            binding.recycler.setAdapter(new SubContentAdapter(dataSet));
                            setOnItemClick();
                        } else {
                            ((SubContentAdapter) binding.recycler.getAdapter()).updateDataSet(dataSet);
                        }
                        // Uses the adapter's item count after the update, so an empty reply shows
                        // the empty view.
                        binding.empty.setVisibility(binding.recycler.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, e -> {
                    binding.refresh.setRefreshing(false);
                    // If an error arrives before any adapter exists, the empty view is shown.
                    // Otherwise the earlier data stays on screen and the empty view follows its
                    // count.
                    binding.empty.setVisibility(binding.recycler.getAdapter() == null || binding.recycler.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }));
    }

    private void getSubContent(){
        binding.refresh.setRefreshing(true);
        // Same handling as getSubContentByConferenceId; only this request differs.
        addDisposable( Network.getMicroWebApi().getSubListContent(microWeb.content)
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        dataSet = (ArrayList<MicroWeb>) data.data;
                        if (binding.recycler.getAdapter() == null) {
                            //check display type grid or list
                            if (microWeb.type.equalsIgnoreCase("icon")) {
                                binding.recycler.setLayoutManager( new GridLayoutManager(this,  3,  RecyclerView.VERTICAL, false));

                            } else {
                                binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            }

                            binding.recycler.setAdapter(new SubContentAdapter(dataSet));
                            setOnItemClick();
                        } else {
                            ((SubContentAdapter) binding.recycler.getAdapter()).updateDataSet(dataSet);
                        }
                        binding.empty.setVisibility(binding.recycler.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, e -> {
                    binding.refresh.setRefreshing(false);
                    binding.empty.setVisibility(binding.recycler.getAdapter() == null || binding.recycler.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }));
    }

    /**
     * Attached once, right after the first adapter is created.
     */
    private void setOnItemClick() {
        ((SubContentAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Passing the id down keeps nested lists on the conference API.
            if (mConferenceId.length() > 0 ) {
                bundle.putString("id", mConferenceId);
            }
            // Matching is case-sensitive, unlike the equalsIgnoreCase used for the layout choice.
            // Types not listed do nothing.
            switch (item.type) {
                case "icon":
                case "list":
                    intent.setClass( this, SubContentListActivity.class);
                    bundle.putSerializable("micro_web", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "content":
                    // Content holds a path relative to CONSTANT.HOST; "noMenu" is set only on this
                    // path.
                    bundle.putString("url", CONSTANT.HOST + item.content);
                    bundle.putString("title", item.title);
                    bundle.putBoolean("noMenu", true);
                    startActivity(new Intent(this, InAppBrowserActivity.class).putExtras(bundle));
                    break;
                case "tab":
                    bundle.putSerializable("micro_web", item);
                    startActivity( new Intent(this, TabActivity.class).putExtras(bundle));
                    break;
                case "url":
                    String url = item.content;
                    if (url.startsWith( "type=facebook")){
                        try {
                            String[] fb = url.split( ",");
                            if (fb.length > 0 ) {
                                for (int i = 0; i < fb.length; i++) {
                                    if (fb[i].startsWith("id=")){
                                        // substring(3) drops the "id=" prefix.
                                        String id = fb[i].substring(3);
                                        if (id.length() > 0 ) {
                                            String facebookUrl = "fb://page/" + id ;
                                            startActivity(new Intent(
                                                    Intent.ACTION_VIEW, Uri.parse(facebookUrl)) );
                                        }
                                        break;
                                    }
                                }
                            }
                        }catch (Exception e){
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse( "https://www.facebook.com/ExamplePage" )) );
                        }
                    }
                    else if( url.startsWith("type=browser,url=")){
                        Uri uri = Uri.parse( url.substring(17));
                        // Creating the intent
                        Intent browsableIntent =
                                new Intent(Intent.ACTION_VIEW, uri);
                        // Tries the stock browser component first. If it is not installed,
                        // clearing the component lets the system choose any app that can view the
                        // URI.
                        browsableIntent.setClassName("com.android.browser",
                                "com.android.browser.BrowserActivity");
                        try {
                            startActivity(browsableIntent);
                        } catch (ActivityNotFoundException e) {
                            browsableIntent.setComponent(null);
                            startActivity(browsableIntent);
                        }
                    }
                    else {
                        // Any other url value is opened as given, without the HOST prefix that
                        // "content" items receive.
                        bundle.putString("url", item.content);
                        bundle.putString("title", item.title);
                        startActivity(new Intent(this, InAppBrowserActivity.class).putExtras(bundle));
                    }
                    break;
            }
        });
    }
}
