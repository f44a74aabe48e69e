/*
 * Every request is a Volley POST. send turns the params into a JSON string body (null params mean
 * no body), queues it on the shared app queue and returns a handle. The encrypted flag, settable
 * through three equivalent setters, only adds one header whose value is "true"; the body is not
 * changed here.
 */
package com.syvetor.basis.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST of a text body to the app's server whose answer is a JSON object. Encoded bodies (see {@link #setEncrypt})
 * are marked in a header so the server can read them.
 */
public class JsonRequest extends com.android.volley.toolbox.JsonRequest<JSONObject> {

    private boolean encrypted;

    public JsonRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
    }

    /** Sends the parameters as a plain JSON body. */
    public static RequestHandle send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        JsonRequest request = new JsonRequest(url, params == null ? null : params.toString(), listener, errorListener);
        // The context-free getter builds the shared queue from ApkInstaller's context if no queue
        // exists yet.
        NetClientQueue.get().add(request);
        return RequestHandle.of(request);
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypted = encrypt;
    }

    public void setNeedEncrypt(boolean encrypt) {
        setEncrypt(encrypt);
    }

    public void setSecure(boolean secure) {
        setEncrypt(secure);
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (encrypted) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(true));
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and falls back to UTF-8 when they name
            // none.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Undecodable text or a non-JSON answer becomes a ParseError, which Volley passes to
            // the error listener instead of throwing.
            return Response.error(new ParseError(e));
        }
    }
}
