/*
 * Shows the details of one order fetched from the cart API, either right after checkout or in
 * tracking mode. onCreate reads the order id and tracking flag from the intent, findView sets up
 * the toolbar for that mode, and every onResume refetches the order, stores it in info and fills
 * the views through setView. In tracking mode a hidden checkout menu item appears once the fetched
 * status is 0 and opens ECPayCreditActivity for the same order. A status-0 order can also be
 * cancelled, with lock stopping a second cancel dialog while a request is pending, and leaving the
 * screen reports the order id and a status back to the caller with result code 87.
 */
package com.cyvato.digitalnow.market;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityCheckoutFinishBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.order_tracking.OrderTrackingActivity;
import com.cyvato.digitalnow.market.struct.OrderInfo;
import com.cyvato.digitalnow.market.struct.OrderItem;
import com.cyvato.digitalnow.market.struct.ResponseData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CheckoutFinishActivity extends BaseActivity {

    /**
     * Extra keys read in onCreate; ECPayCreditActivity's TheWorldEnd fills ORDER_ID when it opens
     * this screen.
     */
    public static final String ORDER_ID = "id";
    public static final String ORDER_TRACKING = "tracking";
    private int orderId;
    private boolean tracking;
    /**
     * Last order loaded by getOrderFinishInfo; it stays null until the first successful response,
     * and both the toolbar back handler and the checkout menu item read it.
     */
    private OrderInfo info;
    /**
     * Assigned only in tracking mode by onCreateOptionsMenu, so it stays null otherwise and the
     * fetch callback checks it before showing it.
     */
    private MenuItem checkout;
    /**
     * True while cancelOrder's request is in flight, so the cancel button cannot open another
     * dialog; it is cleared in both the success and error callbacks.
     */
    private boolean lock;
    private String token;
    private ActivityCheckoutFinishBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        token = mApplication.getInstance().getShopToken();
        // With no extras, getExtras() returns null and the NullPointerException ends the activity;
        // finish() does not return from onCreate, so findView still runs with orderId left at 0.
        try {
            orderId = getIntent().getExtras().getInt(ORDER_ID);
            tracking = getIntent().getExtras().getBoolean(ORDER_TRACKING, false);
        } catch (NullPointerException e) {
            finish();
        }
        findView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is refetched on each resume, so returning from payment or another screen shows
        // its current status.
        try {
            getOrderFinishInfo(
                    token, orderId);
        } catch (NullPointerException e) {
            finish();
        }
    }

    private void findView() {
        if (tracking)
            binding.include3.toolbar.setTitle(R.string.order_tracking_overview);

        setSupportActionBar(binding.include3.toolbar);
        if (tracking) {
            binding.include3.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // If the fetch has not finished, info is null and the NullPointerException is only
            // logged; the activity then finishes without setting a result.
            binding.include3.toolbar.setNavigationOnClickListener(view -> {
                try {
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putInt("orderId", orderId);
                    // The caller receives the order id and its current status under the keys
                    // "orderId" and "status".
                    b.putInt("status", info.orderStatus);
                    i.putExtras(b);
                    setResult(87, i);
                } catch (NullPointerException e) {
                    Log.e("CheckoutFinish", e.toString());
                }
                finish();
            });
            findViewById(R.id.button_layout).setVisibility(View.GONE);
        }
        // Pull-to-refresh is disabled; the widget only serves as a loading spinner driven by
        // setRefreshing.
        binding.refresh.setEnabled(false);
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
    }

    private void setView(OrderInfo info) {
        findViewById(R.id.to_order_tracking).setOnClickListener(view -> {
            // In tracking mode this only finishes; otherwise it opens OrderTrackingActivity and
            // then finishes.
            if (tracking)
                finish();
            else {
                startActivity(new Intent().setClass(this, OrderTrackingActivity.class));
                finish();
            }
        });
        findViewById(R.id.to_market).setOnClickListener(view -> {
            Intent i = new Intent();
            i.setClass(this, MarketActivity.class);
            // With SINGLE_TOP plus CLEAR_TOP, an existing MarketActivity in the task has the
            // activities above it removed and receives this intent instead of a new instance being
            // created.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        });
        if (!tracking) {
            findViewById(R.id.order_thank).setVisibility(View.VISIBLE);
        }
        String[] orderStatus = getResources().getStringArray(R.array.order_status);
        binding.orderId.setText(String.valueOf(info.orderID));
        // The status is used directly as an index into the order_status array, so it must lie
        // within that array's bounds.
        binding.orderShipmentStatus.setText(orderStatus[info.orderStatus]);
        binding.orderDate.setText(info.orderTime);
        binding.orderTransactionDate.setText(info.orderTradeTime);
        binding.orderSubtotal.setText("$" + info.orderSubtotal);
        binding.orderDiscountTotal.setText("-" + info.orderPointDiscount);
        binding.orderTotal.setText("$" + info.orderTotal);
        binding.orderReceiverName.setText(info.orderName);
        binding.orderReceiverPhone.setText(info.orderMobile);
        // Every occurrence of that character in the address is shown as a space.
        binding.orderReceiverAddress.setText(info.orderAddress.replace("\uF8FF", " "));
        binding.orderDeliveryMethod.setText("");
        binding.orderReceiveTime.setText("");

        printOrderItem(info.orderItems);

        // Cancelling is offered only for status 0; the listener captures the order passed to this
        // call.
        if (info.orderStatus == 0) {
            binding.orderCancel.setVisibility(View.VISIBLE);
            binding.orderCancel.setOnClickListener(v -> {
                if (!lock)
                    showCancelConfirmDialog(info.orderID);
            });
        } else {
            binding.orderCancel.setVisibility(View.GONE);
        }
    }

    /**
     * There is only a positive button; dismissing the dialog in any other way sends nothing.
     */
    private void showCancelConfirmDialog(int orderID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_cancel)
                .setMessage(R.string.order_cancel_dialog)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    cancelOrder(token, orderID);
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void printOrderItem(ArrayList<OrderItem> orderItems) {
        // setView runs after every resume fetch, so old rows are cleared first to avoid
        // duplicates.
        binding.orderItemParent.removeAllViews();
        for (int i = 0; i < orderItems.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.layout_checkout_finish_item, binding.orderItemParent, false);

            ((TextView) v.findViewById(R.id.item_goods_name))
                    .setText(orderItems.get(i).goodsName);
            ((TextView) v.findViewById(R.id.item_goods_price))
                    .setText(String.valueOf(orderItems.get(i).price));
            ((TextView) v.findViewById(R.id.item_goods_amount))
                    .setText(String.valueOf(orderItems.get(i).amount));
            ((TextView) v.findViewById(R.id.item_goods_total))
                    .setText(String.valueOf(orderItems.get(i).price * orderItems.get(i).amount));
            binding.orderItemParent.addView(v);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Outside tracking mode only the finish action is shown; in tracking mode the checkout
        // item starts hidden until a fetched order has status 0.
        if (!tracking) {
            getMenuInflater().inflate(R.menu.menu_finish, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_checkout_button, menu);
            checkout = menu.findItem(R.id.action_checkout);
            checkout.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_checkout:
                // Ignored until an order has loaded.
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(ECPayCreditActivity.ORDER_ID, orderId);
                    // START_FROM_OVERVIEW makes ECPayCreditActivity only finish when payment ends,
                    // returning here, where onResume refetches the order.
                    bundle.putBoolean(ECPayCreditActivity.START_FROM_OVERVIEW, true);
                    Intent i = new Intent();
                    i.putExtras(bundle);
                    i.setClass(this, ECPayCreditActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.action_finish:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOrderFinishInfo(String token,
                                    int orderID) {
        // The call runs on the io scheduler and the callbacks run on the main thread; an
        // unsuccessful response only stops the spinner and leaves the views unchanged.
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getCartApi()
                .getOrderById(token, orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ResponseData<OrderInfo> orderFinish) -> {
                            binding.refresh.setRefreshing(false);
                            if (orderFinish.success()) {
                                // Assigns the field and passes the same object to setView.
                                setView(info = orderFinish.data);
                                if (info.orderStatus == 0) {
                                    if (checkout != null)
                                        checkout.setVisible(true);
                                }
                            }
                        },
                        (e) -> {
                            binding.refresh.setRefreshing(false);
                        }
                ));
    }

    private void cancelOrder(String token,
                             int orderID) {
        // lock is set before the request so the cancel button ignores clicks until a callback
        // clears it.
        lock = true;
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getCartApi()
                .cancelOrder("cancel", token, orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        cancelOrder -> {
                            binding.refresh.setRefreshing(false);
                            if (cancelOrder.success()) {
                                Toast.makeText(this, R.string.order_cancel_success,
                                        Toast.LENGTH_SHORT).show();
                                try {
                                    Intent i = new Intent();
                                    Bundle b = new Bundle();
                                    b.putInt("orderId", orderId);
                                    // On success the caller gets status 9 with result code 87 and
                                    // this screen closes; an unsuccessful response keeps the
                                    // screen and releases lock.
                                    b.putInt("status", 9);
                                    i.putExtras(b);
                                    setResult(87, i);
                                } catch (NullPointerException ignore) {

                                }
                                finish();
                            }
                            lock = false;
                        },
                        (e) -> {
                            binding.refresh.setRefreshing(false);
                            lock = false;
                        }
                ));
    }
}
