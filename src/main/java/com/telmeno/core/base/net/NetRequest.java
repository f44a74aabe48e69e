package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 一次网络请求：有 JSON 请求体时发 JSON 请求（回调 JSONObject），否则发字符串请求（回调 String）。
 */
public class NetRequest {

    private static RequestQueue requestQueue;

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final int method;
    private final Response.Listener<?> successListener;
    private final Response.ErrorListener errorListener;

    private NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.json = builder.json;
        this.method = builder.method;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @SuppressWarnings("unchecked")
    public void request() {
        Request<?> request;
        if (json != null) {
            request = new JsonObjectRequest(method, url, json,
                    (Response.Listener<JSONObject>) successListener, errorListener);
        } else {
            request = new StringRequest(method, url, (Response.Listener<String>) successListener, errorListener);
        }
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * 请求构建器。
     */
    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private int method = Request.Method.GET;
        private Response.Listener<?> successListener;
        private Response.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public <T> Builder success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
