/*
 * Stand-in for com.microsoft.identity.client (MSAL, the Microsoft sign-in library; not served by
 * the registries), with only the members the app calls. No sign-in happens here, so it holds no
 * accounts: getAccounts reports an empty list and removeAccount finds nothing to remove. Callbacks
 * run at once on the calling thread.
 */
package com.microsoft.identity.client;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PublicClientApplication {
    public interface AccountsLoadedCallback {
        void onAccountsLoaded(List<IAccount> accounts);
    }

    public interface AccountsRemovedCallback {
        void onAccountsRemoved(Boolean isSuccess);
    }

    /** configFileResourceId names the raw JSON configuration (R.raw.auth_config); unused here. */
    public PublicClientApplication(@NonNull Context context, int configFileResourceId) {
    }

    public void getAccounts(@NonNull AccountsLoadedCallback callback) {
        callback.onAccountsLoaded(new ArrayList<>());
    }

    public void removeAccount(IAccount account, AccountsRemovedCallback callback) {
        callback.onAccountsRemoved(false);
    }
}
