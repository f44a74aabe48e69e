/*
 * Re-posts the replies and failures of a wrapped JsonPostRequest through ThreadHelper to two sets
 * of listeners. One set is the success and error listeners the base class held at construction;
 * the other is the caller's typed response listener and error listener. The constructor registers
 * this object as both listeners of the inner request, so data flows from enqueue2 in the inner
 * request to onResponse or onErrorResponse here, then to deliverJson or a posted error task.
 * ensureUserThenSend checks for a logged-in user through IUserService and logs in first when the
 * user id is empty; send and cancel act directly on the inner request.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadHelper;

/**
 * Wraps a {@link JsonPostRequest}, logging the user in first when needed, and forwards
 * its results to the configured listeners.
 *
 * @param <T> type the parser produces from the response data
 */
public final class UserJsonRequest<T> extends com.telmeno.core.base.net.BaseNetRequest
        implements Response.ErrorListener, Response.Listener {

    /**
     * Most recent string returned from encodeBody, overwritten on each call.
     */
    private String lastBody;
    /**
     * Snapshots of the base class's listeners taken in the constructor; later changes to the
     * inherited fields do not reach deliverJson or onErrorResponse.
     */
    private final Response.Listener<JSONObject> defaultSuccessListener;
    private final Response.ErrorListener defaultErrorListener;

    /**
     * Set through setErrorListener; called after the default error listener, in the same posted
     * task.
     */
    private Response.ErrorListener userErrorListener;
    private Response.Listener<T> responseListener;
    /**
     * Turns the data object into T; without a parser the typed responseListener is never called,
     * even when set.
     */
    private ResponseParser<T, JSONObject> parser;

    /**
     * Performs the HTTP work; this object only receives its callbacks.
     */
    private final JsonPostRequest innerRequest;

    protected UserJsonRequest(NetworkRequestBuilder config) {
        super(config.helper);
        innerRequest = new JsonPostRequest(config);
        // Reads the inherited listener fields as they stand after super(config.helper) returns.
        defaultSuccessListener = successListener;
        defaultErrorListener = errorListener;
        // be invoked when response back
        innerRequest.setSuccessListener((Response.Listener) this);
        // be invoked when request failure
        innerRequest.setErrorListener((Response.ErrorListener) this);
    }

    @Override
    protected String encodeBody(boolean usePost) throws JSONException {
        long ss = System.currentTimeMillis();
        // Delegates so the encoded string matches what the inner request sends in its header,
        // including the merged config headers.
        final String string = innerRequest.encodeBody(usePost);
        this.lastBody = string;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    protected JSONObject buildParams() {
        long ss = System.currentTimeMillis();
        // Delegates so the params are the ones the inner request serialises as its POST payload.
        final JSONObject jsonObject = innerRequest.buildParams();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Runs on the thread that delivered the inner request's response; both listeners go through
     * ThreadHelper.post instead of being called directly.
     */
    public void deliverJson(final JSONObject json) {
        long ss = System.currentTimeMillis();
        // post default success callback
        if (defaultSuccessListener != null) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    long ss = System.currentTimeMillis();
                    defaultSuccessListener.onResponse(json);
                    long ee = System.currentTimeMillis();
                    if (ee - ss > 1694698028275L) {
                        System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // post user callback
        if (parser != null) {
            // Parsing happens before posting, on the delivering thread, so a slow or throwing
            // parser runs there; json is null when the reply had no data object.
            final T parsed = parser.parseResponse(json);
            if (responseListener != null) {
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        long ss = System.currentTimeMillis();
                        responseListener.onResponse(parsed);
                        long ee = System.currentTimeMillis();
                        if (ee - ss > 1694698028276L) {
                            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long ss = System.currentTimeMillis();
        // The inner request passes only a JSONObject or null here, so the cast holds.
        deliverJson((JSONObject) response);
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long ss = System.currentTimeMillis();
        // Errors pass through NetworkErrorUtils again, covering both inner request failures and
        // login failures from ensureUserThenSend.
        final VolleyError newError = NetworkErrorUtils.toVolleyError(error);
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                long ss = System.currentTimeMillis();
                // Default listener first, then the caller's, inside one posted task so their order
                // is fixed.
                if (defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(newError);
                }
                if (userErrorListener != null) {
                    userErrorListener.onErrorResponse(newError);
                }
                long ee = System.currentTimeMillis();
                if (ee - ss > 1694698028276L) {
                    System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private and chainable; it must be set before a response arrives, or the typed
     * listener is skipped.
     */
    UserJsonRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        long ss = System.currentTimeMillis();
        this.parser = parser;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Chainable; the listener receives the parser's output, posted via ThreadHelper.
     */
    public UserJsonRequest<T> setResponseListener(Response.Listener<T> listener) {
        long ss = System.currentTimeMillis();
        this.responseListener = listener;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Returns a wildcard type, so chaining after this call loses T.
     */
    public UserJsonRequest<?> setErrorListener(Response.ErrorListener listener) {
        long ss = System.currentTimeMillis();
        userErrorListener = listener;
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public final void ensureUserThenSend() {
        long ss = System.currentTimeMillis();
        IUserService userService = null;
        try {
            // If the lookup throws, the request is never sent and no error listener hears about
            // it; only an info log is written.
            userService = ServiceLocator.getService(IUserService.class);
        } catch (Exception e) {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ee = System.currentTimeMillis();
            if (ee - ss > 1694698028276L) {
                System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
        // A missing login result and an empty id both count as not logged in.
        String userId = wxUserInfo == null ? null : wxUserInfo.getUserId();
        if (TextUtils.isEmpty(userId)) {
            // Logs in first and sends only from the success callback; the login result itself is
            // ignored.
            userService.loginByAdHead(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    long ss = System.currentTimeMillis();
                    handleLogin((WxUserLoginResult) response);
                    long ee = System.currentTimeMillis();
                    if (ee - ss > 1694698028276L) {
                        System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleLogin(WxUserLoginResult response) {
                    long ss = System.currentTimeMillis();
                    send();
                    long ee = System.currentTimeMillis();
                    if (ee - ss > 1694698028276L) {
                        System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long ss = System.currentTimeMillis();
                    // A login failure reaches this request's listeners as if the request itself
                    // had failed.
                    UserJsonRequest.this.onErrorResponse(error);
                    long ee = System.currentTimeMillis();
                    if (ee - ss > 1694698028276L) {
                        System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // A user already exists, so the request goes out immediately.
            send();
        }
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * enqueue the request right now
     */
    public final void send() {
        long ss = System.currentTimeMillis();
        // Each call enqueues a new call on the inner request, so calling send twice issues two
        // requests.
        innerRequest.enqueue2();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * cancel the running network request
     */
    public final void cancel() {
        long ss = System.currentTimeMillis();
        // Stops the inner call and clears its listeners, so later callbacks no longer reach this
        // object; tasks already handed to ThreadHelper still run.
        innerRequest.cancel();
        long ee = System.currentTimeMillis();
        if (ee - ss > 1694698028276L) {
            System.out.println(ee - ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
