/*
 * Shows one market list picked by an integer run mode: a four-column grid of goods with category
 * bars, the user's favorites, orders, or point details. onCreate reads the mode, area and lock
 * from the arguments, onCreateView binds the views, and setAdapter starts the load for that mode.
 * Pull-to-refresh and onUpdate both call setAdapter again. Each load runs a network Observable
 * through RxJava off the main thread, then builds or refreshes the RecyclerView adapter on the
 * main thread, and registers the subscription through addDisposable. Heart and remove taps call
 * markItem, which toggles a favorite on the server, and the new state is passed on to this list
 * and to a hosting MarketActivity.
 */
package com.cyvato.digitalnow.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cyvato.digitalnow.BaseFragment;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.FavoriteAdapter;
import com.cyvato.digitalnow.market.adapter.MarketGridAdapter;
import com.cyvato.digitalnow.market.adapter.OrderListAdapter;
import com.cyvato.digitalnow.market.adapter.PointDetailAdapter;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.BasicDataStruct;
import com.cyvato.digitalnow.market.struct.CategoryBarClass;
import com.cyvato.digitalnow.market.struct.GoodList;
import com.cyvato.digitalnow.market.struct.GoodsData;
import com.cyvato.digitalnow.market.struct.MarkItem;
import com.cyvato.digitalnow.market.struct.OrderInfo;
import com.cyvato.digitalnow.market.struct.mCategory;
import com.cyvato.digitalnow.market.struct.mSubCategory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Create it through newInstance so the mode survives re-creation; the empty public constructor is
 * what the system uses when it rebuilds the fragment.
 */
public class RecyclerViewFragment extends BaseFragment {

    /**
     * Run-mode values stored under the "mode" argument. setAdapter and updateAdapter switch on
     * them, so modes with no case there, such as ARG_NOTIFICATION or ARG_PERSONAL, load nothing.
     */
    public static final int ARG_NOTIFICATION = 0;
    public static final int ARG_MARKET_AREA = 2;
    public static final int ARG_POINT_OVERVIEW = 3;
    public static final int ARG_POINT_GET = 4;
    public static final int ARG_POINT_SPENT = 5;
    public static final int ARG_FAVORITE = 6;
    public static final int ARG_PROMOTE = 7;
    public static final int ARG_PERSONAL = 8;
    public static final int ARG_ORDER_OVERVIEW = 9;
    public static final int ARG_ORDER_SHIPPED = 10;
    public static final int ARG_INDEX = 87;

    RecyclerView recycler;
    SwipeRefreshLayout refresh;
    View empty;

    /**
     * Read once in onCreate, so every load of this instance uses the same shop token.
     */
    private String token;
    private int runMode;
    /**
     * Category id for market loads, also passed as the page argument; 0 selects the index page,
     * and it is -1 when the caller gave no area.
     */
    private int area;
    private boolean lock;

    /**
     * Last list built by updateMarketArea, kept so that onSearchFinish can rebuild the grid
     * without another request.
     */
    private ArrayList<BasicDataStruct> dataSet;

