/*
 * Lets event staff enter a permission code, look up the event tied to it and open a scanner for
 * that event's session. query sends the code to the events API. On success with data, it switches
 * from the input view to a card filled from the first returned entry. Tapping the card calls
 * askForPermission, which opens ScanActivity at once if camera access is granted. Otherwise it
 * stores the entry in fields and asks, so that onRequestPermissionsResult can open the scanner
 * after a grant.
 */
package com.cyvato.digitalnow.events;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityEventStaffBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EventStaffActivity extends BaseActivity {

    private ActivityEventStaffBinding binding;
    private int REQUEST_CODE_CAMERA = 0;
    /**
     * The entry waiting on the camera permission answer. It is set only by askForPermission and
     * read by onRequestPermissionsResult.
     */
    private String clickedItemSerial, clickedItemName;
    private int clickedItemId;
    /**
     * The code from the last query that was sent. It is passed to the scanner, so the scanner gets
     * the code that loaded the card and not later edits of the field.
     */
    private String permissionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventStaffBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        // Child 0 is the code input, and child 1 is the event card shown after a successful query.
        binding.switcher.setDisplayedChild(0);
    }

    public void query(View view) {
        // An empty code only shows an error on the field and sends nothing.
        if (binding.code.getText().toString().length() == 0)
            binding.code.setError(getString(R.string.required));
        else {
            // The submit button is swapped for a progress view until the response arrives. Every
            // path that does not show the card puts the button back.
            binding.btnSubmit.setVisibility(View.GONE);
            binding.pg.setVisibility(View.VISIBLE);
            permissionCode = binding.code.getText().toString();

            addDisposable(Network.getEventsApi().eventStaffList(permissionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.pg.setVisibility(View.GONE);
                        if (data.success()) {
                            if (data.data != null) {
                                binding.switcher.setDisplayedChild(1);
                                // Only the first entry of the returned list is shown and bound to
                                // the card click.
                                binding.staffLayout.name.setText(data.data.get(0).name);
                                binding.staffLayout.organizer.setText(data.data.get(0).organizer);

                                binding.staffLayout.location.setText(data.data.get(0).session.location);
                                binding.staffLayout.deadline.setText(data.data.get(0).deadline);
                                binding.staffLayout.meetingtime.setText(data.data.get(0).session.meetingtime);
                                binding.staffLayout.eventCardForStaff.setOnClickListener(view1 -> askForPermission(data.data.get(0).name, data.data.get(0).serial, data.data.get(0).session.id));

                                // Hides the keyboard of the code field once the card is shown.
                                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                if(imm != null){
                                    imm.hideSoftInputFromWindow(binding.code.getWindowToken(), 0);
                                }
                            } else {
                                binding.btnSubmit.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            Toast.makeText(this, R.string.license_wrong, Toast.LENGTH_SHORT).show();
                            binding.pg.setVisibility(View.GONE);
                            binding.btnSubmit.setVisibility(View.VISIBLE);
                        }
                    }, error -> {
                        Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                        binding.pg.setVisibility(View.GONE);
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    }));
        }
    }

    /**
     * Passes the entry name, the serial, the queried code and the session id to ScanActivity as
     * extras.
     */
    private void showScanner(String name, String serial, int session) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("serial", serial);
        bundle.putString("code", permissionCode);
        bundle.putInt("session", session);
        startActivity(new Intent(this, ScanActivity.class).putExtras(bundle));
    }

    private void askForPermission(String name, String serial, int session) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // 檢查是否已經給過權限
            clickedItemSerial = serial;
            clickedItemName = name;
            clickedItemId = session;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
        else
            showScanner(name, serial, session);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[]grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_CAMERA) {
            // An empty result array counts as a denial and shows the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showScanner(clickedItemName, clickedItemSerial, clickedItemId);
            else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.camera_permission_denied)
                        .setPositiveButton(R.string.btn_ok, null)
                        .show();
            }
        }
    }
}
