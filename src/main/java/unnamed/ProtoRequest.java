/*
 * Sends a protobuf message over Volley and hands back a typed protobuf reply. Callers start with
 * create, which makes a Builder bound to the context's request queue and to the response
 * prototype. They may then set the request message and raw mode before build or buildRequest
 * yields a ProtoRequest. createRequest wraps that state in a ProtoByteRequest, whose body is the
 * serialized message and whose reply bytes are either unwrapped from a NetProtobuf.Response
 * envelope or, in raw mode, used directly. The decoded message, or any error, passes back through
 * ProtoRequest's deliverResponse and deliverError to the listeners held by BaseNetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * protobuf 请求, 通过 {@link Builder} 构建
 * @param <T> 响应消息类型
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {

    /**
     * Message serialized as the request body; when it is null, getBody returns null and the debug
     * logs print an empty string for it.
     */
    private final Message requestMessage;
    /**
     * Instance of the expected reply type; only its newBuilderForType is used, so any instance of
     * T works, including a default one.
     */
    private final T responsePrototype;
    /**
     * When true, the reply bytes are decoded straight into the prototype's type instead of first
     * being unwrapped from the NetProtobuf.Response envelope.
     */
    private boolean rawResponse;

    /**
     * The Builder gets the request queue that RequestQueueProvider returns for this context, and
     * the prototype is fixed here because its setter is private.
     */
    public static <T extends Message> Builder<T> create(Context context, T prototype) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder<T> builder = new Builder<T>(context, RequestQueueProvider.getRequestQueue(context));
        builder.setPrototype(prototype);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698021040L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Copies the builder's message, prototype and raw flag; Builder.buildRequest calls this only
     * after its url check has passed.
     */
    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        requestMessage = builder.message;
        responsePrototype = builder.prototype;
        rawResponse = builder.raw;
        // Set after super(builder), so every ProtoRequest carries 0 here.
        requestType = 0;
    }

    /**
     * The two listeners route Volley's callbacks back through this object's deliverResponse and
     * deliverError, so each exchange can be logged before it reaches the caller's listeners;
     * inside those two methods actualUrl appears only in the debug logs.
     */
    @Override
    protected Request<?> createRequest(final String actualUrl, JSONObject jsonParams) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener listener = new Response.Listener<Message>() {
            @Override
            public void onResponse(Message message) {
                deliverResponse(actualUrl, message);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                deliverError(actualUrl, err);
            }
        };

        // Volley sends the request to url; the message, prototype and raw flag travel along so
        // that ProtoByteRequest can serialize the body and decode the reply on its own.
        ProtoByteRequest request = new ProtoByteRequest<T>(method, url, actualUrl,
                requestMessage, responsePrototype, rawResponse, listener, errorListener);

        // A retry policy set on the builder wins; otherwise Volley's default retry count and
        // backoff apply, with an initial timeout of 30 * 1000 = 30000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        // Debug-only trace; the payload line prints requestData when it is non-null, otherwise the
        // request message rendered as JSON by JsonFormat.
        if (AppLog.isDebugEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})  + url);
            if (requestData != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actualUrl);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698021040L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }


    /**
     * Success path, reached once ProtoByteRequest has built a message of the prototype's type;
     * logs the exchange in debug builds, then forwards the message to successListener.
     */
    private void deliverResponse(final String actualUrl, Message response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actualUrl);
            // The reply is printed as JSON only when it is non-null and its simple class name
            // differs from one fixed name, so replies of that class are left out of the log.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no success listener, the decoded reply is logged and then dropped.
        if (successListener != null) {
            ((Response.Listener) successListener).onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698021040L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path for every VolleyError, including the ParseError and StarbabaServerError raised
     * in ProtoByteRequest.parseResponse; logs the error message in debug builds and passes the
     * same error object to errorListener.
     */
    private void deliverError(final String actualUrl, VolleyError err) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actualUrl);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (err != null ? err.getMessage() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(err);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698021040L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose parsed result is the raw byte array; decoding into T waits until
     * deliverResponse, which Volley runs on its delivery thread (the main thread by default),
     * while parseNetworkResponse on the network thread only keeps the bytes and cache headers.
     */
    public static class ProtoByteRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAG = 0;

        /**
         * Guards the read of successListener in deliverMessage.
         */
        private final Object lock = new Object();
        private final Response.Listener<T> successListener;
        private final T prototype;
        /**
         * Value of the single header getHeaders sends; when null or empty, Volley's base headers
         * are used instead.
         */
        private final String authToken;
        private final MessageLite requestBody;
        private final boolean rawResponse;

        /**
         * Volley receives only method, url and the error listener, so this class calls
         * successListener itself, from deliverMessage.
         */
        public ProtoByteRequest(int method, String url, String authToken, MessageLite requestMessage,
                                T responsePrototype, boolean rawResponse, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            this.authToken = authToken;
            this.requestBody = requestMessage;
            this.successListener = listener;
            this.prototype = responsePrototype;
            this.rawResponse = rawResponse;
        }

        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * A non-empty authToken yields a new map holding just that one header, so nothing from
         * super.getHeaders() is merged in; null or empty falls back to Volley's base headers,
         * which are empty unless overridden.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698021040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return params;
            } else {
                Map<String, String> params = super.getHeaders();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698021040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return params;
            }

        }

        /**
         * Serializes the request message again on each call; with no message set on the builder it
         * returns null, and Volley then writes no body.
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (requestBody != null) {
                byte[] body = requestBody.toByteArray();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698021040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Keeps the payload undecoded and only derives a cache entry from the response headers;
         * any exception while doing so becomes a ParseError instead of escaping the network
         * thread.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> error = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698021040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Volley calls this with the bytes from parseNetworkResponse; because all protobuf
         * decoding happens here, a decoding failure reaches the caller through deliverError.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            parseResponse(response);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Raw mode merges the whole byte array into the prototype's type. Otherwise the bytes must
         * form a NetProtobuf.Response envelope: code 0 means success and its data field is merged
         * into the prototype's type, while any other code becomes a StarbabaServerError with that
         * code and msg. Example: an envelope with code 1001 and msg "denied" reaches the error
         * listener as a StarbabaServerError with error code 1001, and the success listener is not
         * called.
         */
        protected void parseResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            try {

                if (rawResponse) {
                    deliverMessage(ByteString.copyFrom(response));
                } else {
                    // Throws InvalidProtocolBufferException for bytes that do not parse as an
                    // envelope, which the catch below turns into a ParseError.
                    NetProtobuf.Response infomobResponse = NetProtobuf.Response.parseFrom(response);
                    if (AppLog.isDebugEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(infomobResponse));
                    }
                    if (infomobResponse.getCode() == 0) {
                        deliverMessage(infomobResponse.getData());
                    } else {
                        // deliverError here is Volley's Request.deliverError, which hands the
                        // error to the listener built in createRequest and from there to
                        // ProtoRequest.deliverError.
                        StarbabaServerError err = new StarbabaServerError();
                        err.setErrorCode(infomobResponse.getCode());
                        err.setMessage(infomobResponse.getMsg());
                        deliverError(err);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLog.isDebugEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError wraps the protobuf exception and copies its stack trace, so logs
                // point at the failed parse. This also covers a data field or raw payload that
                // fails to parse as the prototype's type, since mergeFrom in deliverMessage throws
                // the same exception.
                VolleyError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a fresh T from the prototype's builder, so the prototype itself is never
         * modified; with no success listener the bytes are never parsed, so a malformed payload
         * then raises no error.
         */
        private void deliverMessage(ByteString responseBody) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            if (successListener != null) {
                Response.Listener listener;
                // The callback runs outside the lock, so a slow listener does not hold it.
                synchronized (lock) {
                    listener = successListener;
                }
                listener.onResponse(prototype.newBuilderForType()
                        .mergeFrom(responseBody).build());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Collects request settings on top of BaseBuilder; its constructor is private, so callers
     * obtain one through ProtoRequest.create.
     */
    public static class Builder<T extends Message> extends BaseNetRequest.BaseBuilder {

        private Message message;
        private T prototype;
        /**
         * Stays false unless setRaw is called; nothing turns it back off on the same builder.
         */
        private boolean raw = false;

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Sets the message sent as the body; a later call replaces it, and leaving it unset sends
         * no body. Any Message type is accepted, independent of T.
         */
        public <M extends Message> Builder<T> setMessage(M message) {
            long currentTimeMillis = System.currentTimeMillis();
            this.message = message;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Switches the reply to raw decoding, which skips the envelope and its code check, so a
         * non-zero server code is no longer reported as a StarbabaServerError.
         */
        public Builder<T> setRaw() {
            long currentTimeMillis = System.currentTimeMillis();
            this.raw = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private Builder<T> setPrototype(T prototype) {
            long currentTimeMillis = System.currentTimeMillis();
            this.prototype = prototype;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides BaseBuilder.build and returns buildRequest's result under the base type; call
         * buildRequest directly to keep the ProtoRequest<T> type.
         */
        @Override
        public BaseNetRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequest<T> request = this.buildRequest();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Fills in defaults and validates before constructing: a null requestData becomes an empty
         * JSONObject, and a null url throws IllegalArgumentException, so no request is built
         * without a url; an empty url string still passes this check.
         */
        public ProtoRequest<T> buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }

            if (url == null) {
                IllegalArgumentException error = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698021040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw error;
            }
            // Each call makes a new ProtoRequest from the builder's current fields, so one builder
            // can produce several requests.
            ProtoRequest<T> request = new ProtoRequest<T>(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698021040L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
