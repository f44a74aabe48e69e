package com.telmeno.core.contentsdk.base;

/**
 * 内容页面的视图。
 */
public interface BaseView {
}
