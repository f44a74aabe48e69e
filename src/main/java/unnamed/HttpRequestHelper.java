/*
 * Sends signed, encoded JSON requests through one shared OkHttp client and reports the result to
 * Volley-style listeners. postJson puts the common parameters, a time value and a signature into
 * one header, wraps and encodes the caller's params as the body, and enqueues the call. The
 * callback decodes the reply and uses its status field to choose between the success listener and
 * a StarbabaServerError. Transport failures, missing bodies and parse failures become
 * VolleyErrors. Each outcome is posted through ThreadUtils2, where it is logged via
 * debugLogResponse or debugLogFailure before the listener runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    /**
     * Log tag shared by both debug logging methods.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getClient call and reused for every later request.
     */
    private static OkHttpClient client;


    /**
     * Used on the paths that end without a parsed server reply: transport failure, empty body or
     * parse error. It delegates to debugLogFailure, which writes only when debug logging is on.
     */
    static void logFailure(Call call, String headerJson, JSONObject params, Exception exception) {
        long start = System.currentTimeMillis();
        debugLogFailure(call, headerJson, params, exception);
        long end = System.currentTimeMillis();
        if (end - start > 1694698021039L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used whenever a JSON reply was parsed, on both the success and the server-error paths. The
     * logged object is therefore the whole reply, not the payload handed to the listener.
     */
    static void logResponse(Call call, String headerJson, JSONObject params, JSONObject response) {
        long start = System.currentTimeMillis();
        debugLogResponse(call, headerJson, params, response);
        long end = System.currentTimeMillis();
        if (end - start > 1694698021039L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the client once, with a 30 second connect timeout, the RequestTimingListener event
     * factory and retry on connection failure, then returns the same instance on each later call.
     */
    public static OkHttpClient getClient() {
        long start = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(RequestTimingListener.createFactory()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient result = client;
        long end = System.currentTimeMillis();
        if (end - start > 1694698021039L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns as soon as the call is enqueued; results reach the listeners only through the
     * callback below. The request becomes a POST only when params is non-null. With null params no
     * body is set and OkHttp's default method, GET, is used. Either listener may be null, and then
     * its outcomes are dropped without logging.
     */
    public static void postJson(Context context, String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> responseListener, final com.android.volley.Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The common parameters are extended in place and end up in a header, not in the body.
        JSONObject commonParams = NetworkHelper.getCommonParams(context);
        try {
            // timestamp first, then the signature computed over the params
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // sign sees the map including the time entry just added, and its result is stored
            // under another key only afterwards, so the signature never covers itself. If either
            // put throws, the exception is swallowed and the header goes out with whatever was
            // added before the failure.
            String string = EncodeUtils.sign(commonParams);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        } catch (JSONException e) {
        }
        // Serialized once and captured by every callback below, so the logs show exactly the
        // header that was sent.
        final String headersJson = commonParams.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the header value, which the plain add
        // method would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headersJson);
        final Request.Builder builder = new Request.Builder().url(url).headers(headerBuilder.build());
        if (params != null) {
            JSONObject postBodyJson = new JSONObject();
            try {
                // The caller's params are nested as one value under a single key rather than
                // merged at the top level. A failure here is only printed, and the wrapper is then
                // sent without that entry.
                postBodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The wrapper's JSON text goes through EncodeUtils.encode before becoming the body;
            // the reply takes the matching EncodeUtils.decode step in onResponse.
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(postBodyJson.toString())));
        }
        final Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callback methods run off
        // the caller's thread.
        getClient().newCall(request).enqueue(new Callback() {

            // Reached for transport-level failures such as timeouts or refused connections. Only
            // the IOException message is kept, wrapped in a plain VolleyError.
            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException e) {
                long start = System.currentTimeMillis();
                // With no error listener nothing is logged either, because logging happens only
                // inside the posted runnable.
                if (errorListener != null) {
                    final Call innerCall = call;
                    final JSONObject innerParams = params;
                    final IOException innerE = e;
                    final com.android.volley.Response.ErrorListener innerErrorListener = errorListener;
                    // Logging and the listener call are handed to
                    // ThreadUtils2.runOnMainThreadAsNeeded instead of running directly on the
                    // dispatcher thread.
                    ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {

                        public void run() {
                            long start = System.currentTimeMillis();
                            logFailure(innerCall, headersJson, innerParams, innerE);
                            innerErrorListener.onErrorResponse(new VolleyError(innerE.getMessage()));
                            long end = System.currentTimeMillis();
                            if (end - start > 1694698021039L) {
                                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long end = System.currentTimeMillis();
                if (end - start > 1694698021039L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Any HTTP reply lands here, including non-2xx codes. The HTTP status code is never
            // checked; only the status field inside the decoded JSON decides success.
            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) {
                long start = System.currentTimeMillis();
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body in one go, and the text is decoded by
                        // EncodeUtils before JSON parsing. A bad encoding or malformed JSON throws
                        // into the catch below and is reported as a ParseError.
                        String jsonStr = EncodeUtils.decode(responseBody.string());
                        JSONObject json = new JSONObject(jsonStr);
                        // optInt yields 0 when the field is missing or not numeric, so a reply
                        // without it is treated as success.
                        final int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (status == 0) {
                            // On success with a null listener, the reply is dropped without being
                            // logged.
                            if (responseListener != null) {
                                final Call innerCall = call;
                                final JSONObject innerParams = params;
                                final JSONObject innerJson = json;
                                final com.android.volley.Response.Listener innerResponseListener = responseListener;
                                ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {

                                    public void run() {
                                        long start = System.currentTimeMillis();
                                        logResponse(innerCall, headersJson, innerParams, innerJson);
                                        // The listener gets only the object nested under one key.
                                        // optJSONObject gives null when that key is absent or not
                                        // an object, so listeners must accept null.
                                        innerResponseListener.onResponse(innerJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        long end = System.currentTimeMillis();
                                        if (end - start > 1694698021039L) {
                                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        } else {
                            // For any nonzero status, for example 1, the StarbabaServerError
                            // carries that code and the reply's message text. optString never
                            // returns null here.
                            final String errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(status);
                            error.setMessage(errorMsg);
                            if (errorListener != null) {
                                final Call innerCall2 = call;
                                final JSONObject innerParams2 = params;
                                final JSONObject innerJson2 = json;
                                final StarbabaServerError innerError = error;
                                final com.android.volley.Response.ErrorListener innerErrorListener2 = errorListener;
                                ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {

                                    public void run() {
                                        long start = System.currentTimeMillis();
                                        logResponse(innerCall2, headersJson, innerParams2, innerJson2);
                                        innerErrorListener2.onErrorResponse(innerError);
                                        long end = System.currentTimeMillis();
                                        if (end - start > 1694698021039L) {
                                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        final Call innerCall3 = call;
                        final JSONObject innerParams3 = params;
                        // A reply with no body is reported as a ParseError wrapping a
                        // NullPointerException, and the NullPointerException's stack trace is
                        // copied onto the error.
                        final NullPointerException npe = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError excepError = new ParseError(npe);
                        excepError.setStackTrace(npe.getStackTrace());
                        if (errorListener != null) {
                            final com.android.volley.Response.ErrorListener innerErrorListener3 = errorListener;
                            ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {

                                public void run() {
                                    long start = System.currentTimeMillis();
                                    logFailure(innerCall3, headersJson, innerParams3, npe);
                                    innerErrorListener3.onErrorResponse(excepError);
                                    long end = System.currentTimeMillis();
                                    if (end - start > 1694698021039L) {
                                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e2) {
                    // Catches exceptions from reading, decoding or parsing the body and from
                    // preparing the callbacks above. The stack trace is printed only when AppLog
                    // debug is enabled.
                    if (AppLog.isDebugEnabled()) {
                        e2.printStackTrace();
                    }
                    final Call innerCall4 = call;
                    final JSONObject innerParams4 = params;
                    final Exception ex = e2;
                    // The original exception is kept both as the cause and as the stack trace. The
                    // logged message comes from it, not from the ParseError.
                    final VolleyError parseError = new ParseError(e2);
                    parseError.setStackTrace(e2.getStackTrace());
                    if (errorListener != null) {
                        final com.android.volley.Response.ErrorListener innerErrorListener4 = errorListener;
                        ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {

                            public void run() {
                                long start = System.currentTimeMillis();
                                logFailure(innerCall4, headersJson, innerParams4, ex);
                                innerErrorListener4.onErrorResponse(parseError);
                                long end = System.currentTimeMillis();
                                if (end - start > 1694698021039L) {
                                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
                long end = System.currentTimeMillis();
                if (end - start > 1694698021039L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1694698021039L) {
            System.out.println((end2 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a framed block of verbose lines: method, URL, the caller's params (an empty string
     * when null), the header JSON and the full reply. It does nothing unless AppLog reports debug
     * enabled.
     */
    private static void debugLogResponse(Call call, String headerJson, JSONObject params, JSONObject response) {
        long start = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            String str = TAG;
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694698021039L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as debugLogResponse, but the last data line is the exception message, which
     * prints as null when the exception has no message.
     */
    private static void debugLogFailure(Call call, String headerJson, JSONObject params, Exception e) {
        long start = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            String str = TAG;
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLog.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694698021039L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
