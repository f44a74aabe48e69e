/*
 * Generic converter from raw response data of type R to a result of type T.
 */
package com.telmeno.core.contentsdk.base.network;

/**
 * 把接口返回的数据转换为结果对象。
 */
public interface ResponseParser<T, R> {
    T parseResponse(R data);
}
