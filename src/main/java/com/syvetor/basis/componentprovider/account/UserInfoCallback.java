package com.syvetor.basis.componentprovider.account;

/**
 * Hears the signed-in user: {@link #onResult} gets the user, or null when there is none (a failure arrives as null
 * too); the other callbacks lead to it unless overridden.
 */
public interface UserInfoCallback {

    default void onResult(UserInfo userInfo) {
    }

    default void onSuccess(UserInfo userInfo) {
        onResult(userInfo);
    }

    default void onError(String message) {
        onResult(null);
    }
}
