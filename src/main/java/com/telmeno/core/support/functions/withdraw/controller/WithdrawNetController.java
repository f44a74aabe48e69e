/*
 * Sends the withdraw service's POST requests. Each public method builds a JSON body under decoded
 * keys and passes it to post. post resolves a decoded path through the base class's getUrl and
 * sends the body with the caller's listeners. If the body cannot be built, the error listener gets
 * a VolleyError and no request is sent.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现服务的接口：提现记录、提现状态、绑定微信 / 提现账号。接口地址是隐藏字符串。
 */
public class WithdrawNetController extends BaseRequester {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Service name the base requester asks for; it is decoded on every call.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void fetchWithdrawRecords(String namespace, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        // fetchWithdrawRecords and fetchWithdrawStatus both call postNamespace, so they send the
        // same body to the same path. Only the namespace the caller passes tells them apart.
        postNamespace(namespace, listener, errorListener);
    }

    public void fetchWithdrawStatus(String namespace, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        postNamespace(namespace, listener, errorListener);
    }

    private void postNamespace(String namespace, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A null namespace is not an error: put with a null value leaves the key out of the
            // body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), namespace);
        } catch (JSONException e) {
            // errorListener must not be null here, because it is called before any request exists.
            // The return stops a partial body from being sent.
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
    }

    /**
     * Either id may be null; in that case its key is simply missing from the body.
     */
    public void bindWx(String wxOpenId, String wxUnionId, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxOpenId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxUnionId);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
    }

    /**
     * Like bindWx, but the body also carries an integer bind type.
     */
    public void bindAccount(int bindType, String wxOpenId, String wxUnionId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindType);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxOpenId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxUnionId);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // The listeners are passed through unchanged, so the caller gets the server's answer
        // directly.
        requestBuilder().url(getUrl(path))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
