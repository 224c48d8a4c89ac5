/*
 * Lists floor plan maps in a pull-to-refresh list and opens a tapped map's picture in a zoom
 * screen. The list comes from one of two requests: with a conference id from the intent extras,
 * the plans for that conference; with an empty id, a single plan list. Each successful load
 * replaces dataSet, which onClick indexes. It then either builds the RecyclerView once or passes
 * the new data to the existing adapter.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.adapter.PlanMapAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityFloorPlanBinding;
import com.cyvato.digitalnow.struct.PlanMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FloorPlanActivity extends AppCompatActivity {

    private ActivityFloorPlanBinding binding;
    String mConferenceId = "";
    private ArrayList<PlanMap> dataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFloorPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // An empty id selects the single plan list in updateAdapter.
        mConferenceId = getIntent().getExtras().getString("id", "");

        setView();
        updateAdapter();

    }

    private void setView(){

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        // Swiping down reloads through the same path as the first load.
        binding.refresh.setOnRefreshListener(this::updateAdapter);

    }

    private void onClick(int position){
        Bundle bundle = new Bundle();
        // Absolute URLs pass through unchanged, and both http and https values match this check. A
        // relative path gets the short host prefix, so "/map/1.png" becomes CONSTANT.SHORT_HOST
        // followed by "/map/1.png".
        if(dataSet.get(position).mapPicture.startsWith("http"))
            bundle.putString("url", dataSet.get(position).mapPicture);
        else
            bundle.putString("url", CONSTANT.SHORT_HOST + dataSet.get(position).mapPicture);

        startActivity(new Intent(this, ZoomIVActivity.class).putExtras(bundle));

    }

    private void updateAdapter(){

        // The spinner is turned off in both the result and the error handlers, so each request
        // ends with it hidden.
        binding.refresh.setRefreshing(true);

        if(mConferenceId.length() == 0) {

            Network.getInfoApi().getSinglePlanMapList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        binding.refresh.setRefreshing(false);
                        // An unsuccessful reply or null data leaves the previous list on screen.
                        if (result.success() && result.data != null) {

                            // Holds the same list the adapter shows, so the position onClick
                            // receives lines up with the tapped row.
                            dataSet = result.data;

                            // Decoration, layout manager and click listener are set up only on the
                            // first success, so refreshes do not stack decorations.
                            if(binding.recycler.getAdapter() == null) {
                                binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                binding.recycler.setAdapter(new PlanMapAdapter(result.data));
                                ((PlanMapAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, pos) -> onClick(pos));
                            }else {
                                ((PlanMapAdapter) binding.recycler.getAdapter()).updateDataSet(result.data);
                            }

                        }
                    }, throwable -> binding.refresh.setRefreshing(false));

        }else {

            Network.getInfoApi().getPlanMapList(mConferenceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        binding.refresh.setRefreshing(false);
                        if (result.success() && result.data != null) {

                            dataSet = result.data;

                            if(binding.recycler.getAdapter() == null) {
                                binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                binding.recycler.setAdapter(new PlanMapAdapter(result.data));
                                ((PlanMapAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, pos) -> onClick(pos));
                            }else {
                                ((PlanMapAdapter) binding.recycler.getAdapter()).updateDataSet(result.data);
                            }


                        }
                    }, throwable -> binding.refresh.setRefreshing(false));


        }

    }

}
