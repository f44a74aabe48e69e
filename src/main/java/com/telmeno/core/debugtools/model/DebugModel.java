/*
 * Built only through the two newDebugModel factories. The factory without a listener gives a
 * titled group whose items are added with appendItem. The factory with a listener gives an entry
 * that DebugToolsBuilder shows as a button, and that builder ignores its items.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板中的一组：标题加若干子项；或者是一个点击后执行操作的入口。
 */
public class DebugModel {

    public interface OnClickListener {
        void onClick();
    }

    private final Context context;
    private final String title;
    private final OnClickListener clickListener;
    /**
     * Stays mutable after construction, and getItems returns this list itself.
     */
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, OnClickListener clickListener) {
        this.context = context;
        this.title = title;
        this.clickListener = clickListener;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    /**
     * Passing a null listener here behaves the same as the two-argument factory.
     */
    public static DebugModel newDebugModel(Context context, String title, OnClickListener clickListener) {
        return new DebugModel(context, title, clickListener);
    }

    /**
     * Returns this so that calls can be chained; items are kept in the order they are added.
     */
    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }
}
