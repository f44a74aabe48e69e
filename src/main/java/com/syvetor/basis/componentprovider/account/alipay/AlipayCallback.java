package com.syvetor.basis.componentprovider.account.alipay;

/**
 * Hears how an Alipay sign-in ended: the authorisation, a failure, or the user leaving it.
 */
public interface AlipayCallback extends AlipayAuthCallback {

    void onComplete();
}
