/*
 * Reports an Alipay login outcome as either a result object or an error message.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝登录回调。
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String errorMsg);
}
