/*
 * Generic single-method callback that hands one result of type T to the caller.
 */
package com.telmeno.core.adcore.core;

/**
 * 单结果回调。
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
