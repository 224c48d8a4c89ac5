/*
 * Shows the cart's saved buy-next-time items in a pull-to-refresh list and handles actions on each
 * row. getCartList fetches the list with the current shop token. The first successful reply builds
 * a BuyNextTimeAdapter and its click handling, and later replies only swap the adapter's data. A
 * click opens GoodsInfoActivity, asks before discarding the item, or sends it back to the buy
 * list. Discard and reset are sent without waiting for the server, and the row is removed locally
 * at once. Every request is registered through addDisposable.
 */
package com.cyvato.digitalnow.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseFragment;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.FragmentRecyclerViewMarketBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.BuyNextTimeAdapter;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.CartItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BuyNextTimeFragment extends BaseFragment {
    private FragmentRecyclerViewMarketBinding binding;

    /**
     * Takes no arguments; the fragment loads its data itself from the shop token.
     */
    public static BuyNextTimeFragment newInstance() {
        BuyNextTimeFragment fragment = new BuyNextTimeFragment();
        return fragment;
    }

    public BuyNextTimeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecyclerViewMarketBinding.inflate(inflater, container, false);
        // This single-column grid is used until the first successful load replaces it with a
        // vertical LinearLayoutManager.
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        initRefresh();
        setAdapter();
        return binding.getRoot();
    }

    /**
     * List
     */
    private void setAdapter() {
        // The token is fetched from the application on every load, so a refresh always uses the
        // current token.
        getCartList(mApplication.getInstance().getShopToken());
    }

    private void initRefresh() {
        // A pull gesture simply repeats the whole load.
        binding.refresh.setOnRefreshListener(this::onUpdate);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
    }
    public void onUpdate() { setAdapter(); }

    protected void getCartList(String token) {
        // The spinner starts here and is stopped in both callbacks, including replies whose
        // success() is false.
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getCartApi().getBuyNextTime("get", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI thread
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        // A missing adapter marks the first successful load, so the adapter, the
                        // empty-view margin and the click listener are set up only once.
                        if (binding.recycler.getAdapter() == null) {
                            // The bottom margin is 60 dp converted by display density; for
                            // example, density 2.0 gives 120 px. It goes on the empty view's first
                            // child, which is cast to RelativeLayout.
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            ((ViewGroup.MarginLayoutParams) ((RelativeLayout)binding.cartLayout.cartEmpty.getChildAt(0))
                                    .getLayoutParams())
                                    .setMargins(0, 0, 0, (int) (60 * getActivity().getResources().getDisplayMetrics().density));
                            // A null savedItems is replaced by an empty list, so the adapter is
                            // always given a list.
                            if (data.data.savedItems == null) {
                                binding.recycler.setAdapter(new BuyNextTimeAdapter(new ArrayList<>(),
                                        binding.cartLayout.cartEmpty));
                            } else {
                                binding.recycler.setAdapter(new BuyNextTimeAdapter(data.data.savedItems,
                                        binding.cartLayout.cartEmpty));
                            }
                            ((BuyNextTimeAdapter)binding.recycler.getAdapter()).setOnItemClickListener((view, item, position) -> {
                                Bundle bundle = new Bundle();
                                // The listener branches on the clicked view's id; any other id
                                // does nothing.
                                switch (view.getId()) {
                                    case R.id.buy_icon : // Go to GoodsInfoActivity
                                        Intent mIntent = new Intent().setClass(getContext(), GoodsInfoActivity.class);
                                        bundle.putInt(GoodsInfoActivity.GOODS_ID, item.goodsID);
                                        // Only the first thumbnail is passed, when there is one.
                                        if (item.thumb.length > 0) {
                                            bundle.putString("thumb", item.thumb[0]);
                                        }
                                        mIntent.putExtras(bundle);
                                        startActivity(mIntent);
                                        break;
                                    case R.id.buy_remove:
                                    case R.id.buy_remove_invalid:
                                        // Both remove buttons share the same confirm-then-discard
                                        // path.
                                        showRemoveConfirmDialog(item, position);
                                        break;
                                    case R.id.buy_or_next_time:
                                        // The row is dropped locally right away; the result of the
                                        // reset request is not awaited.
                                        sendReset(mApplication.getInstance().getShopToken(), item.specID);
                                        showBuyNextTimeToast(position);
                                        break;
                                }
                            });
                        } else {
                            // Later loads keep the existing adapter and listener and only replace
                            // the data, again mapping null to an empty list.
                            if (data.data.savedItems == null) {
                                ((BuyNextTimeAdapter)binding.recycler.getAdapter()).updateDataSet(new ArrayList<>());
                            } else {
                                ((BuyNextTimeAdapter)binding.recycler.getAdapter()).updateDataSet(data.data.savedItems);
                            }
                        }
                    }
                }, throwable -> {
                    // When the request fails, only the spinner stops and the list keeps its
                    // previous contents.
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * The position is captured when the dialog opens and is used unchanged when OK is pressed.
     */
    protected void showRemoveConfirmDialog(CartItem item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.favorite_remove_item_msg)
                .setPositiveButton(R.string.btn_ok, (dialog, id) -> {
                    // The discard request is sent and the row is removed immediately, without
                    // waiting for the server's answer; Cancel only closes the dialog.
                    sendDiscard(mApplication.getInstance().getShopToken(), item.specID);
                    ((BuyNextTimeAdapter)binding.recycler.getAdapter()).removeAt(position);
                })
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    private void sendReset(String token, int specID) {
        // Sends the reset action for one spec id, ignoring both the result and any error.
        addDisposable(Network.getCartApi().reset("reset", token, specID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI thread
                .subscribe(result -> {
                }, error -> {
                }));
    }

    /**
     * Confirms the move with a short toast, then removes the row at the given position.
     */
    protected void showBuyNextTimeToast(int position) {
        Toast.makeText(getContext(), R.string.moveToBuyListToastText,
                Toast.LENGTH_SHORT).show();
        ((BuyNextTimeAdapter)binding.recycler.getAdapter()).removeAt(position);
    }

    protected void sendPick(CartItem item) {
        // Sends the item's spec id together with its amount, ignoring the reply and any error.
        addDisposable(Network.getCartApi().pick(mApplication.getInstance().getShopToken(), item.specID, item.amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI thread
                .subscribe(result -> {
                }, error -> {
                }));
    }

    protected void sendDiscard(String token, int specID) {
        // Asks the server to discard one spec id, ignoring the reply and any error.
        addDisposable(Network.getCartApi().discard(token, specID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI thread
                .subscribe(result -> {
                }, error -> {
                }));
    }
}
