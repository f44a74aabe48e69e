/*
 * Measures how long the ad SDK's AppActivity stays alive and reports that span as an analytics
 * event. When an AppActivity is created, onActivityCreated stamps the current time in an instance
 * map. When it is destroyed, onActivityDestroyed reads the stamp back and sends the difference
 * through EventReporter, along with the ContentConfig held in a static field. setConfig should run
 * before a destroy is reported, because the event takes whatever config is current at that moment.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventReporter;

/**
 * Works only once an Application registers it for activity lifecycle callbacks; nothing else feeds
 * the map.
 */
final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The only key ever used is the AppActivity class name, so the map holds at most one
     * timestamp. A newer AppActivity creation overwrites the older one.
     */
    private final Map<String, Long> activityCreateTimes = new HashMap<>();
    /**
     * Static, so every tracker instance shares it; it stays null until setConfig runs.
     */
    private static ContentConfig config;

    /**
     * Replaces the config used by every later destroy report; events already sent keep the old
     * value.
     */
    public static void setConfig(ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        AppActivityTracker.config = config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        // Other activity types are ignored, so their creation never moves the stored start time.
        if (activity instanceof AppActivity) {
            activityCreateTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The resume, start, stop, pause and save-state callbacks record nothing; only creation and
     * destruction of AppActivity drive the timer.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The entry is left in place after reading, so a second destroy with no new create
            // measures from the same start time.
            Long createTime = activityCreateTimes.get(AppActivity.class.getName());
            // Without a stamp the start becomes 0, so the reported span equals the current epoch
            // milliseconds rather than a real duration.
            if (createTime == null) createTime = 0L;
            // For example, created at 1000 ms and destroyed at 6000 ms gives a resideTime of 5000.
            long resideTime = System.currentTimeMillis() - createTime;

            // Builds one event per destroyed AppActivity, attaching the shared config and the
            // residence time as a Long property, and sends it with track().
            EventReporter.builder(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).addContentConfig(config)
                    .addProperty(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), Long.valueOf(resideTime))
                    .track();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
