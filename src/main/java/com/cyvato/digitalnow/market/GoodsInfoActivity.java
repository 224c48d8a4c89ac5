/*
 * Shows one shop product's detail page and lets the user favorite it, add a chosen spec to the
 * cart, or buy it. onCreate reads the product ID and starts getGoodsDetail, whose reply fills the
 * shared gc field that setView renders and every click handler later reads. The spec spinner
 * writes selectedSpecId, which the stock checks and sendPick use to choose the spec sent to the
 * cart API. onResume recomputes LOGIN_STATE from the shop token and refreshes the cart badge, and
 * finish hands a changed favorite state back to the caller.
 */
package com.cyvato.digitalnow.market;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.databinding.ActivityGoodsInfoBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.HashTagAdapter;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.Count;
import com.cyvato.digitalnow.market.struct.GoodsClass;
import com.cyvato.digitalnow.market.struct.MarkItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GoodsInfoActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the product ID as an int; a missing value is read
     * as -1, which closes the page in onCreate.
     */
    public static String GOODS_ID = "id";
    /**
     * Used by finish as the result code passed to setResult, not as a request code, when the
     * favorite state changed.
     */
    public static int REQUEST_CODE = 1;

    /**
     * Format strings loaded once in onCreate; NTD formats points, prices and original prices, and
     * inStock formats the stock quantity.
     */
    private String NTD;
    private String inStock;

    /**
     * Product returned by getGoodsDetail; it stays null until that request succeeds, so the click
     * handlers check it before reading specs or IDs.
     */
    private GoodsClass gc;
    /**
     * Holds the spinner position, which is an index into gc.specData rather than a spec's own ID;
     * it stays 0 until the spinner reports a selection.
     */
    private int selectedSpecId;
    /**
     * Favorite state as first loaded; finish compares it with gc.isMarked() to decide whether the
     * caller gets a result.
     */
    private boolean goodsOriginalMarkedState;
    /**
     * Assigned in onCreateOptionsMenu and null before the menu exists, which showBadge tolerates.
     */
    private MenuItem cartMenu;

    /**
     * LOGIN_STATE is recomputed on every resume, while NEED_LOGIN is set true in onCreate and
     * never changed here, so each login guard depends only on LOGIN_STATE.
     */
    private boolean LOGIN_STATE;
    private boolean NEED_LOGIN;

    private ActivityGoodsInfoBinding binding;

    /**
     * Checking the token on every resume lets a user who comes back from the login page buy or add
     * to cart without reopening the product. An empty token means not logged in, and the badge is
     * fetched only when a token exists. goIRP here is paired with stopIRP in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mApplication.getInstance().getShopToken().equals("")) {
            LOGIN_STATE = false;
        } else {
            getCartCount(mApplication.getInstance().getShopToken());
            LOGIN_STATE = true;
        }
        binding.goodsImg.goIRP();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.goodsImg.stopIRP();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing or -1 product ID closes the page at once; otherwise the toolbar is set up
        // before the detail request so the screen has its toolbar while data loads.
        super.onCreate(savedInstanceState);
        binding = ActivityGoodsInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NTD = getString(R.string.ntd);
        inStock = getString(R.string.buy_goods_in_stock);
        NEED_LOGIN = true;

        int goodsID = getIntent().getExtras().getInt(GOODS_ID, -1);
        if (goodsID == -1) {
            finish();
        } else {
            findView();
            getGoodsDetail(mApplication.getInstance().getShopToken(), goodsID);
        }
    }

    private void findView() {
        binding.include.toolbar.setTitle(getString(R.string.title_activity_goods_info));
        setSupportActionBar(binding.include.toolbar);
        binding.include.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.include.toolbar.setNavigationOnClickListener(v -> finish());

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The refresh layout gets its colours but is disabled, so the swipe gesture never starts a
        // refresh.
        binding.refresh.setEnabled(false);
    }

    /**
     * Called only after a successful detail load, since every step reads gc. The hashtag list
     * stays hidden when tagData is empty, and the favorite icon reflects the loaded mark state.
     */
    private void setView() {
        //商品圖片
        binding.goodsImg.setImage(gc.goodsImages, this);
        //商品名稱
        binding.goodsName.setText(gc.goodsName);
        //hashTag
        if (gc.tagData.size() != 0) {
            binding.hashtagList.setVisibility(View.VISIBLE);
            binding.hashtagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.hashtagList.setAdapter(new HashTagAdapter(gc.tagData));
            ((HashTagAdapter) binding.hashtagList.getAdapter()).setOnItemClickListener((view, hashtags) -> handleTagClick(hashtags));
        }
        //是否加入收藏
        binding.goodsFavorite.setVisibility(View.VISIBLE);
        if (gc.isMarked()) {
            binding.goodsFavorite.setImageResource(R.drawable.ic_favorite_accent);
        } else {
            binding.goodsFavorite.setImageResource(R.drawable.ic_favorite_border);
        }
        //規格
        String[] mService = new String[gc.specData.size()];
        // Spinner labels follow specData order, so spinner position i maps to gc.specData.get(i),
        // which is what lets selectedSpecId index specData directly.
        for (int i = 0; i < mService.length; i++) {
            mService[i] = gc.specData.get(i).specName;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mService);
        binding.goodsSpec.setAdapter(adapter);
        binding.goodsSpec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Recording the position here is what onClickBuy, onClickAddToCart and sendPick
                // read later to pick the spec to stock-check and send.
                selectedSpecId = pos;
                //點數
                binding.goodsPoint.setText(String.format(NTD, gc.specData.get(pos).specPointLimit));
                //價格
                binding.goodsPrice.setText(String.format(NTD, gc.specData.get(pos).specPrice));

                showSpecPriceOriginal(pos);

                //存貨量
                binding.goodsInStock.setText(String.format(inStock, gc.specData.get(pos).specQty));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first spec so selectedSpecId and the price, points and stock
                // fields still describe the same entry.
                selectedSpecId = 0;
                //點數
                binding.goodsPoint.setText(String.format(NTD, gc.specData.get(0).specPointLimit));
                //價格
                binding.goodsPrice.setText(String.format(NTD, gc.specData.get(0).specPrice));

                //商品原價處理
                binding.goodsPriceOrig.setPaintFlags(binding.goodsPriceOrig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                showSpecPriceOriginal(0);

                //存貨量
                binding.goodsInStock.setText(String.format(inStock, gc.specData.get(0).specQty));
            }
        });
        //商品介紹
        binding.goodsIntro.setText(gc.goodsIntro);
        //網頁圖文方式
        showGoodsIntroInWebViewWay(gc.goodsDesc);
    }

    /**
     * Shows the original price struck through only when it differs from the sale price. For
     * example, price 800 with original 1000 shows 1000 struck through; original 0 or 800 shows 800
     * without a strike.
     */
    private void showSpecPriceOriginal(int pos) {
        // 原始價格 == 0 則跟原售價相同
        if (gc.specData.get(pos).specOrigPrice == 0 || gc.specData.get(pos).specOrigPrice == gc.specData.get(pos).specPrice) {
            // Clearing the flag matters because the same TextView is reused as the user switches
            // specs; without it a strike from an earlier spec would remain.
            binding.goodsPriceOrig.setPaintFlags(binding.goodsPriceOrig.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            binding.goodsPriceOrig.setText(String.format(NTD, gc.specData.get(pos).specPrice));
        } else {
            binding.goodsPriceOrig.setPaintFlags(binding.goodsPriceOrig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.goodsPriceOrig.setText(String.format(NTD, gc.specData.get(pos).specOrigPrice));
        }
    }

    private void showGoodsIntroInWebViewWay(String html) {
        // Links tapped inside the description open in InAppBrowserActivity with the URL in the
        // "url" extra; returning true stops the WebView from navigating itself.
        binding.goodsDescWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Once the page has loaded, re-measures the WebView with no width or height limit
                // so it can size to its content.
                binding.goodsDescWv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(GoodsInfoActivity.this, InAppBrowserActivity.class);
                i.putExtra("url", url);
                startActivity(i);
                return true;
            }
        });
        // Exposes this activity to the description's scripts under the name "App", through which
        // page script can call resize.
        binding.goodsDescWv.addJavascriptInterface(this, "App");
        binding.goodsDescWv.getSettings().setSupportZoom(true);
        binding.goodsDescWv.getSettings().setBuiltInZoomControls(true); // allow pinch to zooom
        binding.goodsDescWv.getSettings().setUseWideViewPort(true);
        binding.goodsDescWv.getSettings().setLoadWithOverviewMode(true); // 根據螢幕大小縮放顯示網頁內容
        binding.goodsDescWv.getSettings().setDisplayZoomControls(false); // disable the default zoom controls on the page
        binding.goodsDescWv.getSettings().setJavaScriptEnabled(true);
        // Default font size comes from a dimension resource converted to pixels and truncated to
        // int.
        binding.goodsDescWv.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen.txtSize));

        binding.goodsDescWv.setVisibility(View.GONE);
        // The description HTML is loaded straight from the string with no base URL rather than
        // fetched from a server.
        binding.goodsDescWv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        binding.goodsDescWv.reload();
        binding.goodsDescWv.setVisibility(View.VISIBLE);
    }

    /**
     * Receives a height from page script and converts it to device pixels by screen density, e.g.
     * 500 at density 3.0 gives 1500 px, with width set to the full screen width. runOnUiThread is
     * needed because JavaScript interface calls arrive on a WebView background thread, not the UI
     * thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(() -> binding.goodsDescWv.setLayoutParams(new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                (int) (height * getResources().getDisplayMetrics().density))));
    }

    /**
     * Counts above 99 show "99+", and zero or negative hides the badge. The catch covers calls
     * made before the options menu exists, such as a cart count reply from onResume arriving while
     * cartMenu is still null.
     */
    private void showBadge(int count) {
        try {
            if (count > 0) {
                cartMenu.getActionView().findViewById(R.id.badge).setVisibility(View.VISIBLE);
                if (count <= 99) {
                    ((TextView) cartMenu.getActionView().findViewById(R.id.badge)).setText(String.valueOf(count));
                } else {
                    ((TextView) cartMenu.getActionView().findViewById(R.id.badge)).setText("99+");
                }
            } else {
                cartMenu.getActionView().findViewById(R.id.badge).setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            Log.e("badge", "not exist");
        }
    }

    /**
     * The cart item uses a custom action view, so tap and long-press are wired here directly. A
     * tap opens the login page when not logged in and the cart otherwise; a long-press shows the
     * action's label as a toast.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart_button, menu);
        cartMenu = menu.findItem(R.id.action_cart);
        View actionView = cartMenu.getActionView();  // 從這邊拿到actionView 就可以在findview
        actionView.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (NEED_LOGIN && !LOGIN_STATE) {
                intent.setClass(GoodsInfoActivity.this, CyvaToLoginActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(GoodsInfoActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
        actionView.setOnLongClickListener(v -> {
            Toast.makeText(GoodsInfoActivity.this, R.string.action_cart, Toast.LENGTH_SHORT).show();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    public void onClickReturn(View view) {
        startActivity(new Intent(this, ReturnInfoActivity.class));
    }

    //付款與發貨 點擊術語解釋 in 商品資訊頁
    public void onClickPaymentAndShipment(View view) {
        // The notice is added only when present, so PaymentShipmentActivity gets no "shipment"
        // extra for products without one.
        Bundle bundle = new Bundle();

        if (gc.goodsNotice != null) {
            bundle.putString("shipment", gc.goodsNotice);
        }

        Intent intent = new Intent(this, PaymentShipmentActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    //購買商品
    public void onClickBuy(View view) {
        // 尚未登入 進入登入頁
        if (NEED_LOGIN && !LOGIN_STATE) {
            Intent intent = new Intent();
            intent.setClass(GoodsInfoActivity.this, CyvaToLoginActivity.class);
            startActivity(intent);
        } else {
            // Nothing happens while gc is null, i.e. before the detail load succeeds. Checks run
            // in order: the spec list is non-empty, then the selected spec has stock above zero,
            // then sendPick with goToCart true opens the cart once the item is added.
            if (gc != null) {
                if (gc.specData.size() != 0) {
                    // 有庫存 才能進去結帳
                    if (gc.specData.get(selectedSpecId).specQty > 0) {
                        //前往結帳
                        sendPick(mApplication.getInstance().getShopToken(), true);
                    } else {
                        Toast.makeText(this, R.string.qty_not_enough, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.spec_null, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //加入購物車
    public void onClickAddToCart(View view) {
        if (NEED_LOGIN && !LOGIN_STATE) {
            Intent intent = new Intent();
            intent.setClass(GoodsInfoActivity.this, CyvaToLoginActivity.class);
            startActivity(intent);
        } else {
            // Same checks as onClickBuy, but sendPick with false shows a toast instead of opening
            // the cart.
            if (gc != null) {
                if (gc.specData.size() != 0) {
                    if (gc.specData.get(selectedSpecId).specQty > 0) {
                        sendPick(mApplication.getInstance().getShopToken(), false);
                    } else {
                        Toast.makeText(this, R.string.qty_not_enough, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.spec_null, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //加入收藏(標記)
    public void goodsFavoriteMark(final View view) {
        if (NEED_LOGIN && !LOGIN_STATE) {
            Toast.makeText(GoodsInfoActivity.this, R.string.need_login, Toast.LENGTH_SHORT).show();
        } else {
            // The pop animation starts at once, before the server answers; the icon itself changes
            // only in sendMark from the server's reply. Scaling from 0.2 to 1 over 300 ms with an
            // overshoot tension of 4 makes the icon briefly exceed full size.
            if (gc != null) {
                sendMark(mApplication.getInstance().getShopToken());
                AnimatorSet animatorSet = new AnimatorSet();
                OvershootInterpolator interpolator = new OvershootInterpolator(4f);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
                animatorX.setDuration(300);
                animatorX.setInterpolator(interpolator);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
                animatorY.setDuration(300);
                animatorY.setInterpolator(interpolator);
                animatorSet.play(animatorX).with(animatorY);
                animatorSet.start();
            }
        }
    }

    //api
    private void getGoodsDetail(String token, int goodsID) {
        // Runs the request on the computation scheduler and delivers results on the main thread,
        // registering the subscription through BaseActivity's addDisposable. The reply data is
        // cast to a list of GoodsClass and only its first element is used.
        addDisposable(
                Network.getGoodsApi().getGoodsDetail(token,goodsID)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if(result.success()){
                                        gc = ((ArrayList<GoodsClass>)result.data).get(0);
                                        // Reveals the content section, and records
                                        // goodsOriginalMarkedState before setView, so no toggle
                                        // can change it first.
                                        findViewById(R.id.hide_when_no_data).setVisibility(View.VISIBLE);
                                        goodsOriginalMarkedState = gc.isMarked();
                                        setView();
                                    }else{
                                        // Server or network failure hides the favorite button and
                                        // shows an error image; gc stays null, so the buy, cart
                                        // and favorite handlers do nothing.
                                        binding.goodsFavorite.setVisibility(View.GONE);
                                        binding.goodsImg.setBackground(getResources().getDrawable(R.drawable.img_product_error));
                                    }
                                },
                                error -> {
                                    binding.goodsFavorite.setVisibility(View.GONE);
                                    binding.goodsImg.setBackground(getResources().getDrawable(R.drawable.img_product_error));
                                }
                        )
        );
    }

    /**
     * Sends only the token and product ID, not a desired on or off value; the reply's marked flag
     * decides the new state, so gc, the icon and the toast all follow the server.
     */
    private void sendMark(String token) {
        addDisposable(
                Network.getGoodsApi().markItem(token, gc.goodsID)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if(result.success()){
                                        if (((MarkItem) result.data).marked) {
                                            gc.setMarked(true);
                                            Toast.makeText(GoodsInfoActivity.this, R.string.favorite_add_msg, Toast.LENGTH_SHORT).show();
                                            binding.goodsFavorite.setImageResource(R.drawable.ic_favorite_accent);
                                        } else {
                                            gc.setMarked(false);
                                            Toast.makeText(GoodsInfoActivity.this, R.string.favorite_remove_msg, Toast.LENGTH_SHORT).show();
                                            binding.goodsFavorite.setImageResource(R.drawable.ic_favorite_border);
                                        }
                                    }else{
                                        Toast.makeText(GoodsInfoActivity.this, R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                                    }
                                },
                                error -> {
                                    Toast.makeText(GoodsInfoActivity.this, R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                                }
                        )
        );
    }

    /**
     * Sends the specID of the entry at selectedSpecId. On success it refreshes the badge through
     * getCartCount, then opens CartActivity or shows a toast depending on goToCart; failures show
     * the favorite_mark_fail string.
     */
    private void sendPick(String token,boolean goToCart) {
        addDisposable(
                Network.getCartApi().pick(token, gc.specData.get(selectedSpecId).specID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if(result.success()){
                                        getCartCount(token);
                                        if(goToCart)
                                            startActivity(new Intent().setClass(GoodsInfoActivity.this,CartActivity.class));
                                        else
                                            Toast.makeText(GoodsInfoActivity.this, R.string.added_to_cart, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(GoodsInfoActivity.this, R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                                    }
                                },
                                error -> {
                                    Toast.makeText(GoodsInfoActivity.this, R.string.favorite_mark_fail, Toast.LENGTH_SHORT).show();
                                }
                        )
        );
    }

    /**
     * Requests the count with the "counts" argument; errors and unsuccessful replies are ignored,
     * so the badge keeps its last value.
     */
    private void getCartCount(String token) {
        addDisposable(
                Network.getCartApi().getCartCount("counts", token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if(result.success()){
                                        showBadge(((Count) result.data).counts);
                                    }
                                },
                                error -> {
                                }
                        )
        );
    }

    /**
     * Opens SearchActivity with MODE set to 3 and the tapped tag as the default query text.
     */
    private void handleTagClick(String hashTags) {
        Bundle bundle = new Bundle();
        bundle.putInt(SearchActivity.MODE, 3);
        bundle.putString(SearchActivity.DEFAULT_QUERY_TEXT, hashTags);

        startActivity(new Intent(this, SearchActivity.class).putExtras(bundle));
    }

    /**
     * Sets a result, with extras "goodsId" and "isMarked", only when the product loaded and its
     * favorite state differs from the loaded one; otherwise the caller gets no result. The image
     * and favorite views are hidden before super.finish.
     */
    @Override
    public void finish() {
        binding.goodsImg.setVisibility(View.GONE);
        binding.goodsFavorite.setVisibility(View.GONE);

        if (gc != null && goodsOriginalMarkedState != gc.isMarked()) {
            Intent i = new Intent();
            i.putExtra("goodsId", gc.goodsID);
            i.putExtra("isMarked", gc.isMarked());
            setResult(REQUEST_CODE, i);
        }
        super.finish();
    }
}
