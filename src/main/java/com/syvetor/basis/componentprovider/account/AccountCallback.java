package com.syvetor.basis.componentprovider.account;

/**
 * Receives the account of the signed-in user, or null when nobody is signed in.
 */
public interface AccountCallback {
    void onSuccess(AccountInfo accountInfo);
}
