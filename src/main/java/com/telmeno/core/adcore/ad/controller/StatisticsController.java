/*
 * A lazily created singleton. Its first creation sets up the stat manager with the filter made by
 * EventFilterFactory, and uploadEvent hands each event name and its data to that manager's queue.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatManager;

/**
 * 广告统计事件上传：事件名与数据交给统计管理器，先进缓存，再成批发往统计接口。
 */
public class StatisticsController {

    private static volatile StatisticsController instance;

    private final Context context;

    private StatisticsController(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity passed
        // in by the first caller.
        this.context = context.getApplicationContext();
        EventFilter filter = new EventFilterFactory().createFilter();
        StatManager.getInstance(this.context).init(filter::shouldFilter);
    }

    public static StatisticsController getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is used,
        // and later contexts are ignored.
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
        StatManager.getInstance(context).enqueueStat(eventName, data);
    }
}
