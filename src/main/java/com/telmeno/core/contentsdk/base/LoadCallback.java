/*
 * Single callback that receives a message when content fails to load.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容加载失败的回调。
 */
public interface LoadCallback {
    void onLoadedError(String message);
}
