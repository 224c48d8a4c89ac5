/*
 * Lists the Taipei bus stops within 500 metres of a point and opens StopRouteActivity for the stop
 * that is tapped. The point comes from lat/lng intent extras when present, otherwise from the
 * device's last known location, and otherwise from built-in defaults. Loading is a chain of
 * AsyncTasks: GetAddressFromGeo shows the address and then starts GetTaipeiStopNearBy, which fills
 * the list. On its first success, GetTaipeiStopNearBy also starts GetTaipeiRouteStop to load every
 * route into the static mTaipeiAllRoute. Pull-to-refresh repeats only the nearby-stop step.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityStopListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StopListActivity extends BaseActivity {
    private ActivityStopListBinding binding;
    /**
     * The key set of mNearByStopMap copied to an array; row order follows HashMap iteration, not
     * distance.
     */
    String[] mNearByStopArray;
    /**
     * Maps stop name to StopUID, as returned by PtxApi.getTaipeiStopNearBy; it is written on a
     * background thread and read in onPostExecute.
     */
    HashMap<String, String> mNearByStopMap;
    String mAddress = "";
    /**
     * Default coordinates, used when neither an extra nor a last known location replaces them.
     */
    String mLatitude = "25.0803911";
    String mLongitude = "121.5739148";
    /**
     * Static, so it is loaded once per process and shared across instances; GetTaipeiStopNearBy
     * starts the load only while it is still null.
     */
    public static ArrayList<Route> mTaipeiAllRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStopListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        // Requires the launching intent to carry extras; getExtras() returning null would throw
        // here.
        binding.toolbarLayout.toolbar.setTitle(getIntent().getExtras().getString("title"));
        // A type=ptx_bus tile hands in its own point (lat, lng), which is looked up instead of
        // the device's location.
        mLatitude = getIntent().getExtras().getString("lat", mLatitude);
        mLongitude = getIntent().getExtras().getString("lng", mLongitude);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Refresh reruns only the nearby-stop lookup with the current coordinates; the address
        // text is not updated.
        binding.refresh.setOnRefreshListener(() -> {
            new GetTaipeiStopNearBy().execute();
        });

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        checkPermision();
    }

    /**
     * With location permission already granted, data loads at once; otherwise fine location is
     * requested with code 100 and loading continues in onRequestPermissionsResult.
     */
    void checkPermision() {
        if (getGeo()) {
            startGetData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    /**
     * Returns false only when neither fine nor coarse location is granted. It returns true even
     * when no provider has a last known location, leaving the current coordinates in place. It
     * takes the first non-null location in getAllProviders order, not the newest or most accurate
     * one, and ignores it when a "lat" extra was supplied.
     */
    boolean getGeo() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getAllProviders();
        Location bestLocation = null;
        for (int i = 0; i < providers.size(); i++) {
            Location l = mLocationManager.getLastKnownLocation(providers.get(i));
            if (l != null) {
                bestLocation = l;
                break;
            }
        }
        if (bestLocation != null && !getIntent().hasExtra("lat")) {
            double lat = bestLocation.getLatitude();
            double lng = bestLocation.getLongitude();
            mLatitude = String.valueOf(lat);
            mLongitude = String.valueOf(lng);
        }
        return true;
    }

    void startGetData() {
        // The spinner stays on until GetTaipeiStopNearBy finishes at the end of the chain.
        binding.refresh.setRefreshing(true);
        new GetAddressFromGeo().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestId, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestId, permissions, grantResults);
        switch (requestId) {
            case 100:
                // Data loads whether or not permission was granted; on denial the extra or default
                // coordinates are used.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getGeo();
                }
                startGetData();
                return;
        }
    }

    void handleContentClick(String stopName){
        Intent intent = new Intent(this, StopRouteActivity.class);
        intent.putExtra("stopName", stopName);
        startActivity(intent);
    }

    /**
     * Async task that resolves the current coordinates to an address.
     */
    class GetAddressFromGeo extends AsyncTask<String, String, String> {
        boolean success;

        @Override
        protected String doInBackground(String... f_url) {
            // Runs off the main thread and leaves its result in mAddress for onPostExecute, which
            // runs on the main thread.
            mAddress = PtxApi.getInstance().getAddressFromGeo(mLatitude, mLongitude);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // An empty address means the lookup failed or found no result.
            if (mAddress.length() > 0) {
                binding.addressTextView.setText("目前查詢位置 : " + mAddress);
            } else {
                binding.addressTextView.setText("查無地址.");
            }
            // Starting the stop lookup here makes it run after the address step, in sequence
            // rather than in parallel.
            new GetTaipeiStopNearBy().execute();
        }
    }

    class GetTaipeiStopNearBy extends AsyncTask<String, String, String> {
        boolean success;

        @Override
        protected String doInBackground(String... f_url) {
            // The radius is fixed at 500 metres.
            mNearByStopMap = PtxApi.getInstance().getTaipeiStopNearBy(mLatitude, mLongitude, "500");
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The spinner stops even when no stops are found; in that case the list from any
            // earlier run stays on screen.
            binding.refresh.setRefreshing(false);
            if (mNearByStopMap != null && mNearByStopMap.size() > 0) {
                Set<String> stopSet = mNearByStopMap.keySet();
                mNearByStopArray = stopSet.toArray(new String[stopSet.size()]);
                binding.recycler.setLayoutManager(new LinearLayoutManager(StopListActivity.this, LinearLayoutManager.VERTICAL, false));
                // A new adapter is built on every run, so the click listener has to be attached
                // again below.
                binding.recycler.setAdapter(new StopListAdapter(mNearByStopArray));
                ((StopListAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, name) -> {
                    handleContentClick(name);
                });
                if(mTaipeiAllRoute==null){
                    new GetTaipeiRouteStop().execute();
                }
            }
        }
    }

    /**
     * Static nested, so it holds no reference to the Activity; it only writes the static
     * mTaipeiAllRoute and does nothing after finishing.
     */
    static class GetTaipeiRouteStop extends AsyncTask<String, String, String> {
        boolean success;
        long updateTime;

        @Override
        protected String doInBackground(String... f_url) {
            mTaipeiAllRoute = PtxApi.getInstance().getTaipeiRouteStop();
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }
}
