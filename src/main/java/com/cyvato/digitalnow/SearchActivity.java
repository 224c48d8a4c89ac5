/*
 * Runs a keyword search over speeches, speakers or posters, picked by the int "mode" extra given
 * when the activity starts. onCreate reads the token, conference id, mode and category, and closes
 * the screen if no mode was given. onCreateOptionsMenu then attaches a query listener for that
 * mode to the toolbar SearchView. Speech and speaker searches call the network on an IO thread and
 * handle results on the main thread. Poster searches filter a list loaded once. All modes show
 * results in the same RecyclerView.
 */
package com.cyvato.digitalnow;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.adapter.SpeakerAdapter;
import com.cyvato.digitalnow.adapter.SpeechesAdapter;
import com.cyvato.digitalnow.api.ApiManager;
import com.cyvato.digitalnow.api.EposterAPI;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySearchBinding;
import com.cyvato.digitalnow.struct.Speaker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    /**
     * Intent extra keys: the search mode and an optional speaker category id, which defaults to -1
     * when absent.
     */
    public static final String SEARCH_MODE = "mode";
    public static final String SEARCH_CATEGORY = "category";

    /**
     * Values for the mode extra that onCreateOptionsMenu switches on; any other value closes the
     * screen there.
     */
    public static final int SPEECH = 0;
    public static final int SPEAKER = 1;
    public static final int POSTER = 3;

    private String token;
    private int searchMode, category;
    /**
     * An empty id selects the search calls that take no conference; any other value scopes speech
     * and speaker searches to that conference.
     */
    String mConferenceId = "";
    private ActivitySearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        token = mApplication.getInstance().getAppToken();
        // All three extras read the same Bundle; "id" falls back to "", which selects the
        // conference-free search endpoints.
        mConferenceId = getIntent().getExtras().getString("id", "");
        searchMode = getIntent().getExtras().getInt(SEARCH_MODE, -1);
        category = getIntent().getExtras().getInt(SEARCH_CATEGORY, -1);

        // -1 is the default from getInt, so a launch without a mode extra finishes at once and
        // never builds the view.
        if (searchMode != -1) {
            setView();
        }
        else {
            finish();
        }
    }

    private void setView() {

        // Add Finish Button
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The pull-to-refresh gesture is turned off; the spinner only runs while a search request
        // is in flight, through setRefreshing.
        binding.refresh.setEnabled(false);
    }

    /**
     * Speech searches start only when a query is submitted; text changes are consumed and ignored.
     */
    private void configForAgenda(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchSpeech(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
    }

    /**
     * Speaker searches also run only on submit, with the category extra deciding which overload is
     * called.
     */
    private void configForSpeaker(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // -1 means no category extra was given; otherwise the category is sent as a
                // string, for example 5 becomes "5".
                if(category == -1) {
                    searchSpeakers(token, query);
                }else{
                    searchSpeakers(token, query, String.valueOf(category));
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
    }

    /**
     * The spinner starts before the request and stops in both the success and error callbacks. The
     * subscription is registered through addDisposable.
     */
    private void searchSpeech(String keywords) {

        binding.refresh.setRefreshing(true);

        // Searches across conferences when no conference id was passed; otherwise the
        // conference-scoped call is used. Both branches handle the result the same way.
        if(mConferenceId.length() == 0) {
            addDisposable(Network.getAgendaApi().searchSingleSpeech(token, keywords)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);

                        if (data.success()) {
                            if (data.data != null) {
                                // The first result with data sets up the decoration, layout
                                // manager and adapter once. Later searches only swap the adapter's
                                // data, so decorations are not stacked on each new search.
                                if (binding.searchRecyclerView.getAdapter() == null) {
                                    binding.searchRecyclerView.addItemDecoration(new RecyclerDecoration(this));
                                    binding.searchRecyclerView.setLayoutManager(
                                            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                    binding.searchRecyclerView.setAdapter(new SpeechesAdapter(data.data, binding.empty, mConferenceId));
                                } else {
                                    ((SpeechesAdapter) binding.searchRecyclerView.getAdapter()).updateDataSet(data.data);
                                }
                            }
                        } else {
                            // A failed response shows the empty view only when no earlier search
                            // filled the list.
                            checkListEmpty();
                        }
                    }, e -> {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    }));
        }else{
            addDisposable(Network.getAgendaApi().searchSpeech(token, keywords, mConferenceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);

                        if(data.success()) {
                            if (data.data != null) {
                                if (binding.searchRecyclerView.getAdapter() == null) {
                                    binding.searchRecyclerView.addItemDecoration(new RecyclerDecoration(this));
                                    binding.searchRecyclerView.setLayoutManager(
                                            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                    binding.searchRecyclerView.setAdapter(new SpeechesAdapter(data.data, binding.empty, mConferenceId));
                                } else {
                                    ((SpeechesAdapter) binding.searchRecyclerView.getAdapter()).updateDataSet(data.data);
                                }
                            }
                        }else {
                            checkListEmpty();
                        }
                    }, e -> {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    }));
        }
    }

    /**
     * Same flow as searchSpeech, but it hands the speaker list to showSpeakerResult. These
     * subscriptions are not passed to addDisposable.
     */
    private void searchSpeakers(String token, String keywords) {

        binding.refresh.setRefreshing(true);

        if(mConferenceId.length() == 0) {
            Network.getMemberApi().searchSingleSpeaker(token, keywords)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);

                        if (data.success()) {
                            if (data.data.speakers != null) {
                                showSpeakerResult(data.data.speakers);
                            }
                        } else {
                            checkListEmpty();
                        }
                    }, e -> {
                        checkListEmpty();
                        binding.refresh.setRefreshing(false);
                    });
        }else{
            Network.getMemberApi().searchSpeaker(token, keywords, mConferenceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                                binding.refresh.setRefreshing(false);

                                if(data.success()) {
                                    if (data.data.speakers != null) {
                                        showSpeakerResult(data.data.speakers);
                                    }
                                }else{
                                    checkListEmpty();
                                }
                            }, e -> {
                                checkListEmpty();
                                binding.refresh.setRefreshing(false);
                            });
        }
    }

    /**
     * Used when a category extra is present: the category id string is passed as the third
     * argument of searchSpeaker, and mConferenceId is not consulted.
     */
    private void searchSpeakers(String token, String keywords, String categoryId) {

        binding.refresh.setRefreshing(true);

        Network.getMemberApi().searchSpeaker(token, keywords, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);

                    if(data.success()) {
                        if (data.data.speakers != null) {
                            showSpeakerResult(data.data.speakers);
                        }
                    }else{
                        checkListEmpty();
                    }
                }, e -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                });
    }

    /**
     * Creates the SpeakerAdapter and the list setup on the first result, then reuses it. This
     * assumes the RecyclerView's adapter is a SpeakerAdapter once set.
     */
    private void showSpeakerResult(ArrayList<Speaker> data) {
        if (binding.searchRecyclerView.getAdapter() == null) {
            binding.searchRecyclerView.addItemDecoration(new RecyclerDecoration(this));
            binding.searchRecyclerView.setLayoutManager(
                    new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.searchRecyclerView.setAdapter(new SpeakerAdapter(data, binding.empty, mConferenceId));
        } else {
            ((SpeakerAdapter) binding.searchRecyclerView.getAdapter()).updateDataSet(data);
        }
    }

    /**
     * Poster mode loads every poster and association once, when the menu is built, then filters
     * locally on each submit without further requests. The adapter is set up front with the
     * initially empty result list.
     */
    private void configForPoster(SearchView searchView) {
        ArrayList<EposterAPI.Poster> data;
        ApiManager apiManager = new ApiManager(getBaseContext());
        EposterAPI eposterAPI = new EposterAPI();
        data = eposterAPI.getEposterArray(apiManager.getJson(apiManager.EPOSTER, false, apiManager.eposterSend()));
        // Association titles are read from the EposterAPI instance after getEposterArray has run
        // on it.
        final ArrayList<EposterAPI.Association> mAssociations = eposterAPI.associationList;
        final ArrayList<EposterAPI.Poster> rawData = data;
        final ArrayList<EposterAPI.Poster> searchResult = new ArrayList<>();
        final PosterAdapter posterAdapter = new PosterAdapter(searchResult, mAssociations, this);

        binding.searchRecyclerView.addItemDecoration(new RecyclerDecoration(this));
        binding.searchRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.searchRecyclerView.setAdapter(posterAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The result list is shared with the adapter; it is cleared and refilled on each
                // submit instead of being replaced.
                searchResult.clear();

                for(int i=0; i<rawData.size();i++){
                    String association="";
                    // Finds the poster's association title by matching its aid against association
                    // ids. If none matches, the title stays "" and cannot match a non-empty query.
                    for(int j = 0;j<mAssociations.size();j++) {
                        if(mAssociations.get(j).id.equals(rawData.get(i).aid)){
                            association = mAssociations.get(j).title;
                            break;
                        }
                    }

                    // Case-insensitive substring match on author, title, user-facing id or
                    // association title. For example, query "Heart" matches a poster titled "heart
                    // failure". An empty query matches every poster, since every string contains
                    // "".
                    if(rawData.get(i).author.toLowerCase().contains(query.toLowerCase()) ||
                            rawData.get(i).title.toLowerCase().contains(query.toLowerCase()) ||
                            rawData.get(i).idForUser.toLowerCase().contains(query.toLowerCase()) ||
                            association.toLowerCase().contains(query.toLowerCase())){
                        searchResult.add(rawData.get(i));
                    }
                }
                posterAdapter.updateDataSet(searchResult);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
    }

    /**
     * Shows the empty view only when nothing has ever been shown. Once an adapter exists, a failed
     * search leaves the earlier results on screen.
     */
    private void checkListEmpty() {
        if (binding.searchRecyclerView.getAdapter() == null) {
            binding.empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_active, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_view));

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Both calls keep the search field expanded and ready for input instead of collapsing to
        // an icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        switch (searchMode) {
            case SPEECH:
                configForAgenda(searchView);
                break;
            case SPEAKER:
                configForSpeaker(searchView);
                break;
            case POSTER:
                configForPoster(searchView);
                break;
            // This also catches mode values such as 2 that onCreate let through because they are
            // not -1.
            default:
                finish();
        }
        return super.onCreateOptionsMenu(menu);
    }
}
