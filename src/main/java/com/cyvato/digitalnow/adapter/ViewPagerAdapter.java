package com.cyvato.digitalnow.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The pager adapter of the app's tabbed screens: the market's ViewPagerAdapter, under the name its
 * callers outside the market use. Pages are added with addFragment, their titles shown as tab
 * labels.
 */
public class ViewPagerAdapter extends com.cyvato.digitalnow.market.adapter.ViewPagerAdapter {
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
