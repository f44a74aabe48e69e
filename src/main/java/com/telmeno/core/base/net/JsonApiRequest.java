/*
 * Sends a JSON body to a server through Volley and turns the server's JSON envelope into a success
 * or an error callback. A caller gets a builder from builder(context), sets the request on it, and
 * build() makes a JsonApiRequest whose createRequest makes an EncodedJsonRequest for the queue.
 * That inner request encodes the body with EncodeUtils, decodes the raw reply when the encoded
 * flag is set, and reads a result code and a payload out of the reply. The payload becomes a
 * JSONObject for the outer success listener, while a wrong code, bad JSON or a transport failure
 * ends at the outer error listener.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * Adapts ApiRequest to JSONObject results by supplying the Volley request that createRequest
 * returns; the builder, listeners, method, url, params, body and retry policy it reads are held by
 * ApiRequest.
 */
public final class JsonApiRequest extends ApiRequest<JsonApiRequest, JSONObject> {

    /**
     * Raw-typed JsonRequest that carries a String end to end: the encoded body goes out as the
     * request body, parseNetworkResponse yields the reply as a String, and deliverResponse unwraps
     * the envelope before the listener builds the JSONObject.
     */
    private static class EncodedJsonRequest extends JsonRequest {

        /**
         * Token passed on through getParams; the constructor may rewrite it without one JSON key.
         */
        private String authToken;
        /**
         * When true, parseNetworkResponse runs the raw reply through EncodeUtils.decode before
         * parsing.
         */
        private boolean encoded;
        /**
         * Envelope code that counts as success in parseResponse; the constructor overwrites this
         * default with its argument.
         */
        private int successCode = DEFAULT_CODE;
        public static final int DEFAULT_CODE = 0;

