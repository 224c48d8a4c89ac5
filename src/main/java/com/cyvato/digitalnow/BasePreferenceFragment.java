package com.cyvato.digitalnow;

import androidx.preference.PreferenceFragmentCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Settings pages extend this to tie their network calls to their lifetime: every subscription
 * handed to addDisposable is disposed when the page is destroyed.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
