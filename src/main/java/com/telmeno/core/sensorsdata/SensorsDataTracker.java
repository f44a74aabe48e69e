/*
 * Sends a named event with its properties to the analytics SDK through SensorsDataAPI's shared
 * instance. One instance is kept, and track passes both arguments on unchanged.
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 通过神策统计上报事件。
 */
public final class SensorsDataTracker {

    private static final SensorsDataTracker instance = new SensorsDataTracker();

    private SensorsDataTracker() {
    }

    public static SensorsDataTracker getInstance() {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
