/*
 * Remote view base whose title, subtitle and cover fields are filled during load and read through
 * the getters by the click receiver; they stay null until a record is bound.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import unnamed.ResultCallback2;

public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    protected String title;
    protected String subTitle;
    protected String cover;

    public IDramaNotificationRemoteViews(String packageName, @LayoutRes int layoutId) {
        super(packageName, layoutId);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCover() {
        return cover;
    }

    public abstract void load(ResultCallback2<Boolean> call);
}
