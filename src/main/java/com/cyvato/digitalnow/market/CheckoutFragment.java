/*
 * Runs the checkout step as a fragment: it loads the cart, the default address and the user's
 * points in parallel, merges them into one ResponseMyCart and hands it to CheckoutAdapter CA,
 * which shows the items, the address and the totals. CA is built once on the first successful
 * load, and later loads from pull-to-refresh or onUpdate only feed it new data. The checkout
 * button checks the delivery choice and the goods status, asks for confirmation, then createOrder
 * re-reads the points from the server and calls callCreate only if they cover the discount. A
 * created order opens ECPayCreditActivity with the new order id and finishes the host activity,
 * while row clicks are dispatched by view id to the cart actions inherited from
 * BuyNextTimeFragment.
 */
package com.cyvato.digitalnow.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.FragmentCheckoutBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.CheckoutAdapter;
import com.cyvato.digitalnow.market.address.AddressListActivity;
import com.cyvato.digitalnow.market.address.CreateNewAddressActivity;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.AddressClass;
import com.cyvato.digitalnow.market.struct.CartItem;
import com.cyvato.digitalnow.market.struct.CreateOrderMsg;
import com.cyvato.digitalnow.market.struct.OrderItemModifiedInfo;
import com.cyvato.digitalnow.market.struct.Point;
import com.cyvato.digitalnow.market.struct.ResponseData;
import com.cyvato.digitalnow.market.struct.ResponseMyCart;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckoutFragment extends BuyNextTimeFragment {

    /**
     * Created by the first successful getCartList and reused afterwards; the other methods work
     * through it.
     */
    private CheckoutAdapter CA;
    private FragmentCheckoutBinding binding;

    public CheckoutFragment() {

    }

    /**
     * Takes no arguments; all data comes from the network when the view is created.
     */
    public static CheckoutFragment newInstance() {
        CheckoutFragment fragment = new CheckoutFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        View rootView = inflater.inflate(R.layout.fragment_checkout, container, false);
        // A single-column vertical grid, so each adapter item gets its own row.
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        initRefresh();
        setAdapter();
        return binding.getRoot();
    }

    private void setAdapter() {
        // Starts the cart load; the adapter itself is created or updated in the load's success
        // callback.
        getCartList(mApplication.getInstance().getShopToken());
    }

    private void showCheckoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.order_checkout_confirm)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    createOrder(mApplication.getInstance().getShopToken());
                })
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    public void onClickCheckOut() {
        // Nothing happens for an empty cart.
        if (CA.getItemCount() != 0) {
            // Prices are recomputed before the checks, so the totals reflect current quantities.
            CA.updateOrderPrice();
            if (CA.userSelectedADeliveryWay() == false) {
                // Without a delivery choice the list scrolls to its last position and a toast
                // explains why checkout stopped.
                binding.recycler.getLayoutManager().smoothScrollToPosition(
                        binding.recycler,
                        null,
                        binding.recycler.getAdapter().getItemCount() - 1);

                Toast.makeText(getContext(),
                        getString(R.string.checkout_delivery_method),
                        Toast.LENGTH_SHORT).show();
            } else if (((CheckoutAdapter) binding.recycler.getAdapter()).checkAllGoodsStatus()) {
                showCheckoutConfirmDialog();
            } else {
                Toast.makeText(getContext(),
                        R.string.checkout_cart_null,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initRefresh() {
        binding.refresh.setOnRefreshListener(() -> {
            onUpdate();
        });
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
    }

    @Override
    public void onUpdate() {
        setAdapter();
    }

    public void setAddressSelected(AddressClass a) {
        // Calls that arrive before the adapter exists are ignored.
        if (CA != null)
            CA.setAddress(a);
    }

    @Override
    protected void getCartList(String token) {
        binding.refresh.setRefreshing(true);
        addDisposable(
                Observable.zip(Network.getCartApi().getMyCart(token).subscribeOn(Schedulers.io()),
                        Network.getAddressApi().getDefaultAddress("get",token).subscribeOn(Schedulers.io()),
                        Network.getPointApi().getUserPoint("info",token).subscribeOn(Schedulers.io()),
                        (cart,address,point)->{
                            // An unsuccessful address or point response does not block the cart;
                            // the cart's own defaultAddress or userPoint value is kept.
                            if(address.success()){
                                cart.defaultAddress = address.data;
                            }
                            if(point.success()){
                                cart.userPoint = point.data.point;
                            }
                            return cart;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ResponseMyCart cart) -> {
                            binding.refresh.setRefreshing(false);
                            if (cart.success()) {
                                if (CA == null) {
                                    // The adapter receives the yuan and point total views and the
                                    // empty-cart view, and it updates them itself.
                                    CA = new CheckoutAdapter(
                                            cart.data.cartItems,
                                            cart.userPoint,
                                            binding.checkoutYuan,
                                            binding.checkoutPoint,
                                            binding.getRoot().findViewById(R.id.cart_empty)
                                    );
                                    CA.setAddress(cart.defaultAddress);
                                    CA.setOnItemClickListener((View v, CartItem item, int position) -> {
                                        Bundle bundle = new Bundle();
                                        switch (v.getId()) {
                                            case R.id.buy_plus_one:
                                            case R.id.buy_minus_one:
                                                // A quantity change is sent to the server at once
                                                // through sendPick.
                                                sendPick(item);
                                                break;
                                            case R.id.buy_remove:
                                            case R.id.buy_remove_invalid:
                                                showRemoveConfirmDialog(item, position);
                                                sendPick(item);
                                                break;
                                            case R.id.buy_icon:
                                                Intent i = new Intent().setClass(getContext(), GoodsInfoActivity.class);
                                                bundle.putInt(GoodsInfoActivity.GOODS_ID, item.goodsID);
                                                // The item must have at least one thumbnail.
                                                bundle.putString("thumb", item.thumb[0]);
                                                i.putExtras(bundle);
                                                startActivity(i);
                                                break;
                                            case R.id.buy_or_next_time:
                                                // The save request is sent and the row is removed at
                                                // once without waiting for the server reply.
                                                sendSave(mApplication.getInstance().getShopToken(), item.specID);
                                                showBuyNextTimeToast(position);
                                                break;
                                            case R.id.select_a_address:
                                                // "isReq" is set to true in the extras for the
                                                // address list.
                                                bundle.putBoolean("isReq", true);
                                                if(getContext() instanceof Activity){
                                                    ((Activity)getContext()).startActivityForResult(
                                                            new Intent(getContext(),AddressListActivity.class).putExtras(bundle),
                                                            0);
                                                }
                                                break;
                                            case R.id.create_a_address:
                                                if(getContext() instanceof Activity){
                                                    ((Activity)getContext()).startActivityForResult(
                                                            new Intent(getContext(),CreateNewAddressActivity.class),
                                                            0);
                                                }
                                                break;
                                        }
                                    });
                                    binding.recycler.setAdapter(CA);
                                    binding.checkoutButton.setOnClickListener(v -> {
                                        onClickCheckOut();
                                    });
                                } else {
                                    // Later loads keep the same adapter and only swap its items
                                    // and points before repricing.
                                    CA.updateDataSet(cart.data.cartItems);
                                    CA.updateUserPoint(cart.userPoint);
                                    CA.updateOrderPrice();
                                }
                            }
                        },
                        (e) -> {
                            // A failure only stops the spinner and leaves the current list in
                            // place.
                            binding.refresh.setRefreshing(false);
                        }
                )
        );
    }

    @Override
    protected void showBuyNextTimeToast(int position) {
        Toast.makeText(getContext(), R.string.moveToBuyNextTimeToastText, Toast.LENGTH_SHORT).show();
        // The row at that position is removed from the adapter.
        CA.removeAt(position);
    }

    @Override
    protected void showRemoveConfirmDialog(CartItem item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.favorite_remove_item_msg)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    sendDiscard(mApplication.getInstance().getShopToken(), item.specID);
                    CA.removeAt(position);
                })
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

    private void createOrder(String token) {
        // The spinner stays on when callCreate proceeds, and callCreate's callbacks turn it off.
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getPointApi().getUserPoint("info", token)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ResponseData<Point>point)->{
                            if(point.success()){
                                // Points are read fresh from the server just before ordering; e.g.
                                // 500 points against a 300-point discount proceeds, while 200
                                // shows checkout_point_not_enough.
                                if (point.data.point >= CA.getDiscountPoints())
                                    callCreate(token);
                                else {
                                    binding.refresh.setRefreshing(false);
                                    Toast.makeText(getContext(), R.string.checkout_point_not_enough, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                binding.refresh.setRefreshing(false);
                            }
                        },(e)->{
                                binding.refresh.setRefreshing(false);
                                Toast.makeText(getContext(), R.string.cannot_get_userpoint, Toast.LENGTH_SHORT).show();
                        }));
    }

    private void sendSave(String token, int specID) {
        // Both the response and any error are ignored.
        addDisposable(Network.getCartApi()
                .save("set", token, specID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pick -> {

                }, (e) -> {

                }));
    }

    private void callCreate(String token) {
        // The selected address must be non-null, because its fields are read directly into the
        // request.
        int points = CA.getDiscountPoints();
        AddressClass a = CA.getAddress();
        addDisposable(
                Network.getCartApi()
                        .createOrder(
                                "create",
                                token,
                                a.name,
                                a.mobile,
                                a.address,
                                a.zip,
                                a.phone_day,
                                a.phone_night,
                                points
                        )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (ResponseData<CreateOrderMsg> createOrder) -> {
                                    binding.refresh.setRefreshing(false);
                                    if (createOrder.success()) {
                                        Intent i = new Intent();
                                        Bundle b = new Bundle();
                                        // The server returns the order id as a string, which is
                                        // parsed to an int. START_FROM_OVERVIEW is left unset, so
                                        // the payment screen opens CheckoutFinishActivity when it
                                        // completes.
                                        b.putInt(ECPayCreditActivity.ORDER_ID,
                                                Integer.parseInt(createOrder.data.orderID));
                                        i.setClass(getActivity(), ECPayCreditActivity.class);
                                        i.putExtras(b);
                                        startActivity(i);
                                        getActivity().finish();
                                    } else {
                                        // With a per-item list, each specID gets its new status in
                                        // the adapter and no toast appears; otherwise all statuses
                                        // are rechecked and the server's error message is shown.
                                        if (createOrder.data != null && createOrder.data.list != null) {
                                            for (OrderItemModifiedInfo t : createOrder.data.list)
                                                CA.updateGoodStatus(t.specID, t.status);
                                        } else {
                                            CA.checkAllGoodsStatus();
                                            Toast.makeText(getContext(), createOrder.errorMessage,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                },
                                (e) -> {
                                    binding.refresh.setRefreshing(false);
                                    Toast.makeText(getContext(),
                                            R.string.checkout_cart_null,
                                            Toast.LENGTH_SHORT).show();
                                    // After a network error the cart is reloaded so the list
                                    // matches the server state.
                                    getCartList(token);
                                }
                        )
        );
    }
}
