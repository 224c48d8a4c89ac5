/*
 * Lets staff enter a permission code, fetch the questionnaire item it unlocks, and open the
 * scanner for that item. query sends the code to getScanList; on a non-empty result the view
 * switcher flips to the first item's card, and tapping the card goes through the camera permission
 * check before QuestionnaireScanActivity starts with title, code and id. The code is kept in app
 * preferences: onCreate fills the field from it, the back arrow saves what is typed, and the close
 * menu item clears it.
 */
package com.cyvato.digitalnow.questionnaire;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityQuestionnaireStaffBinding;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionnaireStaffActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult; this is the only permission request the screen makes.
     */
    private int REQUEST_CODE_CAMERA = 0;
    private String permissionCode;
    private ActivityQuestionnaireStaffBinding binding;
    /**
     * The item tapped while the permission dialog is up, kept so the scanner can open once the
     * answer arrives.
     */
    private int clickedItemId;
    private String clickedItemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionnaireStaffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the layout's default title when the title extra is missing or empty.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("title", "").length() > 0) {
            binding.toolbarLayout.toolbar.setTitle(this.getIntent().getExtras().getString("title", ""));
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> toolbarBackOnClick());
        // Child 0 is the code form; child 1 is the item card shown after a successful query.
        binding.switcher.setDisplayedChild(0);
        // Prefills the last saved code, or an empty field if none was saved.
        binding.code.setText(mApplication.getInstance().getApplicationPref().getString("KEY_PERMISSION_CODE", ""));
    }

    void toolbarBackOnClick() {
        // Saves whatever is in the field, even an empty string, before leaving.
        permissionCode = binding.code.getText().toString();
        mApplication.getInstance().getApplicationPref().edit().putString("KEY_PERMISSION_CODE", permissionCode).apply();
        finish();
    }

    public void query(View view) {
        // An empty code marks the field as required and sends nothing.
        if (binding.code.getText().toString().length() == 0) {
            binding.code.setError(this.getString(R.string.required));
            return;
        }
        // Submit is hidden and progress shown while the request runs; the failure paths restore
        // both.
        binding.btnSubmit.setVisibility(View.GONE);
        binding.pg.setVisibility(View.VISIBLE);
        permissionCode = binding.code.getText().toString();
        addDisposable(Network.getQuestionnaireApi().getScanList(permissionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    binding.pg.setVisibility(View.VISIBLE);
                    if (s.success()) {
                        // Only the first item of the list is shown and bound to the card.
                        if (s.data != null && !s.data.isEmpty()) {
                            binding.switcher.setDisplayedChild(1);
                            binding.staffLayout.title.setText(s.data.get(0).title);
                            // Html.fromHtml with a mode flag exists from Android N; older versions
                            // use the one-argument form.
                            Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? Html.fromHtml(s.data.get(0).desc, Html.FROM_HTML_MODE_LEGACY)
                                    : Html.fromHtml(s.data.get(0).desc);
                            binding.staffLayout.description.setText(spanned);
                            binding.staffLayout.eventCardForStaff.setOnClickListener(v ->
                                    askForPermission(s.data.get(0).title, s.data.get(0).id));
                            // Closes the keyboard left open from typing the code.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(binding.code.getWindowToken(), 0);
                            }
                        }
                    } else {
                        // A reply with success false is treated as a wrong code, and the form is
                        // restored for another try.
                        Toast.makeText(this, R.string.license_wrong, Toast.LENGTH_SHORT).show();
                        binding.pg.setVisibility(View.GONE);
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    }
                }, t -> {
                    // Network or parsing errors get their own message and also restore the form.
                    Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                    binding.pg.setVisibility(View.GONE);
                    binding.btnSubmit.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Sends the permissionCode that query last read from the field as the code extra.
     */
    private void showScanner(String title, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("code", permissionCode);
        bundle.putInt("id", id);
        startActivity(new Intent(this, QuestionnaireScanActivity.class).putExtras(bundle));
    }

    /**
     * Without camera permission the item is stored and permission is requested, and the scanner
     * opens from onRequestPermissionsResult; with permission already granted it opens at once.
     */
    private void askForPermission(String clickedItemName, int clickedItemId) {
        if (PackageManager.PERMISSION_GRANTED !=
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            this.clickedItemName = clickedItemName;
            this.clickedItemId = clickedItemId;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        } else {
            showScanner(clickedItemName, clickedItemId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            // An empty result array means the request was interrupted, so it counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScanner(clickedItemName, clickedItemId);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.camera_permission_denied)
                        .setPositiveButton(R.string.btn_ok, null)
                        .show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Clears the saved code, unlike the back arrow which saves it, then closes the screen.
        if (item.getItemId() == R.id.action_close) {
            mApplication.getInstance().getApplicationPref().edit().putString("KEY_PERMISSION_CODE", "").apply();
            super.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
