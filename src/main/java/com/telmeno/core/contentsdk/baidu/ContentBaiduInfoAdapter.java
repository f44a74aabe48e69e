/*
 * List adapter that keeps its own copy of the items and chooses the row view by item class.
 * StringContentInfo items become ContentBaiduInfoItemXmView rows wired to the shared dismiss
 * listener, and every other item becomes a ContentBaiduInfoItemBaiduView row. The two view types
 * let the list recycle each row kind only into the same kind.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentInfo;
import unnamed.StringContentInfo;
import unnamed.TrackedContentInfo;

/**
 * 百度资讯列表的适配器：资讯条目用 ContentBaiduInfoItemBaiduView 展示，插入的广告位用 ContentBaiduInfoItemXmView 展示。
 */
final class ContentBaiduInfoAdapter extends BaseAdapter {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private final List<ContentInfo> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemDismissListener dismissListener;

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter; null
     * empties it. Observers are not notified here.
     */
    void setData(List<ContentInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    /**
     * The listener is applied only when ad rows are bound in getView, so rows already on screen
     * keep the old one until they are bound again.
     */
    void setDismissListener(ContentBaiduInfoItemXmView.ItemDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values that getItemViewType returns, TYPE_INFO 0 and TYPE_AD 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same class test as getView, so a row's type and its view class always agree.
        return data.get(position) instanceof StringContentInfo ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentInfo item = data.get(position);
        if (item instanceof StringContentInfo) {
            // convertView is reused only when it is already an ad row; otherwise a new view is
            // made.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setListener(dismissListener);
            view.bindItem((StringContentInfo) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Items that are not TrackedContentInfo are not bound, so a recycled view keeps whatever
        // it showed before.
        if (item instanceof TrackedContentInfo) {
            view.bindData((TrackedContentInfo) item);
        }
        return view;
    }
}
