/*
 * Receives a failure as a CommonResp, which carries a code and a message.
 */
package com.telmeno.core.support.functions.common;

/**
 * 异步请求失败的回调。
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
