/*
 * Lets a signed-in user change their password. The screen first checks three input fields locally.
 * It then sends the old password, the new password and the stored user name to the user API, and
 * shows a progress indicator in place of the send button until the reply arrives. A successful
 * reply closes the screen; a failed reply or a network error shows a message and restores the
 * button so the user can try again.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityCyvatoChangePasswordBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CyvaToChangePasswordActivity extends BaseActivity {
    private ActivityCyvatoChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCyvatoChangePasswordBinding.inflate(getLayoutInflater());
        setContentView( binding.getRoot() );

        setSupportActionBar( binding.include.toolbar );
        binding.include.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.include.toolbar.setNavigationOnClickListener(view -> finish() );
    }

    /**
     * Click handler for the send button. The checks run in order and stop at the first problem, so
     * each tap marks one field. The exception is when both new-password fields are filled but
     * differ; then both get the mismatch error.
     */
    public void send(View view) {
        String required = getString(R.string.required);
        if (binding.oldPwd.getText().length() == 0) {
            binding.oldPwd.setError(required);
        } else if (binding.pwd1.getText().length() == 0) {
            binding.pwd1.setError(required);
        } else if (binding.pwd2.getText().length() == 0) {
            binding.pwd2.setError(required);
        } else if (!binding.pwd1.getText().toString().equals(binding.pwd2.getText().toString())) {
            binding.pwd1.setError(getString(R.string.pwd_not_match));
            binding.pwd2.setError(getString(R.string.pwd_not_match));
        } else {
            sendRequest(binding.oldPwd.getText().toString(), binding.pwd1.getText().toString());
        }
    }

    private void sendRequest(String oldPwd, String newPwd) {
        // Hiding the button prevents a second request while one is in flight. Every outcome below
        // restores it except success, which finishes the activity instead.
        binding.sendBtn.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);

        // Registered through addDisposable. Results are observed on the main thread because both
        // callbacks touch views and show toasts.
        addDisposable(Network.getUserApi().changePwd(mApplication.getInstance().getUserName(), oldPwd, newPwd)
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(data -> {
                    if (data.success()) {
                        Toast.makeText(this, R.string.new_pwd_successful, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, R.string.new_pwd_fail, Toast.LENGTH_LONG).show();
                        binding.sendBtn.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                    }
                }, e -> {
                    Toast.makeText(this, R.string.new_pwd_fail, Toast.LENGTH_SHORT).show();
                    binding.sendBtn.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                }));
    }
}
