/*
 * DWebView subclass whose long-press handling follows a selectMode flag. The long-click listener
 * returns true, consuming the press, while selectMode is false; turning the mode off also clears
 * the current page selection through script.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可摘录文字的网页视图：摘录模式下长按选择文字，非摘录模式下屏蔽长按选择。
 */
public class NoteWebView extends DWebView {

    private boolean selectMode;

    public NoteWebView(Context context) {
        super(context);
        init();
    }

    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call init, so the listener is set however the view is created.
     */
    private void init() {
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // consumed (no text selection) unless in select mode
                return !selectMode;
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            clearSelection();
        }
    }

    public void clearSelection() {
        evaluateJavascript("window.getSelection().removeAllRanges();");
    }

    /**
     * Registers the object with a null namespace through DWebView's addJavascriptObject.
     */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }
}
