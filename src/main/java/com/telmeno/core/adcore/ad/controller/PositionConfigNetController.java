/*
 * Each call is a Volley JSON POST sent through this instance's queue, to the base string from
 * StringDecoder with a path appended. fetchConfig puts the position and product IDs in the body
 * and turns the reply into a PositionConfigBean with fastjson. The three other fetches send an
 * empty JSON object and return the raw JSON reply.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广告位配置的网络接口：广告位策略、产品位映射、高价广告位和预加载配置。
 */
public class PositionConfigNetController {

    private final RequestQueue requestQueue;

    public PositionConfigNetController(Context context) {
        // newRequestQueue creates and starts a new queue with its own threads, so each controller
        // instance has a queue of its own.
        this.requestQueue = Volley.newRequestQueue(context);
    }

    private String url(String path) {
        // Plain concatenation with no separator added, so any slash must already be part of the
        // base or the path.
        return StringDecoder.decrypt(new byte[]{}, new byte[]{}) + path;
    }

    public void fetchConfig(AdPositionRequest request, Response.Listener<PositionConfigBean> listener,
                            Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // JSONObject.put declares JSONException, which is swallowed here. A failed put leaves that
        // key out, and the request is still sent.
        try {
            body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), request.getPositionId());
            body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), request.getProductId());
        } catch (Exception ignored) {
        }
        // The reply is turned back into text and parsed by fastjson inside the success listener,
        // which Volley calls on the main thread by default.
        post(url(StringDecoder.decrypt(new byte[]{}, new byte[]{})), body,
                resp -> listener.onResponse(JSON.parseObject(resp.toString(), PositionConfigBean.class)), errorListener);
    }

    public void fetchProdIdMappings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url(StringDecoder.decrypt(new byte[]{}, new byte[]{})), new JSONObject(), listener, errorListener);
    }

    public void fetchHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url(StringDecoder.decrypt(new byte[]{}, new byte[]{})), new JSONObject(), listener, errorListener);
    }

    public void fetchPreLoadConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url(StringDecoder.decrypt(new byte[]{}, new byte[]{})), new JSONObject(), listener, errorListener);
    }

    private void post(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
