package com.syvetor.basis.componentprovider.account.alipay;

/**
 * Hears how an Alipay authorisation request ended.
 */
public interface AlipayAuthCallback {

    void onResult(AlipayAuthBean auth);

    void onFail(String message);
}
