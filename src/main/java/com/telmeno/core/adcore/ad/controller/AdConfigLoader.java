/*
 * Sends one POST to an address built from the base URL and two parts from StringDecoder, with the
 * app's common parameters as the JSON body, and hands the JSON reply to the success listener.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONObject;

/**
 * 注销配置的网络请求。接口地址是隐藏字符串。
 */
public class AdConfigLoader {

    private final Context context;

    public AdConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * 加载配置；errorListener 可为空，失败时不回调。
     */
    public void loadConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The wrapper passed on is never null, so the request always gets a failure listener.
        // Calling requestConfig directly passes the caller's own listener through as it is.
        requestConfig(listener, error -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        NetRequest.builder(context)
                .url(NetworkHelper.buildUrl(NetworkHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(NetworkHelper.getCommonParams(context))
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
