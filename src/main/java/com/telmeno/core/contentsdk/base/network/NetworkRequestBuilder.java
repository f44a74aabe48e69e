package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NetworkRequestBuilder {
    final NetRequest.Builder helper;
    Map<String, String> headers;

    static NetworkRequestBuilder create(Context context) {
        return new NetworkRequestBuilder(context);
    }

    private NetworkRequestBuilder(Context context) {
        this.helper = NetRequest.requestBuilder(context);
    }

    public NetworkRequestBuilder setUrl(String url) {
        this.helper.setUrl(url);
        return this;
    }

    public NetworkRequestBuilder setJsonBody(JSONObject jsonBody) {
        this.helper.setJsonBody(jsonBody);
        return this;
    }

    public NetworkRequestBuilder setJsonArrayBody(JSONArray jsonArrayBody) {
        this.helper.setJsonArrayBody(jsonArrayBody);
        return this;
    }

    public NetworkRequestBuilder setListener(Response.Listener<JSONObject> listener) {
        this.helper.setListener(listener);
        return this;
    }

    public NetworkRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.helper.setErrorListener(errorListener);
        return this;
    }

    public NetworkRequestBuilder setRetryPolicy(com.android.volley.RetryPolicy retrypolicy) {
        this.helper.setRetryPolicy(retrypolicy);
        return this;
    }

    public NetworkRequestBuilder setMethod(int method) {
        this.helper.setMethod(method);
        return this;
    }

    public NetworkRequestBuilder setTimeout(int timeout) {
        this.helper.setTimeout(timeout);
        return this;
    }

    public NetworkRequestBuilder addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.put(key, value);
        return this;
    }

    public <T> UserJsonRequest<T> build() {
        return new UserJsonRequest<>(this);
    }
}
