/*
 * Fluent wrapper over NetRequest.Builder for building content SDK requests. Most setters pass
 * their value straight to the wrapped helper and return this for chaining. Headers and body
 * parameters are collected in the builder itself, and parameters are pushed to the helper as a
 * JSON body after each addition. build() hands the whole builder, with its package-visible helper
 * and headers, to a new UserJsonRequest.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkRequestBuilder {
    final NetRequest.Builder helper;
    /**
     * Null until the first addHeader call, so code reading it must allow for null. A repeated key
     * replaces the earlier value.
     */
    Map<String, String> headers;
    private JSONObject params;

    /**
     * Package-private, so only code in this package can start a builder.
     */
    static NetworkRequestBuilder create(Context context) {
        return new NetworkRequestBuilder(context);
    }

    private NetworkRequestBuilder(Context context) {
        this.helper = NetRequest.builder(context);
    }

    public NetworkRequestBuilder setUrl(String url) {
        this.helper.url(url);
        return this;
    }

    public NetworkRequestBuilder setJsonBody(JSONObject jsonBody) {
        this.helper.json(jsonBody);
        return this;
    }

    public NetworkRequestBuilder setJsonArrayBody(JSONArray jsonArrayBody) {
        this.helper.jsonArray(jsonArrayBody);
        return this;
    }

    public NetworkRequestBuilder setListener(Response.Listener<JSONObject> listener) {
        this.helper.success(listener);
        return this;
    }

    public NetworkRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.helper.fail(errorListener);
        return this;
    }

    public NetworkRequestBuilder setRetryPolicy(com.android.volley.RetryPolicy retrypolicy) {
        this.helper.retryPolicy(retrypolicy);
        return this;
    }

    public NetworkRequestBuilder setMethod(int method) {
        this.helper.method(method);
        return this;
    }

    public NetworkRequestBuilder setTimeout(int timeout) {
        this.helper.timeout(timeout);
        return this;
    }

    /**
     * Headers are only stored on this builder, not passed to the helper, for the request built
     * from it to read.
     */
    public NetworkRequestBuilder addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.put(key, value);
        return this;
    }

    // a body parameter: the parameters set so far go out as the JSON body
    public NetworkRequestBuilder addParam(String key, String value) {
        if (this.params == null) {
            this.params = new JSONObject();
        }
        // A JSONException from put is swallowed, so that key is silently left out and the builder
        // carries on.
        try {
            this.params.put(key, value);
        } catch (JSONException ignored) {
        }
        // The same growing object is given to helper.json after every addParam, so a setJsonBody
        // made earlier is followed by this body, and one made later comes after it.
        this.helper.json(this.params);
        return this;
    }

    public <T> UserJsonRequest<T> build() {
        return new UserJsonRequest<>(this);
    }
}
