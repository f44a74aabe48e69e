/*
 * Two switches the host implements, one for the error view and one for the loading view.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容页的加载状态：changeError(0) 显示错误，changeLoading(0) 显示加载中，其它值隐藏。
 */
public interface LoadingStateListener {
    void changeError(int flag);

    void changeLoading(int flag);
}
