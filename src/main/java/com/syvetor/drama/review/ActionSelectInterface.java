/*
 * Bridge object for a web view: page script calls onSelect, which hands the text to the listener
 * given at construction.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

/**
 * 网页脚本接口：页面中选中文字时把文字交给监听者。
 */
public class ActionSelectInterface {

    public interface OnSelectListener {
        void onSelect(String selectText);
    }

    private final OnSelectListener listener;

    public ActionSelectInterface(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation exposes this method to page script; with a null listener the call is dropped.
     */
    @JavascriptInterface
    public void onSelect(String selectText) {
        if (listener != null) {
            listener.onSelect(selectText);
        }
    }
}
