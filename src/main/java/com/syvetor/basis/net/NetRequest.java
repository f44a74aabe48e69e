package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A request of the SDK side's API clients: a {@link JsonRequest}.
 */
public class NetRequest extends JsonRequest {

    public NetRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
