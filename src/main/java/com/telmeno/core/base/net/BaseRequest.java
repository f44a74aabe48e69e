/*
 * Sends one GET request with no body through the shared Volley queue and hands the response text
 * to the caller's listeners. A caller gets a Builder from create, sets the address and listeners,
 * calls build, then execute. The built request holds its values in final fields, so each execute
 * call enqueues another identical request.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * 一次不带请求体的 GET 请求（如竞价结果通知、追踪链接），响应按文本回调。
 */
public class BaseRequest {

    private final Context context;
    private final String url;
    private final Response.Listener<String> successListener;
    private final Response.ErrorListener errorListener;

    /**
     * Values are copied when build is called, so setter calls on the same builder afterwards do
     * not change this request.
     */
    private BaseRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public void execute() {
        // The process-wide queue is created from this context on the first request of the process,
        // so the context must be non-null at least for that first call.
        RequestQueueProvider.getRequestQueue(context)
                .add(new StringRequest(Request.Method.GET, url, successListener, errorListener));
    }

    /**
     * 构建器：地址与回调。
     */
    public static class Builder {
        private final Context context;
        private String url;
        private Response.Listener<String> successListener;
        private Response.ErrorListener errorListener;

        /**
         * Package-private, so code outside this package must start from create.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public BaseRequest build() {
            return new BaseRequest(this);
        }
    }
}
