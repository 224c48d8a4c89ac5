/*
 * Backs a ViewPager with fragments and titles registered in order through addFragment, the page
 * position being the index into both lists. The remaining methods forward events to the fragment
 * at a position only when it has the matching type: updates to list or buy-next-time fragments,
 * search and search end to list fragments, and a chosen address to the checkout fragment; any
 * other fragment ignores them.
 */
package com.cyvato.digitalnow.market.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvato.digitalnow.BaseFragment;
import com.cyvato.digitalnow.market.BuyNextTimeFragment;
import com.cyvato.digitalnow.market.CheckoutFragment;
import com.cyvato.digitalnow.market.RecyclerViewFragment;
import com.cyvato.digitalnow.market.struct.AddressClass;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Adds to both lists together so a fragment and its title always share an index.
     */
    public void addFragment(BaseFragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the list lookup, as in the
     * other forwarding methods.
     */
    public void onUpdate(int position) {
        if (mFragmentList.get(position) instanceof RecyclerViewFragment)
            ((RecyclerViewFragment)mFragmentList.get(position)).onUpdate();
        if (mFragmentList.get(position) instanceof BuyNextTimeFragment)
            ((BuyNextTimeFragment)mFragmentList.get(position)).onUpdate();
    }

    public void onSearch(int position, String filter) {
        if (mFragmentList.get(position) instanceof RecyclerViewFragment)
            ((RecyclerViewFragment)mFragmentList.get(position)).onSearch(filter);
    }

    public void onSearchFinish(int position) {
        if (mFragmentList.get(position) instanceof RecyclerViewFragment)
            ((RecyclerViewFragment)mFragmentList.get(position)).onSearchFinish();
    }

    public void updateCheckoutAddressSelected(int position, AddressClass a) {
        if (mFragmentList.get(position) instanceof CheckoutFragment)
            ((CheckoutFragment)mFragmentList.get(position)).setAddressSelected(a);
    }
}
