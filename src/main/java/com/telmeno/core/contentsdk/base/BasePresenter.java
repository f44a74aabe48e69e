package com.telmeno.core.contentsdk.base;

/**
 * 内容页面的 presenter：内容加载失败时得到通知。
 */
public interface BasePresenter extends LoadCallback {
}
