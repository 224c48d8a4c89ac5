/*
 * Lets the user ask the server for a password reset by email. onCreate inflates the view binding
 * and makes the toolbar arrow close the screen. handleRequestReset checks the address and passes
 * it to SendRegisterInfo. That method swaps the button for a loading view and sends the request on
 * an IO thread, then handles the reply on the main thread.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityRequestResetBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CyvaToRequestResetActivity extends BaseActivity {

    private ActivityRequestResetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestResetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.include.toolbar);
        binding.include.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.include.toolbar.setNavigationOnClickListener(v -> this.finish());
    }

    /**
     * The only check is for an "@" anywhere in the text, so "a@" passes. "abc" gets an error on
     * the field and sends no request.
     */
    public void handleRequestReset(View v) {
        if (binding.email.getText().toString().contains("@")) {
            SendRegisterInfo(binding.email.getText().toString());
        } else {
            binding.email.setError(getString(R.string.account_isnt_a_mail));
        }
    }

    /**
     * The button stays hidden while the request is in flight, so it can't be tapped again. Both
     * the success and error callbacks show it again.
     */
    private void SendRegisterInfo(String email) {
        binding.loginBtn.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        // The subscription is registered with addDisposable from the base class rather than being
        // left unowned.
        addDisposable(
                Network.getUserApi().requestReset(email)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // On success the activity closes. On a refusal it stays open so the
                            // user can retry. Either way, the lines after this block put the
                            // button back.
                            if (data.success()) {
                                Toast.makeText(this, R.string.request_reset_pwd_success, Toast.LENGTH_SHORT).show();
                                this.finish();
                            } else {
                                Toast.makeText(this, R.string.request_reset_pwd_fail, Toast.LENGTH_SHORT).show();
                            }
                            binding.loginBtn.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        }, error -> {
                            // Reached on a network or server error, not on a refusal from the
                            // server.
                            Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                            binding.loginBtn.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        })
        );
    }
}
