package com.syvetor.basis.componentprovider.account;

/**
 * Hears the account of the signed-in user, or why it could not be had.
 */
public interface AccountInfoCallback {

    void onSuccess(AccountInfo accountInfo);

    void onError(String message);
}
