/*
 * Generic callback. InternalMessagePresenter sends even failures through onSuccess, as false.
 */
package com.telmeno.core.support.functions.common;

/**
 * 异步结果回调。
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
