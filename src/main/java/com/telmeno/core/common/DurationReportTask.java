/*
 * Runnable that puts a duration and a count into a JSON body under keys from StringDecoder.decode
 * and passes it to AdStatisticsReporter.report under a decoded event name; a JSONException is
 * printed and not rethrown.
 */
package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/**
 * 上报页面停留时长与当日进入次数。
 */
public class DurationReportTask implements Runnable {

    private final long duration;
    private final int showCount;

    /**
     * Both values are fixed here, so each task reports one snapshot.
     */
    public DurationReportTask(long duration, int showCount) {
        this.duration = duration;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
            AdStatisticsReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
