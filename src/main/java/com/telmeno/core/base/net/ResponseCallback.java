/*
 * Callback pair for an asynchronous result: onSuccess receives the typed value and onFail a
 * message string.
 */
package com.telmeno.core.base.net;

/**
 * 网络请求结果回调。
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFail(String msg);
}
