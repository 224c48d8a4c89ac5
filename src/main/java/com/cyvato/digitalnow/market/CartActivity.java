/*
 * Cart screen that pages between a checkout tab and a buy-next-time tab, under a toolbar whose
 * back arrow finishes the activity. An activity result carrying an address is passed to the first
 * page through the pager adapter, and settling on a page asks the adapter to refresh that page.
 */
package com.cyvato.digitalnow.market;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityCartBinding;
import com.cyvato.digitalnow.market.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.market.struct.AddressClass;

import java.util.Objects;

public class CartActivity extends BaseActivity {
    private ActivityCartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findView();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the request or result code. A null intent or missing
        // extras leaves address null, and that null is still forwarded to page 0, the checkout
        // fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // Edit Address Resulted
        AddressClass address = null;
        try {
            address = (AddressClass) Objects.requireNonNull(data.getExtras()).getSerializable("address");
        } catch (NullPointerException e) { }
        ((ViewPagerAdapter)Objects.requireNonNull(binding.pager.getAdapter())).updateCheckoutAddressSelected(0, address);
    }

    private void findView() {
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_cart));
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initView() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order matters here: index 0 is the checkout page that receives addresses in
        // onActivityResult.
        adapter.addFragment(CheckoutFragment.newInstance(), getString(R.string.cart_cart));
        adapter.addFragment(BuyNextTimeFragment.newInstance(), getString(R.string.cart_next_time));
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    // Only the settling state triggers a refresh, which passes the pager's current
                    // item index to the adapter.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        adapter.onUpdate(binding.pager.getCurrentItem());
                        break;
                }
            }
        });
        binding.toolbarLayout.tab.setupWithViewPager(binding.pager);
        // With two pages, a limit of 2 keeps both fragments alive while the user swipes between
        // them.
        binding.pager.setOffscreenPageLimit(2);
    }
}
