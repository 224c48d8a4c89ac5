/*
 * Stand-in for com.microsoft.identity.client (MSAL, the Microsoft sign-in library; not served by
 * the registries): an account signed in through it. The app only passes accounts back to
 * PublicClientApplication.removeAccount.
 */
package com.microsoft.identity.client;

public interface IAccount {
}
