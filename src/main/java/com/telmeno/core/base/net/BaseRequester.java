/*
 * Base for per-service clients. A subclass names its service, getUrl joins the host, that name and
 * an endpoint path into a full address, and requestBuilder starts a NetRequest bound to the stored
 * application context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 某个后端服务的请求方：地址 = 服务器地址（{@link #getHost()}）+ 服务名（{@link #getFunName()}）+ 接口路径。
 */
public abstract class BaseRequester {

    protected Context mContext;

    protected BaseRequester(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived requester
        // does not hold an Activity; a null context stays null.
        this.mContext = context != null ? context.getApplicationContext() : null;
    }

    protected abstract String getFunName();

    protected String getHost() {
        return NetworkHelper.getBaseUrl();
    }

    protected String getUrl(String path) {
        return NetworkHelper.buildUrl(getHost(), getFunName(), path);
    }

    /**
     * Uses the given service name for this one call instead of getFunName, on the same host.
     */
    protected String getUrl(String funName, String path) {
        return NetworkHelper.buildUrl(getHost(), funName, path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.builder(mContext);
    }

    /**
     * No-op by default; subclasses may override it to release what they hold.
     */
    public void destroy() {
    }
}
