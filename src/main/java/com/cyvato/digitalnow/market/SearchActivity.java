/*
 * Shows goods search results in a two-column grid, with the behaviour chosen by the integer mode
 * passed in the launching intent. onCreate reads the mode, county id, category and default query
 * text, and onCreateOptionsMenu then wires the toolbar SearchView for that mode and, for most
 * modes, starts the first request. Each search method fires a network call, turns the response
 * into a list of goods and, on the main thread, either creates the grid adapter on the first
 * result or hands later results to the existing adapter. The SwipeRefreshLayout serves only as a
 * loading spinner, switched on before each request and off on success or error.
 */
package com.cyvato.digitalnow.market;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.MarketGridAdapter;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.BasicDataStruct;
import com.cyvato.digitalnow.market.struct.GoodList;
import com.cyvato.digitalnow.market.struct.GoodsData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recycler;
    SwipeRefreshLayout refresh;

    /**
     * Values of the MODE extra; each selects one branch in onCreateOptionsMenu, and the
     * NOTIFICATION and FAVORITE branches do nothing beyond expanding the search field.
     */
    public static final int MARKET = 0;
    public static final int FAVORITE = 1;
    public static final int NOTIFICATION = 2;
    public static final int FIND_TAG = 3;
    public static final int COUNTY = 4;
    public static final int MORE = 5;
    /**
     * Keys of the launching intent's extras: MODE holds one of the constants above, COUNTY_ID the
     * county for MARKET and COUNTY searches, CATE_NAME the category for MORE, and
     * DEFAULT_QUERY_TEXT the initial query, tag name or toolbar title depending on the mode.
     */
    public static String MODE = "SEARCH_MODE";
    public static String COUNTY_ID = "cid";
    public static String CATE_NAME = "CATEGORY";
    public static String DEFAULT_QUERY_TEXT = "QUERYTEXT";
    private int mode;
    private int cid;
    private String category;
    private String token;
    private String defaultQueryText;
    private SearchView searchView;
    /**
     * Set while configForFindTag starts its initial tag load; the FIND_TAG submit handler drops
     * any submit that arrives while it is true.
     */
    private boolean tagFirstVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recycler = (RecyclerView) findViewById(R.id.search_recycler_view);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        // If the intent has no extras, getExtras() returns null and the NullPointerException is
        // caught here, leaving mode and cid at -1 so that no branch in onCreateOptionsMenu
        // matches; category then stays null.
        try {
            mode = getIntent().getExtras().getInt(MODE);
            cid = getIntent().getExtras().getInt(COUNTY_ID, -1);
            category = getIntent().getExtras().getString(CATE_NAME, "");
        } catch (NullPointerException ex) {
            mode = -1;
            cid = -1;
        }
        token = mApplication.getInstance().getShopToken();
        // Unlike the block above, this read checks for null extras explicitly, so defaultQueryText
        // is never null.
        Bundle extras = getIntent().getExtras();
        defaultQueryText = extras != null ? extras.getString(DEFAULT_QUERY_TEXT, "") : "";

        refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Disabling only turns off the pull gesture; setRefreshing still shows the spinner, which
        // is all the search methods use this view for.
        refresh.setEnabled(false);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_active, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchViewItem = menu.findItem(R.id.search_view);
        // MORE shows a fixed category list, so the search field is hidden; the SearchView is still
        // fetched below because setSearchableInfo and the icon lookup need it.
        if(mode == MORE){
            searchViewItem.setVisible(false);
        }
        searchView =
                (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        // Clearing the drawable hides the magnifier icon; the same view is looked up again as
        // ivSearch, and in FIND_TAG and COUNTY modes a tap on it reloads the default results and
        // collapses the field.
        ImageView mSearchImage = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        mSearchImage.setImageDrawable(null);

        ImageView ivSearch = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // setIconified writes to the searchView field, so it must run after that field is assigned
        // above. For mode -1 or any value outside 0 to 5 no case matches, so no listener is set
        // and nothing is loaded.
        switch (mode) {
            case MORE:
                configForMore(searchView);
                break;
            case MARKET:
                setIconified(false);
                configForMarket(searchView, cid);
                break;
            case FAVORITE:
                setIconified(false);
                configForFavorite(searchView);
                break;
            case NOTIFICATION:
                setIconified(false);
                configForNotification(searchView);
                break;
            case FIND_TAG:
                setIconified(true);
                ivSearch.setOnClickListener(v -> {
                    searchTag(token, defaultQueryText);
                    searchView.onActionViewCollapsed();

                });
                configForFindTag(searchView);
                break;
            case COUNTY:
                setIconified(true);
                ivSearch.setOnClickListener(v -> {
                    searchCounty(token,cid);
                    searchView.onActionViewCollapsed();
                });
                configForCounty(searchView);
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Applies the same state now and as the default, so false leaves the field expanded and ready
     * for typing and true shows it as an icon.
     */
    private void setIconified(boolean b) {
        searchView.setIconified(b);
        searchView.setIconifiedByDefault(b);
    }

    /**
     * Passing true submits the query, which calls the listener's onQueryTextSubmit, so the
     * listener must already be set; a null or empty text does nothing.
     */
    private void setDefaultQueryWord(String defaultQueryText) {
        if (defaultQueryText != null && defaultQueryText.length() > 0) {
            searchView.setQuery(defaultQueryText, true);//第一个参数为查询字段，第二个参数为true表示直接提交查询
            searchView.clearFocus();//失去焦点
        }
    }

    private void configForMarket(SearchView searchView, final int cid) {
        // Each submit reruns the market search with the typed name inside county cid, and text
        // changes are consumed without searching. The listener is set before setDefaultQueryWord
        // because that call's submit goes through it: a default text of "tea" at once runs
        // searchMarket(token, "tea", cid).
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchMarket(token, query, cid);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        setDefaultQueryWord(defaultQueryText);
    }

    private void configForMore(SearchView searchView) {
        // Here defaultQueryText serves as the title rather than a query; the grid is filled from
        // the index list filtered to category.
        toolbar.setTitle(defaultQueryText);
        searchMore(token, category);
    }

    private void configForFindTag(SearchView searchView) {
        tagFirstVisit = true;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit is dropped while tagFirstVisit is true; after that, the typed query is
                // searched within the tag named by defaultQueryText.
                if (!tagFirstVisit) {
                    searchTag(token, query, defaultQueryText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        // The initial load shows every item of the tag, and the flag is cleared as soon as this
        // call returns, ending the window in which submits are dropped.
        searchTag(token, defaultQueryText);
        tagFirstVisit = false;

        toolbar.setTitle(defaultQueryText);
    }

    private void configForCounty(SearchView searchView) {
        tagFirstVisit = true;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submit searches the typed name within county cid, while the call below loads
                // the whole county with no name filter.
                searchCounty(token, query, cid);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        searchCounty(token,cid);

        toolbar.setTitle(defaultQueryText);
    }

    /**
     * A tapped goods opens its detail.
     */
    private MarketGridAdapter gridAdapter(ArrayList<BasicDataStruct> goods) {
        // Items are cast to GoodsData, and the goods ID plus the first entry of goodsImages, as
        // the "thumb" extra, go to GoodsInfoActivity.
        MarketGridAdapter adapter = new MarketGridAdapter(goods);
        adapter.setOnItemClickListener((v, item) -> startActivity(new Intent(this, GoodsInfoActivity.class)
                .putExtra(GoodsInfoActivity.GOODS_ID, ((GoodsData) item).goodsID)
                .putExtra("thumb", ((GoodsData) item).goodsImages[0])));
        return adapter;
    }

    private void configForNotification(SearchView searchView) {

    }

    private void configForFavorite(SearchView searchView) {

    }

    /**
     * Pattern shared by every search method: the spinner is turned on, the request is registered
     * with addDisposable, the response data is cast to GoodList and its goodsData copied into a
     * fresh list, and the result is delivered on the main thread.
     */
    private void searchMarket(String token, String name, int cid) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getGoodList(token, cid, name, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(responseData -> {
                            ArrayList s = new ArrayList<>();
                            s.addAll(((GoodList) responseData.data).goodsData);
                            return s;
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            // The first result creates the adapter and a 2-column vertical grid;
                            // later results go to updateDataSet on that same adapter, so the
                            // RecyclerView keeps one adapter and one layout manager across
                            // searches.
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            // On error only the spinner is stopped, and the grid keeps whatever it
                            // showed before.
                            refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * Searches by name within county cid, through the getCountyResult overload that takes a name.
     */
    private void searchCounty(String token, String name, int cid) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getCountyResult(token, cid, name, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(responseData -> {
                            ArrayList s = new ArrayList<>();
                            s.addAll(((GoodList) responseData.data).goodsData);
                            return s;
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            refresh.setRefreshing(false);
                        })
        );
    }
    /**
     * Loads a county's goods with no name filter; used for the initial COUNTY load and for taps on
     * the search icon.
     */
    private void searchCounty(String token, int cid) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getCountyResult(token, cid, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(responseData -> {
                            ArrayList s = new ArrayList<>();
                            s.addAll(((GoodList) responseData.data).goodsData);
                            return s;
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * name is the typed query and tagName the tag it is limited to; the API call takes them in the
     * order tagName, name.
     */
    private void searchTag(String token, String name, String tagName) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getTagResult(token, tagName, name, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(responseData -> {
                            ArrayList s = new ArrayList<>();
                            s.addAll(((GoodList) responseData.data).goodsData);
                            return s;
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * Loads every item of tagName; used for the initial FIND_TAG load and for taps on the search
     * icon.
     */
    private void searchTag(String token, String tagName) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getTagResult(token, tagName, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(responseData -> {
                            ArrayList s = new ArrayList<>();
                            s.addAll(((GoodList) responseData.data).goodsData);
                            return s;
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * The category is not sent with the request; the full index list is fetched and filtered
     * locally.
     */
    private void searchMore(String token, String category) {
        refresh.setRefreshing(true);
        addDisposable(
                Network.getGoodsListApi().getIndexGoodList(token, CONSTANT.STORE_ID)
                        .subscribeOn(Schedulers.io())
                        .map(goodsData -> {
                            ArrayList s = new ArrayList<>();
                            // data is treated as a map from category name to GoodList, and only
                            // the entry whose key equals category is copied: category "Phones"
                            // with keys Phones and Books yields just the Phones goods. A failed
                            // response or a category with no matching key yields an empty list,
                            // which is still delivered to the grid.
                            if (goodsData.success()) {
                                LinkedHashMap<String, GoodList> map = (LinkedHashMap<String, GoodList>) goodsData.data;
                                for (String key : new ArrayList<>(map.keySet())) {
                                    if (key.equals(category)) {
                                        s.addAll(map.get(key).goodsData);
                                    }
                                }
                            }
                            return s;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (recycler.getAdapter() == null) {
                                recycler.setAdapter(gridAdapter(s));
                                recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                            } else {
                                MarketGridAdapter adapter = (MarketGridAdapter) recycler.getAdapter();
                                adapter.updateDataSet(s);
                            }
                            refresh.setRefreshing(false);
                        }, e -> {
                            refresh.setRefreshing(false);
                        })
        );
    }

}