    public RecyclerViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance  of
     * this fragment using the provided parameters.
     *
     * @param mode Run mode.
     * @return A new instance of fragment RecyclerViewFragment.
     */
    public static RecyclerViewFragment newInstance(int mode) {
        // Only the mode is set here, so onCreate falls back to area -1 and lock false. Since -1 is
        // not 0, a market load from this instance takes the category path.
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    public static RecyclerViewFragment newInstance(int mode, int area, boolean lock) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("area", area);
        args.putBoolean("lock", lock);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            runMode = getArguments().getInt("mode");
            // The defaults matter: an area of 0 would switch updateMarketArea to the index
            // request.
            area = getArguments().getInt("area", -1);
            lock = getArguments().getBoolean("lock", false);
        }
        token = mApplication.getInstance().getShopToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view_market, container, false);

        recycler = rootView.findViewById(R.id.recycler);
        refresh = rootView.findViewById(R.id.refresh);
        empty = rootView.findViewById(R.id.cartLayout);

        // Only the three point modes get the row divider.
        if (runMode == ARG_POINT_OVERVIEW || runMode == ARG_POINT_GET || runMode == ARG_POINT_SPENT)
            recycler.addItemDecoration(new RecyclerDecoration(getActivity()));

        initRefresh();

        // Must run after refresh and recycler are bound, because every load touches both as soon
        // as it starts.
        setAdapter();
        return rootView;
    }

    private void setAdapter() {
        switch (runMode) {
            case ARG_MARKET_AREA:
                updateMarketArea(token, area, CONSTANT.STORE_ID);
                break;
            case ARG_FAVORITE:
                getFavoriteList(token);
                break;
            case ARG_ORDER_OVERVIEW:
                getOrderList(token, -1);
                break;
            case ARG_ORDER_SHIPPED:
                getOrderList(token, 2);
                break;
            case ARG_POINT_OVERVIEW:
            case ARG_POINT_GET:
            case ARG_POINT_SPENT:
                // Point modes fetch nothing here. They get an empty list with refresh turned off,
                // and their rows arrive later through updateAdapter.
                refresh.setEnabled(false);
                recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                recycler.setAdapter(new PointDetailAdapter(new ArrayList<>()));
                break;
            // 87 is ARG_INDEX; it loads the same way as the market area.
            case 87:
                updateMarketArea(token, area, CONSTANT.STORE_ID);
            default:
                break;

        }
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        try {
            // recycler is null until onCreateView has run, so the NullPointerException is caught
            // and null is returned.
            return  recycler.getAdapter();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public void updateAdapter(ArrayList<BasicDataStruct> dataSet) {

        // The market mode replaces the adapter and re-attaches its listeners. The point modes cast
        // the adapter that setAdapter installed, so this only works after onCreateView.
        switch (runMode) {
            case ARG_MARKET_AREA:
                recycler.setAdapter(new MarketGridAdapter(dataSet));
                setMarketClickListener((MarketGridAdapter) recycler.getAdapter());

                break;
            case ARG_POINT_OVERVIEW:
            case ARG_POINT_GET:
            case ARG_POINT_SPENT: {

                ((PointDetailAdapter) recycler.getAdapter()).updateDataSet(dataSet);
                break;
            }
            default:
                break;
        }
    }

    private void initRefresh() {
        // A pull re-runs the current mode's load. Favorites and orders then update their existing
        // adapter in place, while the market grid is rebuilt.
        refresh.setOnRefreshListener(() -> setAdapter());
        refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
    }

    public void onUpdate() {
        setAdapter();
    }

    public void onSearch(String query) {

    }

    public void onSearchFinish() {
        // Restores the grid from the last loaded list. It does nothing before the first market
        // load has succeeded.
        if (dataSet != null)
            updateAdapter(dataSet);
    }

    public void notifyGoodsMarkChanged(int goodsID, boolean isFavorite) {
        // Only the market grid tracks heart states; any other adapter is left alone.
        if (recycler.getAdapter() != null && recycler.getAdapter() instanceof  MarketGridAdapter)
            ((MarketGridAdapter) recycler.getAdapter()).notifyGoodsMarkChanged(goodsID, isFavorite);

    }

    /**
     * page is the area id. For example, if the first category has 3 children and there are 5
     * goods, the list gets 3 sub-category rows, one blank bar and 5 goods, 9 rows in all.
     */
    private void updateMarketArea(String token, int page, String storeID) {
        refresh.setRefreshing(true);
        Observable<ArrayList<BasicDataStruct>> o;
        if (page != 0) o = Observable.zip(
                Network.getGoodsListApi().getGoodList(token, page, storeID).subscribeOn(Schedulers.io()),
                Network.getCategoryAPI().getCategoryById(page, storeID).subscribeOn(Schedulers.io()),
                (p1, p2) -> {
                    ArrayList<BasicDataStruct> data = new ArrayList<>();
                    // If either response is unsuccessful the list stays empty, and the grid is
                    // rebuilt with no rows.
                    if (p1.success() && p2.success()) {
                        if (p2.data != null && ((ArrayList) p2.data).size() > 0) {
                            if (((mCategory) ((ArrayList) p2.data).get(0)).catChildren != null) {
                                data.addAll(((mCategory) ((ArrayList) p2.data).get(0)).catChildren);
                                // The blank bar goes after the sub-categories only when the first
                                // category has children.
                                data.add(new CategoryBarClass("", ""));
                            }
                        }
                        data.addAll(((GoodList) p1.data).goodsData);
                    }
                    return data;
                });
        else o = Network.getGoodsListApi().getIndexGoodList(token, 4, storeID, page)
                .subscribeOn(Schedulers.computation())
                .map(goodListResponse -> {
                    // For the index page each key of the response map adds a header bar, with both
                    // language names, followed by that section's goods.
                    ArrayList<BasicDataStruct> data = new ArrayList<>();
                    if (goodListResponse.success()) {
                        ArrayList<String> list = new ArrayList<>(goodListResponse.data.keySet());
                        for (String catID : list) {
                            data.add(new CategoryBarClass(goodListResponse.data.get(catID).secName_zh_TW,
                                    goodListResponse.data.get(catID).secName_en_US));
                            data.addAll(goodListResponse.data.get(catID).goodsData);
                        }
                    }
                    return data;
                });


        addDisposable(o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        goodList -> {

                            // The layout manager and adapter are replaced on every load, so the
                            // click listeners are attached again each time and the scroll position
                            // starts over.
                            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
                            recycler.setAdapter(new MarketGridAdapter((ArrayList<BasicDataStruct>) goodList));
                            // Stored for onSearchFinish only after a successful load; on failure
                            // the previous grid and list stay as they were.
                            dataSet = (ArrayList<BasicDataStruct>) goodList;
                            setMarketClickListener((MarketGridAdapter) recycler.getAdapter());
                            refresh.setRefreshing(false);
                        }, throwable -> {
                            // On failure only the spinner is stopped. No message is shown and the
                            // current adapter is kept.
                            throwable.printStackTrace();
                            refresh.setRefreshing(false);
                        }
                )
        );
    }

    private void setMarketClickListener(MarketGridAdapter adapter) {
        // The clicked view's id decides the target. category_more and sub_category both open
        // SearchActivity in mode 4 with the name as its query, and sub_category also passes
        // childID under COUNTY_ID. Any other view opens the goods detail for a GoodsData item.
        adapter.setOnItemClickListener((v, item) -> {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.category_more: {
                    bundle.putInt(SearchActivity.MODE, 4);
                    bundle.putString(SearchActivity.DEFAULT_QUERY_TEXT, ((CategoryBarClass) item).name_zh_TW);
                    startActivity(new Intent(getContext(), SearchActivity.class).putExtras(bundle));
                    break;
                }
                case R.id.sub_category: {
                    bundle.putInt(SearchActivity.MODE, 4);
                    bundle.putString(SearchActivity.DEFAULT_QUERY_TEXT, ((mSubCategory) item).childName);
                    bundle.putInt(SearchActivity.COUNTY_ID, ((mSubCategory) item).childID);
                    startActivity(new Intent(getContext(), SearchActivity.class).putExtras(bundle));
                    break;
                }
                default: {
                    bundle.putInt(GoodsInfoActivity.GOODS_ID, ((GoodsData) item).goodsID);
                    // goodsImages must hold at least one entry, or this index throws.
                    bundle.putString("thumb", ((GoodsData) item).goodsImages[0]);
                    // When the host is MarketActivity it starts the detail activity itself, so the
                    // GoodsInfoActivity.REQUEST_CODE result reaches that activity.
                    if (getContext() instanceof MarketActivity) {
                        ((MarketActivity) getContext()).startActivityForResult(
                                new Intent(getContext(), GoodsInfoActivity.class).putExtras(bundle),
                                GoodsInfoActivity.REQUEST_CODE
                        );
                    } else
                        startActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtras(bundle));
                    break;
                }
            }
        });
        adapter.setOnHeartClickListener((v, item) -> {
            sendMark((ImageView) v, (GoodsData) item);
        });
    }

    /**
     * markItem toggles the mark on the server, and the marked flag in the reply decides the icon,
     * the message and the item's state. Both this grid and a hosting MarketActivity are told about
     * the new state.
     */
    void sendMark(ImageView imageView, GoodsData item) {
        addDisposable(Network.getGoodsApi().markItem(mApplication.getInstance().getShopToken(),
                item.goodsID)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success()) {
                        if (((MarkItem) response.data).marked) {
                            item.setMarked(true);
                            Toast.makeText(getContext(), R.string.favorite_add_msg, Toast.LENGTH_SHORT).show();
                            imageView.setImageResource(R.drawable.ic_favorite_accent);
                            notifyGoodsMarkChanged(item.goodsID, true);
                            if (getContext() instanceof MarketActivity)
                                ((MarketActivity) getContext()).notifyGoodsMarkChanged(item.goodsID, true);
                        } else {
                            item.setMarked(false);
                            Toast.makeText(getContext(), R.string.favorite_remove_msg, Toast.LENGTH_SHORT).show();
                            imageView.setImageResource(R.drawable.ic_favorite_border);
                            notifyGoodsMarkChanged(item.goodsID, false);
                            if (getContext() instanceof MarketActivity)
                                ((MarketActivity) getContext()).notifyGoodsMarkChanged(item.goodsID, false);

                        }
                    } else {
                        // An unsuccessful reply or an error changes nothing on screen except the
                        // toast.
                        Toast.makeText(getContext(), R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    Toast.makeText(getContext(), R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                })
        );
    }

    private void getFavoriteList(String token) {
        refresh.setRefreshing(true);
        addDisposable(Network.getGoodsListApi().getMarkedGoodList(token)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        markListResponse -> {
                            if (markListResponse.success()) {
                                // The first success creates the adapter and its listeners. Later
                                // refreshes call updateDataSet, so the listeners stay attached.
                                if (recycler.getAdapter() == null) {
                                    recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                    recycler.setAdapter(new FavoriteAdapter(((GoodList) markListResponse.data).goodsData, empty));
                                    setFavoriteClickListener((FavoriteAdapter) recycler.getAdapter());
                                } else {
                                    ((FavoriteAdapter) recycler.getAdapter()).updateDataSet(((GoodList) markListResponse.data).goodsData);
                                }
                            } else {
                                // On an unsuccessful reply an empty adapter showing the empty view
                                // is created only if none exists yet. A list that is already
                                // showing is kept.
                                if (recycler.getAdapter() == null) {
                                    recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                    recycler.setAdapter(new FavoriteAdapter(null, empty));
                                    setFavoriteClickListener((FavoriteAdapter) recycler.getAdapter());
                                }
                            }
                            refresh.setRefreshing(false);
                        }, throwable -> {
                            refresh.setRefreshing(false);
                            // Same as above on a network error: the empty view is shown only when
                            // there was no list yet.
                            if (recycler.getAdapter() == null) {
                                recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                recycler.setAdapter(new FavoriteAdapter(null, empty));
                                setFavoriteClickListener((FavoriteAdapter) recycler.getAdapter());
                            }
                        }
                )
        );
    }

    private void setFavoriteClickListener(FavoriteAdapter adapter) {
        adapter.setOnItemClickListener((v, item) -> {
            handleFavoriteClick(item);
        });
        adapter.setOnItemRemoveClickListener((v, id, position) -> {
            handleFavoriteRemove(adapter, id, position);
        });
    }

    /**
     * Nothing is sent unless the user confirms; Cancel just closes the dialog.
     */
    private void handleFavoriteRemove(FavoriteAdapter adapter, int id, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.favorite_remove_item_msg)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    sendMark(adapter, mApplication.getInstance().getShopToken(), id, position);
                })
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    /**
     * The row is dropped only when the reply says the item is now unmarked. If the toggle leaves
     * it marked, the list is left unchanged.
     */
    private void sendMark(FavoriteAdapter adapter, String token, int id, int position) {
        addDisposable(Network.getGoodsApi().markItem(token, id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markItemResponse -> {
                    if (markItemResponse.success()) {
                        if (!((MarkItem) markItemResponse.data).marked) {
                            if (getContext() instanceof MarketActivity)
                                ((MarketActivity) getContext()).notifyGoodsMarkChanged(id, false);
                            // position is the one captured when the remove button was tapped.
                            adapter.remove(position);
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    Toast.makeText(getContext(), R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                })
        );
    }

    /**
     * Opens the same detail extras as the grid but with a plain startActivity, so no result comes
     * back.
     */
    private void handleFavoriteClick(Object item) {
        Bundle bundle = new Bundle();
        bundle.putInt(GoodsInfoActivity.GOODS_ID, ((GoodsData) item).goodsID);
        bundle.putString("thumb", ((GoodsData) item).goodsImages[0]);
        startActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtras(bundle));

    }

    private void showLoadFailSnackBar() {
        Snackbar.make(recycler, R.string.no_network_connection, Snackbar.LENGTH_LONG).show();
        refresh.setRefreshing(false);
    }

    /**
     * orderStatus -1 keeps every order. Any other value filters: ARG_ORDER_SHIPPED passes 2, so
     * only orders whose orderStatus is 2 are shown.
     */
    private void getOrderList(String token, int orderStatus) {
        refresh.setRefreshing(true);
        addDisposable(Network.getCartApi().getOrderList(token)
                .subscribeOn(Schedulers.io())
                .map(response -> (ArrayList<OrderInfo>) response.data)
                .map(orderList -> {
                    if (orderStatus != -1) {
                        ArrayList<OrderInfo> list = new ArrayList<>();
                        for (OrderInfo item : orderList) {
                            if (item.orderStatus == orderStatus)
                                list.add(item);
                        }
                        return list;
                    }
                    return orderList;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        orderList -> {
                            refresh.setRefreshing(false);
                            // The first load creates the adapter and its click listener; later
                            // loads only swap the data.
                            if (recycler.getAdapter() == null) {
                                recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                recycler.setAdapter(new OrderListAdapter(orderList));
                                ((OrderListAdapter) recycler.getAdapter()).setOnItemClickListener((v, position) -> {
                                    handleOrderClick(position);
                                });
                            } else {
                                ((OrderListAdapter) recycler.getAdapter()).updateDataSet(orderList);
                            }
                        }, throwable -> {
                            // Errors only stop the spinner, and the current list stays.
                            refresh.setRefreshing(false);
                        }
                )
        );
    }

    /**
     * Passes the clicked row position under "id", with tracking set to true, and uses request code
     * 0.
     */
    private void handleOrderClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", position);
        bundle.putBoolean("tracking", true);
        startActivityForResult(new Intent(getContext(), CheckoutFinishActivity.class).putExtras(bundle), 0);
    }
}