        /**
         * The body must not be null, because its toString() is encoded before anything else runs.
         */
        public EncodedJsonRequest(int method, String url, JSONObject body, String authToken, boolean encoded, final
        Listener<JSONObject> listener,
                                    ErrorListener errorListener, int successCode) {

            // The string listener given to JsonRequest is what super.deliverResponse calls, so it
            // receives the payload chosen in parseResponse rather than the whole envelope.
            super(method, url, EncodeUtils.encode(body.toString()),
                    (Listener<String>) response -> {
                        long start = System.currentTimeMillis();
                        if (listener != null) {
                            try {
                                // The payload must itself be a JSON object; a JSON array, a plain
                                // string or any other text throws JSONException here and is
                                // reported as a VolleyError.
                                listener.onResponse(new JSONObject(response));
                            } catch (JSONException e) {
                                errorListener.onErrorResponse(new VolleyError(e));
                            }
                        }
                        long tick = System.currentTimeMillis() - start;
                        if (tick > 1701159895891L) {
                            System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, errorListener);
            this.encoded = encoded;
            // In debug builds the encoded body is logged, that is, the exact string sent.
            if (AdLogger.isDebug()) {
                AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + EncodeUtils.encode(body.toString()));
            }
            this.successCode = successCode;
            this.authToken = authToken;
            // A token that parses as a JSON object and has the decoded key is stored again with
            // that key removed; a token that is not a JSON object, or has no such key, is kept
            // unchanged.
            try {
                JSONObject jobj = new JSONObject(authToken);
                if (jobj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jobj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.authToken = jobj.toString();
                }
            } catch (JSONException e) {
                // not a JSON object, keep the value as it is
            }
        }

        /**
         * Unwraps the server envelope and ends every call in exactly one super.deliverResponse or
         * deliverError. It calls super.deliverResponse and not deliverResponse, since this class
         * overrides deliverResponse to call parseResponse and would recurse.
         */
        protected void parseResponse(String response) {
            long start = System.currentTimeMillis();
            AdLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null reply is not treated as a failure: a fixed decoded string is delivered
            // instead, and the listener then tries to parse that as JSON.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            try {
                JSONObject result = new JSONObject(response);

                // optInt gives 0 when the code field is missing or not a number, so with the
                // default successCode of 0 an envelope with no code at all takes the success
                // branch.
                int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == successCode) {
                    // optString gives an empty string, not null, for a missing field, so the empty
                    // check below covers a missing payload.
                    String data = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A payload equal to the decoded marker or empty is replaced by a fixed
                    // decoded string rather than passed on.
                    if (data == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) ||
                            "".equals(data)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Only the payload field is passed on; the code and message stay in this
                        // method and do not reach the success listener.
                        super.deliverResponse(data);
                    }
                } else {
                    // Any code other than successCode becomes a StarbabaServerError that carries
                    // the code and the envelope's message field, so listeners can tell a server
                    // refusal from a parse failure.
                    String message = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StarbabaServerError emError = new StarbabaServerError();
                    emError.setErrorCode(code);
                    emError.setMessage(message);
                    // Volley's Request.deliverError passes this straight to the error listener
                    // given to the constructor, which here is the outer deliverError.
                    deliverError(emError);
                }
            } catch (Exception e) {
                if (AdLogger.isDebug()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                // The ParseError gets the stack trace of the first exception, so logs point at
                // where parsing failed and not at this line.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }

            long tick = System.currentTimeMillis() - start;
            if (tick > 1701159895891L) {
                System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String getBodyContentType() {
            long start = System.currentTimeMillis();
            final String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long tick = System.currentTimeMillis() - start;
            if (tick > 1701159895891L) {
                System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            long start = System.currentTimeMillis();
            try {
                final Response<String> success = Response.success(encoded ? EncodeUtils.decode(new String(response
                        .data)) : new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return success;
            } catch (Exception e) {
                final Response<String> error = Response.error(new ParseError(e));
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }

        }

        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            long start = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                final Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            } else {
                final Map<String, String> params = super.getParams();
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return params;
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            long start = System.currentTimeMillis();
            parseResponse((String) response);
            long tick = System.currentTimeMillis() - start;
            if (tick > 1701159895891L) {
                System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Builder that checks and fills the builder state before making the request.
     */
    private static class JsonRequestBuilder extends ApiRequestBuilder {

        protected JsonRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonApiRequest buildRequest() {
            long start = System.currentTimeMillis();
            // A null params is replaced with an empty object, so the debug logs in the outer class
            // print "{}" and do not need a null value.
            if (params == null) {
                // set default params
                params = new JSONObject();
            }
            // A missing body is rejected here, before the request is made, since the
            // EncodedJsonRequest constructor calls body.toString().
            if (body == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long tick = System.currentTimeMillis() - start;
                if (tick > 1701159895891L) {
                    System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            final JsonApiRequest request = new JsonApiRequest(this);
            long tick = System.currentTimeMillis() - start;
            if (tick > 1701159895891L) {
                System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        @Override
        public ApiRequest build() {
            long start = System.currentTimeMillis();
            final JsonApiRequest request = buildRequest();
            long tick = System.currentTimeMillis() - start;
            if (tick > 1701159895891L) {
                System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

    /**
     * Each call makes a new builder, but the queue comes from RequestQueueProvider for this
     * context, so the requests from these builders can share one queue.
     */
    public static ApiRequestBuilder<JsonApiRequest, JSONObject> builder(Context context) {
        long start = System.currentTimeMillis();
        final RequestQueue queue = RequestQueueProvider.getRequestQueue(context);
        final JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(context, queue);
        long tick = System.currentTimeMillis() - start;
        if (tick > 1701159895892L) {
            System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequestBuilder;
    }

    /**
     * Whatever success code the builder held, this sets it to EncodedJsonRequest.DEFAULT_CODE, 0,
     * after super(builder) has run.
     */
    protected JsonApiRequest(ApiRequestBuilder<JsonApiRequest, JSONObject> builder) {
        super(builder);
        successCode = EncodedJsonRequest.DEFAULT_CODE;
    }

    @Override
    protected Request<?> createRequest(final String authToken, JSONObject body) {
        long start = System.currentTimeMillis();
        final Listener<JSONObject> createRequestListener = (Listener<JSONObject>) response -> deliverSuccess
                (authToken, response);
        final ErrorListener errorListener = error -> deliverError(authToken, error);

        // The encoded flag and success code are copied into the request when it is made, so
        // changing them afterwards has no effect on a request already made.
        final Request<String> request = new EncodedJsonRequest(method, url, body, authToken, encoded,
                createRequestListener, errorListener, successCode);
        // A retry policy set on the builder wins; otherwise the timeout is 10,000 ms with Volley's
        // default retry count and backoff multiplier, in place of Volley's shorter default
        // timeout.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10_000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        // Debug logging prints the method, url, the body or else the params, and the token, so
        // tokens show up in debug logs.
        if (AdLogger.isDebug()) {
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (this.body != null) {
                AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + this.body.toString());
            } else {
                AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params
                        .toString() : ""));
            }
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long tick = System.currentTimeMillis() - start;
        if (tick > 1701159895892L) {
            System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Last step of a successful call: parseResponse's payload has already been parsed into this
     * JSONObject by the string listener, and here the debug details are logged before the caller's
     * listener is told.
     */
    private void deliverSuccess(String authToken, JSONObject response) {
        final long start = System.currentTimeMillis();

        if (AdLogger.isDebug()) {

            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response
                    .toString() : ""));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The listener field is read once into a local, so the null check and the call use the
        // same value even if the field changes in between.
        final Listener<JSONObject> listener = successListener;
        if (listener != null) {
            listener.onResponse(response);
        }
        long tick = System.currentTimeMillis() - start;
        if (tick > 1701159895892L) {
            System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Last step for every failure: transport errors, ParseError, StarbabaServerError and a payload
     * that is not a JSON object all arrive here, are logged in debug builds and are passed on.
     */
    private void deliverError(String authToken, VolleyError error) {
        long start = System.currentTimeMillis();
        if (AdLogger.isDebug()) {

            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));

            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error
                    .getMessage() : ""));
            AdLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The same single read of the listener as in deliverSuccess; with no listener set, the
        // error is dropped.
        final ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
        long tick = System.currentTimeMillis() - start;
        if (tick > 1701159895892L) {
            System.out.println(tick + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
