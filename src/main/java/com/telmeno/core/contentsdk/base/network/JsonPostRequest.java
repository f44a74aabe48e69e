/*
 * Sends one JSON POST over a shared OkHttp client and turns the reply into either a data object
 * for a success listener or a VolleyError for an error listener. buildRequest combines the URL
 * inherited from BaseNetRequest, a body made from buildParams, and a single header whose value is
 * the encodeBody string with the configured header map merged in. enqueue2 stores the resulting
 * Call so cancel can stop it. cancel also drops both listeners, so a reply already on its way is
 * discarded. Replies arrive on OkHttp's callback thread, where handleResponse checks the envelope
 * code against successCode and handleError converts each failure through NetworkErrorUtils.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.BodyDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners live in the inherited fields successListener and errorListener; the setters below fill
 * them and cancel clears them.
 */
final class JsonPostRequest extends com.telmeno.core.base.net.BaseNetRequest {
    /**
     * Builder the request was made from; after construction only its headers map is read, in
     * encodeBody.
     */
    private NetworkRequestBuilder config;

    /**
     * Call from the latest enqueue2, kept for cancel; null before the first send and after a
     * cancel that stopped an active call.
     */
    private Call call;

    JsonPostRequest(NetworkRequestBuilder config) {
        super(config.helper);
        this.config = config;
    }


    /**
     * Receives the nested data object when the reply carries the success code; UserJsonRequest
     * registers itself here.
     */
    void setSuccessListener(com.android.volley.Response.Listener<JSONObject> listener) {
        long ss = System.currentTimeMillis();
        this.successListener = listener;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives transport errors, missing bodies, unparseable JSON and non-success codes, each
     * after conversion to a VolleyError.
     */
    void setErrorListener(com.android.volley.Response.ErrorListener listener) {
        long ss = System.currentTimeMillis();
        this.errorListener = listener;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String encodeBody(boolean usePost) throws JSONException {
        long ss = System.currentTimeMillis();
        // Starts from the body the base class produces and merges config.headers into it as
        // top-level JSON fields.
        String baseBody = super.encodeBody(usePost);
        Map<String, String> sth = config.headers;
        // An empty body or no header map returns the base body unchanged, so no JSON parsing
        // happens on that path.
        if (TextUtils.isEmpty(baseBody) || sth == null) {
            long ee = System.currentTimeMillis();
            if (ee - ss > 1694698028275L) {
                System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseBody;
        }
        // Throws JSONException if the base body is not a JSON object; buildHeaders catches it and
        // then sends no header.
        JSONObject object = new JSONObject(baseBody);
        Set<String> keys = sth.keySet();
        for (String k : keys) {
            // Keys already in the body win: with body {"a":1} and headers {a=x, b=y} the result is
            // {"a":1,"b":"y"}.
            if (!object.has(k)) {
                object.put(k, sth.get(k));
            }
        }
        String result = object.toString();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public JSONObject buildParams() {
        long ss = System.currentTimeMillis();
        // Pass-through to the base class; its toString becomes the POST payload in
        // buildRequestBody.
        JSONObject result = super.buildParams();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public final void enqueue2() {
        long ss = System.currentTimeMillis();
        // Builds a fresh Request on every call and replaces any earlier stored Call, so cancel
        // reaches only the most recent one.
        call = OkHttpClientHolder.getClient().newCall(buildRequest());
        // OkHttp runs these callbacks on its own worker thread, not the caller's, so the listeners
        // reached from here are called off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long ss = System.currentTimeMillis();
                // Network-level failures such as timeouts or unreachable hosts go straight to
                // handleError.
                handleError(e);
                long ee = System.currentTimeMillis();
                if (ee - ss > 1694698028275L) {
                    System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long ss = System.currentTimeMillis();
                // A cancelled call delivers nothing, even when a response had already arrived.
                if (call.isCanceled()) {
                    long ee = System.currentTimeMillis();
                    if (ee - ss > 1694698028275L) {
                        System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                handleResponse(response);
                long ee = System.currentTimeMillis();
                if (ee - ss > 1694698028275L) {
                    System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void cancel() {
        long ss = System.currentTimeMillis();
        // Only an active call is cancelled and released; the listeners are cleared in every case.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // With the listeners gone, handleResponse and handleError become no-ops, which covers a
        // callback that is already running when cancel happens.
        errorListener = null;
        successListener = null;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(Response response) throws IOException {
        long ss = System.currentTimeMillis();
        ResponseBody body = response.body();
        // A missing body is reported as a NullPointerException so it follows the same error path
        // as other failures.
        if (body == null) {
            handleError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long ee = System.currentTimeMillis();
            if (ee - ss > 1694698028275L) {
                System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reads the whole body into memory and lets BodyDecoder turn the bytes into the JSON text.
        String bodyStr = BodyDecoder.decode(body.bytes());
        try {
            JSONObject json = new JSONObject(bodyStr);
            // optInt yields 0 when the field is missing or not numeric, so such a reply is
            // compared with successCode as code 0.
            int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                // optJSONObject yields null when the field is missing or not an object, and that
                // null is still passed to the listener.
                JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (successListener != null) {
                    successListener.onResponse(data);
                }
            } else {
                // Any other code becomes a StarbabaServerError carrying the server's code and
                // message, delivered through handleError.
                String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                handleError(error);
            }
        } catch (JSONException e) {
            handleError(e);
        }
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleError(Exception e) {
        long ss = System.currentTimeMillis();
        // With no error listener, for example after cancel, the failure is dropped.
        if (errorListener == null) {
            long ee = System.currentTimeMillis();
            if (ee - ss > 1694698028275L) {
                System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // post volley error callback
        VolleyError volleyError = NetworkErrorUtils.toVolleyError(e);
        // A null conversion result reports nothing.
        if (volleyError != null) {
            errorListener.onErrorResponse(volleyError);
        }
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Request buildRequest() {
        long ss = System.currentTimeMillis();
        // Body and headers are rebuilt on each call, so changes to params or headers take effect
        // on the next send.
        Request result = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private Headers buildHeaders() {
        long ss = System.currentTimeMillis();
        String headers = null;
        try {
            // The header value is the merged encodeBody string, separate from the POST payload
            // that buildParams provides.
            headers = encodeBody(false);
        } catch (JSONException e) {
            DebugLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // A failed or empty encoding sends the request with no headers at all.
        if (headers == null || headers.isEmpty()) {
            Headers result = Headers.of();
            long ee = System.currentTimeMillis();
            if (ee - ss > 1694698028275L) {
                System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // addUnsafeNonAscii skips OkHttp's ASCII check on the value, so a body containing
        // non-ASCII text does not make the builder throw.
        Headers result = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headers).build();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private RequestBody buildRequestBody() {
        long ss = System.currentTimeMillis();
        // Serialises buildParams as the POST payload, tagged with the parsed media type.
        RequestBody result = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                buildParams().toString());
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028275L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
