/*
 * Wraps one Volley request whose kind depends on the body the builder received. A JSONObject body
 * wins, then a JSONArray body, and with neither it sends a string request with no body. The
 * builder collects the url, the method (GET by default), the listeners, and either an explicit
 * retry policy or a timeout. request() builds the Volley request, applies the retry policy and
 * adds it to the process-wide queue. The success listener is stored untyped, so the caller must
 * pass a Listener<JSONObject> when either body is set and a Listener<String> otherwise.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一次网络请求：有 JSON 请求体时发 JSON 请求（回调 JSONObject），有 JSON 数组请求体时发该数组（回调 JSONObject），
 * 否则发字符串请求（回调 String）。
 */
public class NetRequest {

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final JSONArray jsonArray;
    private final int method;
    private final RetryPolicy retryPolicy;
    private final Response.Listener<?> successListener;
    private final Response.ErrorListener errorListener;

    private NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.json = builder.json;
        this.jsonArray = builder.jsonArray;
        this.method = builder.method;
        // An explicit retry policy takes precedence. Otherwise a positive timeout in milliseconds
        // builds a DefaultRetryPolicy with Volley's default retry count and backoff multiplier;
        // timeout(5000), for example, gives a 5-second initial timeout. With neither, the field
        // stays null and Volley's own default policy is kept.
        this.retryPolicy = builder.retryPolicy != null ? builder.retryPolicy
                : builder.timeout > 0 ? new DefaultRetryPolicy(builder.timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) : null;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * The casts are unchecked because generics are erased; they only restore the listener type the
     * caller chose in success().
     */
    @SuppressWarnings("unchecked")
    public void request() {
        Request<?> request;
        // When both json and jsonArray are set, the array is ignored.
        if (json != null) {
            request = new JsonObjectRequest(method, url, json,
                    (Response.Listener<JSONObject>) successListener, errorListener);
        } else if (jsonArray != null) {
            request = new JsonArrayBodyRequest(method, url, jsonArray,
                    (Response.Listener<JSONObject>) successListener, errorListener);
        } else {
            request = new StringRequest(method, url, (Response.Listener<String>) successListener, errorListener);
        }
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        // Adding to the queue returns at once; Volley calls the listeners later through its
        // response delivery.
        queue(context).add(request);
    }

    private static RequestQueue queue(Context context) {
        return RequestQueueProvider.getRequestQueue(context);
    }

    /**
     * 请求体是 JSON 数组、响应是 JSON 对象的请求。
     */
    private static final class JsonArrayBodyRequest extends JsonRequest<JSONObject> {

        /**
         * The array is turned into text once, here, so later changes to the JSONArray do not
         * change the body that is sent.
         */
        JsonArrayBodyRequest(int method, String url, JSONArray body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
            super(method, url, body.toString(), listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes the bytes with the charset named in the response headers, or UTF-8 when
                // none is named, then parses the text as a single JSON object.
                String text = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
                return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any failure, such as an unsupported charset or a body that is not a JSON object
                // (an array, for example), reaches the error listener as a ParseError instead of
                // being thrown.
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * 请求构建器。
     */
    public static class Builder {
        final Context context;
        String url;
        JSONObject json;
        JSONArray jsonArray;
        int method = Request.Method.GET;
        Response.Listener<?> successListener;
        Response.ErrorListener errorListener;
        RetryPolicy retryPolicy;
        /**
         * Milliseconds. Zero or a negative value means no custom timeout, and the value is ignored
         * when retryPolicy is set.
         */
        int timeout;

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

        public Builder jsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        /**
         * The listener type is not checked here; request() casts it according to which body is
         * set.
         */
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
