package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * 广告统计事件上传：事件名与数据发往统计接口。
 */
public class StatisticsController {

    private static volatile StatisticsController instance;

    private final Context context;

    private StatisticsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance;
    }

    public void uploadEvent(String eventName, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException ignored) {
        }
        NetRequest.builder(context)
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .json(body)
                .method(Request.Method.POST)
                .success((JSONObject response) -> AdLogger.debug(eventName, String.valueOf(response)))
                .fail(error -> AdLogger.logError(eventName, error.getMessage()))
                .build()
                .request();
    }
}
