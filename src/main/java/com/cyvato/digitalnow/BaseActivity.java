package com.cyvato.digitalnow;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Screens extend this to tie their network calls to their lifetime: every subscription handed to
 * addDisposable is disposed when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Tells that a load failed and offers to run it again.
     */
    protected void showRetryDialog(Runnable retry) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_network_failed)
                .setPositiveButton(R.string.btn_retry, (dialog, which) -> retry.run())
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
