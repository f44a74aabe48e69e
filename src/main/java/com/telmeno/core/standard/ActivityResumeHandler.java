/*
 * Remembers the most recently resumed Activity through a weak reference and logs its class name.
 */
package com.telmeno.core.standard;

import android.app.Activity;

import java.lang.ref.WeakReference;

import unnamed.AdLogger;

/**
 * 页面恢复时的处理：记下当前恢复的页面。
 */
public final class ActivityResumeHandler {

    /**
     * Weak so a destroyed page can still be garbage collected; each resume replaces it.
     */
    private static WeakReference<Activity> resumedActivity;

    private ActivityResumeHandler() {
    }

    public static void onResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        AdLogger.verbose(ActivityResumeHandler.class.getSimpleName(), activity.getLocalClassName());
    }
}
