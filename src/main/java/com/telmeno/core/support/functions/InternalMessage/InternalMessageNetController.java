/*
 * Sends the request that fetches internal messages, as a POST with an empty JSON body, to a URL
 * produced by the inherited getUrl. getHost and getFunName supply this subclass's base address and
 * function name to BaseRequester. fetchMessages returns nothing, so results reach the caller only
 * through the Volley listeners it is given. Exceptions thrown while building or sending are turned
 * into errors on that same error listener.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONObject;

import unnamed.AdLogger;

public class InternalMessageNetController extends BaseRequester {
    /**
     * Tag under which fetchMessages logs its failures.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // Takes the base URL from the shared NetworkHelper, so this controller targets the same
        // server as other requesters that use it.
        String host = NetworkHelper.getBaseUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    public void fetchMessages(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The request URL comes from the inherited getUrl, called with a fixed path segment.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The body carries no fields of its own. The request is built with the
            // application-wide AdCoreContext context, not the constructor's context. Its
            // DefaultRetryPolicy gives the first attempt 30 000 ms and allows one retry; Volley
            // adds timeout times the 1.0 multiplier, so the retry gets 60 000 ms and a call can
            // stay pending about 90 s.
            JSONObject body = new JSONObject();
            ((JsonApiRequest) JsonApiRequest.builder(AdCoreContext.getContext()).url(url).body(body).listener(listener).errorListener(errorListener)
                    .method(Request.Method.POST).retryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f)).build()).send();
        } catch (Exception e) {
            // A local failure goes to the error path that network failures use, so the caller
            // handles both in one place.
            AdLogger.logError(logTag, e.getMessage());
            e.printStackTrace();
            // With a null errorListener, a local failure is only logged and printed, and the
            // caller is never told.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
