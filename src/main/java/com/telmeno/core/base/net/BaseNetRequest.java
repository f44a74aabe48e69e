/*
 * Builds and queues a Volley request from fields copied out of a builder. send computes the
 * common-parameter header and asks createRequest for the Volley request, with buildParams as its
 * JSON body; it then applies any retry policy and adds the request to the queue. Subclasses
 * override buildParams or createRequest to change the body or request type. One constructor takes
 * the queue from the builder, and the other looks it up through RequestQueueProvider.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次接口请求：地址、方法、参数、回调和重试策略。{@link #send()} 时把公共参数编进请求头，
 * 由子类的 {@link #createRequest(String, JSONObject)} 生成 Volley 请求并入队。
 *
 * @param <R> 具体的请求类型
 * @param <T> 成功回调的数据类型
 */
public class BaseNetRequest<R extends BaseNetRequest, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected RetryPolicy retryPolicy;
    protected JSONObject requestData;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;
    protected int successCode;
    protected int requestType;

    @SuppressWarnings("unchecked")
    protected BaseNetRequest(BaseBuilder builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.url = builder.url;
        this.retryPolicy = builder.retryPolicy;
        this.requestData = builder.requestData;
        // The cast is unchecked, so a listener of the wrong type fails only when Volley delivers a
        // response.
        this.successListener = (Response.Listener<T>) builder.successListener;
        this.errorListener = builder.errorListener;
    }

    @SuppressWarnings("unchecked")
    protected BaseNetRequest(NetRequest.Builder builder) {
        this.context = builder.context;
        // This path fetches the queue for the context rather than taking one from the builder, and
        // the builder's json becomes the request data.
        this.requestQueue = RequestQueueProvider.getRequestQueue(builder.context);
        this.method = builder.method;
        this.url = builder.url;
        this.retryPolicy = builder.retryPolicy;
        this.requestData = builder.json;
        this.successListener = (Response.Listener<T>) builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /**
     * 公共参数：usePost 为 false 时是放进请求头的 JSON 文本；为 true 时公共参数和请求参数一起编码成请求体。
     */
    protected String encodeBody(boolean usePost) throws JSONException {
        JSONObject head = NetworkHelper.getCommonParams(context);
        // send calls this with false, so its common parameters go out as plain JSON in a header.
        // The true branch wraps head and params in one object and encodes that text.
        if (!usePost) {
            return head.toString();
        }
        JSONObject body = new JSONObject();
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), head);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildParams());
        return EncodeUtils.encode(body.toString());
    }

    /**
     * 请求参数（没有时为空对象）。
     */
    protected JSONObject buildParams() {
        // Returning a new empty object instead of null means this method never hands createRequest
        // a null body.
        return requestData != null ? requestData : new JSONObject();
    }

    /**
     * 生成 Volley 请求：JSON 请求体，公共参数放在请求头里。
     */
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(final String head, JSONObject params) {
        // The success listener is cast to a JSONObject listener, so T must be JSONObject for this
        // default request. A subclass with another T must override this method.
        return new JsonObjectRequest(method, url, params, (Response.Listener<JSONObject>) successListener,
                errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // A null or empty head, as after a JSON error in send, adds no header at all.
                if (!TextUtils.isEmpty(head)) {
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), head);
                }
                return headers;
            }
        };
    }

    public void send() {
        String head;
        try {
            head = encodeBody(false);
        } catch (JSONException e) {
            // A failure to build the common parameters does not stop the request; it goes out
            // without that header.
            head = null;
        }
        Request<?> request = createRequest(head, buildParams());
        // Without a policy, Volley keeps the request's own default retry settings.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        // requestQueue must be non-null here, since the first constructor takes it from the
        // builder unchecked.
        requestQueue.add(request);
    }

    /**
     * 同 {@link #send()}。
     */
    public void execute() {
        send();
    }

    /**
     * 请求构建器：地址、方法、回调和重试策略。
     */
    public abstract static class BaseBuilder {

        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        /**
         * Requests default to POST unless setMethod or a subclass builder changes it.
         */
        protected int method = Request.Method.POST;
        protected JSONObject requestData;
        protected Response.Listener<?> successListener;
        protected Response.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;

        protected BaseBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public BaseBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseBuilder setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder setSuccessListener(Response.Listener<?> listener) {
            this.successListener = listener;
            return this;
        }

        public BaseBuilder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public abstract BaseNetRequest build();
    }
}
