/*
 * Opens the in-app message web page and asks the server, through InternalMessageNetController,
 * whether there is a new message. hasNewMessage reports only through onSuccess. The result is true
 * only when the response has a decoded boolean field set to true. It is false for a null response,
 * a missing field or any network error.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.support.functions.common.CallBackListener;

import org.json.JSONObject;

/**
 * 站内信：查询服务端是否有未读消息；打开消息页面。
 */
class InternalMessagePresenter {

    /**
     * Built from the application context returned by Utils.getApp, so the presenter holds no
     * Activity.
     */
    private final InternalMessageNetController netController = new InternalMessageNetController(Utils.getApp());

    void launchInternalMessage(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Android throws when a non-Activity context starts an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void hasNewMessage(final CallBackListener<Boolean> callBackListener) {
        netController.fetchMessages(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (callBackListener != null) {
                    // With a default of false, optBoolean turns a missing field into false rather
                    // than throwing.
                    callBackListener.onSuccess(response != null
                            && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callBackListener != null) {
                    // A network failure is reported as "no new message" rather than as an error,
                    // so callers only need one callback.
                    callBackListener.onSuccess(false);
                }
            }
        });
    }
}
