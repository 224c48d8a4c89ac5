package com.cyvato.digitalnow.call;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityServiceCallBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Service line call-back: the user leaves a phone number, the server has the service line call it
 * back, and its answer is shown.
 */
public class ServiceCallActivity extends BaseActivity {
    private ActivityServiceCallBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getExtras() != null) {
            binding.toolbarLayout.toolbar.setTitle(getIntent().getExtras().getString("title"));
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The call button (android:onClick). The number goes to the service line as typed.
     */
    public void toCall(View view) {
        String number = binding.numberEditText.getText().toString().trim();
        if (number.length() == 0) {
            binding.numberEditText.setError(getString(R.string.error_message_wrong_cell_number));
            return;
        }
        addDisposable(Network.getCallApi().toServiceCall(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success()) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.ask_call_opened)
                                .setMessage(response.data != null ? response.data : response.message)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(this, R.string.msg_network_failed, Toast.LENGTH_SHORT).show()));
    }
}
