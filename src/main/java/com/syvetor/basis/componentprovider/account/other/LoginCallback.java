package com.syvetor.basis.componentprovider.account.other;

/**
 * Hears a sign-in through a social platform: started (with which platform), failed.
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN,
        ALIPAY
    }

    void onStart(LOGIN_STYLE style);

    void onFail();
}
