/*
 * Sends a device identifier to the server as a POST built with BaseRequester's request builder.
 * The URL comes from BaseRequester.getUrl with a decoded name, and getFunName supplies the
 * function name the base class asks for. The caller's listeners get the outcome directly, and the
 * class keeps no state of its own.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备黑名单检查：把取得的设备标识报给服务端。接口地址是隐藏字符串。
 */
public class BlackPkgNetController extends BaseRequester {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    /**
     * Gives BaseRequester this controller's function name, produced by StringDecoder.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 上报设备标识；回调可以为 null。
     */
    public void reportDeviceId(String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // If the body cannot be built, the JSONException is wrapped in a VolleyError and
            // handed to the error listener at once, and no request is sent. With a null error
            // listener that failure is simply dropped.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        } catch (JSONException e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        // Both listeners are passed straight to the builder, so nulls reach it as they are.
        requestBuilder().url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
