/*
 * Sends parameters as a plain JSON body by handing everything to JsonRequest.send and returning
 * its handle.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Sends parameters as a plain JSON body.
 */
public class PlainRequest {

    public static RequestHandle send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        return JsonRequest.send(url, params, listener, errorListener);
    }
}
