/*
 * Builds a two-page ViewPager of RecyclerViewFragment instances, each created with a fixed integer
 * argument and titled from string resources. The fragment is created through newInstance, which
 * stores an integer under the "mode" argument key, and onCreate reads that key back without
 * keeping the value. onCreateView inflates the binding, fills mFragmentList with the two pages and
 * hands them to the pager. ContentPagerAdapter serves pages straight from mFragmentList by index.
 */
package com.cyvato.digitalnow.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvato.digitalnow.BaseFragment;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.RecyclerViewFragment;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.databinding.FragmentContactInfoBinding;

import java.util.ArrayList;

public class ContactInfoFragment extends BaseFragment {
    /**
     * Shared with ContentPagerAdapter, whose getItem and getCount read this list directly, so page
     * order is the order of the add calls in onCreateView.
     */
    ArrayList<Fragment> mFragmentList = new ArrayList<>();

    FragmentContactInfoBinding binding;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode mode
     * @return A new instance of fragment ContactInfoFragment.
     */
    public static ContactInfoFragment newInstance(int mode) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so any input must
     * travel in the arguments bundle that newInstance sets.
     */
    public ContactInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("mode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentContactInfoBinding.inflate(inflater, container, false);

        // The two integers passed here select what each page shows inside RecyclerViewFragment;
        // the channel page is added first, so it sits at position 0.
        RecyclerViewFragment channel = RecyclerViewFragment.newInstance(13);
        RecyclerViewFragment live    = RecyclerViewFragment.newInstance(14);
        mFragmentList.add(channel);
        mFragmentList.add(live);

        ContentPagerAdapter adapter = new ContentPagerAdapter(getActivity().getSupportFragmentManager());
        binding.theViewPager.setAdapter(adapter);

        // The child fragment manager scopes the pages to this fragment, and each addFragment call
        // pairs a page with its tab title, channel first and live second.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mAdapter.addFragment(channel, getString(R.string.uchannel_channel));
        mAdapter.addFragment(live, getString(R.string.uchannel_live));
        binding.theViewPager.setAdapter(mAdapter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ContentPagerAdapter extends FragmentPagerAdapter
     * to handle content tabs.
     *
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 returns the channel page and 1 the live page; a position at or beyond the
         * list size throws from ArrayList.get.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
