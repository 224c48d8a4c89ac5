package com.cyvato.digitalnow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityInformationBinding;
import com.cyvato.digitalnow.struct.ConferenceInfo;
import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The conference's information: name, secondary name, date and location, then the rows of the
 * floor plan, the traffic information and the place on Google Maps. An empty "id" extra loads the
 * single (tjcc) information.
 */
public class InformationActivity extends BaseActivity {

    private ActivityInformationBinding binding;
    String mConferenceId = "";
    private ConferenceInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = "";
        if (getIntent().getExtras() != null) {
            mConferenceId = getIntent().getExtras().getString("id", "");
            title = getIntent().getExtras().getString("title", "");
        }
        if (title.length() > 0) {
            binding.toolbar.setTitle(title);
        }
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.refresh.setOnRefreshListener(this::getInfo);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        getInfo();
    }

    private void getInfo() {
        binding.refresh.setRefreshing(true);
        Observable<ResponseData<ConferenceInfo>> request = mConferenceId.length() == 0
                ? Network.getInfoApi().getSingleActivityInfo()
                : Network.getInfoApi().getActivityInfo(mConferenceId);
        addDisposable(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success() && data.data != null) {
                        info = data.data;
                        binding.headerLayout.sessionTitle.setText(info.name);
                        binding.headerLayout.sessionSubtitle.setText(info.secondaryName);
                        binding.headerLayout.sessionStartTime.setText(info.date);
                        binding.headerLayout.sessionLocation.setText(info.location);
                    }
                }, e -> binding.refresh.setRefreshing(false)));
    }

    public void onPlanClick(View view) {
        startActivity(new Intent(this, FloorPlanActivity.class).putExtra("id", mConferenceId));
    }

    /**
     * A traffic URL opens in the in-app browser; otherwise the traffic text is shown.
     */
    public void onTrafficClick(View view) {
        if (info == null) {
            return;
        }
        if (info.trafficInfoUrl != null && info.trafficInfoUrl.length() > 0) {
            startActivity(new Intent(this, InAppBrowserActivity.class)
                    .putExtra("url", info.trafficInfoUrl)
                    .putExtra("title", getString(R.string.info_traffic)));
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.info_traffic)
                    .setMessage(info.trafficInformation)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Opens the marker of the conference's place in the Google Maps app.
     */
    public void onGoogleMapClick(View view) {
        if (info == null || info.googleMap == null) {
            return;
        }
        String latLng = info.googleMap.marker_lat + "," + info.googleMap.marker_lng;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latLng + "?z=" + info.googleMap.zoom
                        + "&q=" + latLng + "(" + Uri.encode(info.name) + ")"));
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.google_map_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
