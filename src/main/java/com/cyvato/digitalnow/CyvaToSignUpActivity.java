/*
 * Sign-up form that checks its fields, creates an account through the user API, and returns the
 * new login to the calling activity. signup checks the fields in a fixed order and stops at the
 * first rule that fails. Only when every check passes does it hide the button and send the
 * request. A successful reply puts the email and password into the result Intent and closes
 * through super.finish. Every call to this.finish, including the toolbar arrow, goes through the
 * override, which reports RESULT_CANCELED.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityCyvatoSignUpBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CyvaToSignUpActivity extends BaseActivity {

    private ActivityCyvatoSignUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCyvatoSignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> this.finish());
    }

    /**
     * Checks run in this order: account not empty, email not empty, password at least 6
     * characters, confirmation equal to password. For example, "abc12" fails the length rule even
     * if the confirmation matches. The email is not checked for "@" here.
     */
    public void signup(View v) {
        if (binding.account.getText().toString().length() == 0) {
            binding.account.setError(getString(R.string.required));
        } else if (binding.email.getText().toString().length() == 0) {
            binding.email.setError(getString(R.string.required));
        } else if (binding.password.getText().toString().length() < 6) {
            binding.password.setError(getString(R.string.pwd_6));
        } else if (!binding.password.getText().toString().equals(binding.password2.getText().toString())) {
            // A mismatch marks both password fields, since either one could hold the typo.
            binding.password.setError(getString(R.string.pwd_not_match));
            binding.password2.setError(getString(R.string.pwd_not_match));
        } else {
            // Hiding the button while the request runs stops a second account-creation call from
            // being sent.
            binding.loginBtn.setVisibility(View.GONE);
            binding.pg.setVisibility(View.VISIBLE);
            // The arguments are passed as email, then account name, then password.
            addDisposable(
                    Network.getUserApi().create(binding.email.getText().toString(), binding.account.getText().toString(), binding.password.getText().toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    data -> {
                                        if (data.success()) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // The email field, not the account field, is returned
                                            // under the "account" key.
                                            bundle.putString("account", binding.email.getText().toString());
                                            bundle.putString("password", binding.password.getText().toString());
                                            intent.putExtras(bundle);
                                            this.setResult(Activity.RESULT_OK, intent);
                                            // super.finish skips the override below, which would
                                            // replace RESULT_OK with RESULT_CANCELED.
                                            super.finish();
                                        } else {
                                            // The server refused the account. The form stays open
                                            // and the button comes back so the user can edit the
                                            // fields and retry.
                                            Toast.makeText(this, R.string.username_or_email_wrong, Toast.LENGTH_LONG).show();
                                            binding.loginBtn.setVisibility(View.VISIBLE);
                                            binding.pg.setVisibility(View.GONE);
                                        }
                                    },
                                    error -> {
                                        Toast.makeText(this, R.string.request_reset_server_fail, Toast.LENGTH_SHORT).show();
                                        binding.loginBtn.setVisibility(View.VISIBLE);
                                        binding.pg.setVisibility(View.GONE);
                                    }
                            )
            );
        }
    }

    /**
     * Sets RESULT_CANCELED before closing, so every normal exit reports a cancel. Only the success
     * path, by calling super.finish directly, keeps RESULT_OK.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_CANCELED);
        super.finish();
    }
}
