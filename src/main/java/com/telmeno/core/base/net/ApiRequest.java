/*
 * Request type whose builder adds a JSON body, an extra params object and an encoded flag to the
 * base fields. The constructor copies every builder value once. The builder's setters return
 * ApiRequestBuilder so calls can be chained, and each concrete subclass supplies build().
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * 带 JSON 请求体的接口请求（{@link JsonApiRequest} 的基类），由 {@link ApiRequestBuilder} 构建。
 *
 * @param <R> 具体的请求类型
 * @param <T> 成功回调的数据类型
 */
public abstract class ApiRequest<R extends ApiRequest, T> extends BaseNetRequest<R, T> {

    protected JSONObject body;
    protected JSONObject params;
    protected boolean encoded;

    protected ApiRequest(ApiRequestBuilder<R, T> builder) {
        super(builder);
        this.body = builder.body;
        this.params = builder.params;
        this.encoded = builder.encoded;
    }

    /**
     * 请求体。
     */
    @Override
    protected JSONObject buildParams() {
        // A null body falls back to the base class, which sends requestData or an empty object, so
        // send uses body whenever one was set.
        return body != null ? body : super.buildParams();
    }

    /**
     * 构建器：链式设置地址、请求体、回调、方法和重试策略。
     */
    public abstract static class ApiRequestBuilder<R extends ApiRequest, T> extends BaseNetRequest.BaseBuilder {

        protected JSONObject body;
        protected JSONObject params;
        protected boolean encoded = true;

        protected ApiRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * These setters write the base builder's fields directly, so they and the BaseBuilder
         * setters such as setUrl change the same state, and the last call wins.
         */
        public ApiRequestBuilder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public ApiRequestBuilder<R, T> body(JSONObject body) {
            this.body = body;
            return this;
        }

        public ApiRequestBuilder<R, T> listener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public ApiRequestBuilder<R, T> errorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public ApiRequestBuilder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public ApiRequestBuilder<R, T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        @Override
        public abstract ApiRequest build();
    }
}
