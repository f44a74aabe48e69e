package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A request of the endpoint clients: a {@link JsonRequest}.
 */
public class PostRequest extends JsonRequest {

    public PostRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
