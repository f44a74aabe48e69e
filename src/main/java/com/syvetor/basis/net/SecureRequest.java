/*
 * Builds a JsonRequest whose body is the compressed, Base64-encoded parameters, marks it with
 * setEncrypt(true), queues it on NetClientQueue and returns a cancellable handle.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;
import com.syvetor.basis.utils.ApkInstaller;

import org.json.JSONObject;

/**
 * Sends parameters as an encoded body (see {@link NetUtils#encrypt}).
 */
public class SecureRequest {

    public static RequestHandle send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        // Null parameters are sent as an empty JSON object; the context passed is not read by
        // encrypt.
        JsonRequest request = new JsonRequest(url, NetUtils.encrypt(params == null ? new JSONObject() : params,
                ApkInstaller.getContext()), listener, errorListener);
        request.setEncrypt(true);
        NetClientQueue.get().add(request);
        return RequestHandle.of(request);
    }
}
