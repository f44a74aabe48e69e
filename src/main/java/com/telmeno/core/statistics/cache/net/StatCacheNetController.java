/*
 * Links the stat cache to the network. enqueueStat and flush go straight to a StatScheduler that
 * is built with this object as its JSON listener. accept receives a batch and POSTs it to a
 * decoded URL. A success response goes back into scheduler.enqueue, and a failure is only logged.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

import unnamed.AdLogger;
import unnamed.StatJsonListener;
import unnamed.StatScheduler;
import unnamed.StatSink;

/**
 * 统计事件的缓存与上报：事件经 {@link StatScheduler} 进缓存，成批取出后发往统计接口（地址是隐藏字符串）；
 * 服务端答复中的 ID 交回调度器，从缓存中删去。
 */
public class StatCacheNetController implements StatSink, StatJsonListener {

    private final Context context;
    private final StatScheduler scheduler;

    public StatCacheNetController(Context context) {
        // Keeps the application context, so the controller holds no Activity.
        this.context = context.getApplicationContext();
        this.scheduler = new StatScheduler(this);
    }

    @Override
    public void enqueueStat(String eventName, JSONObject data) {
        scheduler.enqueueStat(eventName, data);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    /** 一批统计事件 */
    @Override
    public void accept(JSONObject json) {
        // No retry happens here. On failure the batch is left to the scheduler, and only the error
        // message is logged under this class's simple name.
        NetRequest.builder(context)
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .json(json)
                .method(Request.Method.POST)
                .success((JSONObject response) -> scheduler.enqueue(response))
                .fail(error -> AdLogger.logError(StatCacheNetController.class.getSimpleName(), error.getMessage()))
                .build()
                .request();
    }
}
