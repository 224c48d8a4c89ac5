/*
 * Lists the conferences of one category in a pull-to-refresh recycler and opens a conference when
 * its row is tapped. newInstance stores the category id in the arguments, and onCreate reads it
 * back. onCreateView inflates the binding before the first load, because the load writes to it.
 * The first successful reply sets up the adapter and click handler, and later ones only replace
 * the adapter's items.
 */
package com.cyvato.digitalnow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.adapter.ConferenceAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.FragmentRecyclerViewBinding;
import com.cyvato.digitalnow.struct.ConferencePage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConferenceListFragment extends BaseFragment {


    private FragmentRecyclerViewBinding binding;
    /**
     * Stays 0 when the fragment has no arguments or no categoryId entry.
     */
    int mCategoryId = 0;

    public ConferenceListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the id goes into the arguments Bundle, which the
     * framework keeps when it recreates the fragment.
     */
    public static ConferenceListFragment newInstance(int categoryId) {
        ConferenceListFragment fragment = new ConferenceListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCategoryId = getArguments().getInt("categoryId", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        binding.recycler.setBackgroundColor(Color.LTGRAY);
        // The first load starts as soon as the view exists, and a pull repeats it with the same
        // id.
        getConferenceByCategoryId(String.valueOf(mCategoryId));
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getConferenceByCategoryId(String.valueOf(mCategoryId));
            }
        });
        return binding.getRoot();
    }


    /**
     * The returned Disposable goes straight to addDisposable, which is why the result check is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private void getConferenceByCategoryId(String categoryId) {
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getConferenceApi().getConferenceByCategoryId(categoryId, mApplication.getInstance().getAppToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> {
                            // The indicator stops on every reply; a request error also stops it
                            // and changes nothing else, as does an unsuccessful reply.
                            binding.refresh.setRefreshing(false);
                            if (res.success()) {
                                // A fresh view has no adapter yet, so the layout manager, adapter
                                // and click handler are created once for each view.
                                if (binding.recycler.getAdapter() == null) {
                                    binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                    binding.recycler.setAdapter(new ConferenceAdapter(((ConferencePage) res.data).items, binding.empty));
                                    ((ConferenceAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", item.name);
                                        bundle.putString("id", String.valueOf(item.id));
                                        startActivity(new Intent(getContext(), ConferenceMainActivity.class)
                                                .putExtras(bundle)
                                        );
                                    });
                                } else {
                                    ((ConferenceAdapter) binding.recycler.getAdapter()).updateDataSet(((ConferencePage) res.data).items);
                                }
                            }
                        }, e -> binding.refresh.setRefreshing(false))
        );

    }


}
