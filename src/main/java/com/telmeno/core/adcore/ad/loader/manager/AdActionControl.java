/*
 * Singleton that watches ad display on the top activity. startMonitor stores class-name fragments
 * under a key and wraps the window callback in a proxy that records each touch-down; stopMonitor
 * takes those names back and searches the view tree. isClickSame compares the two latest downs,
 * and saveResuourceId flags repeated resource IDs per type. The public methods and recordDown all
 * lock the instance.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告行为监测：展示时联盟视图是否真实出现、两次点击是否落在同一点、同一素材是否重复展示。
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /**
     * Monitor key to the view class-name fragments that stopMonitor searches for.
     */
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, Set<String>> resources = new HashMap<>();
    /**
     * Raw screen coordinates {x, y}; recordDown moves lastDown into previousDown before storing
     * the new touch.
     */
    private float[] lastDown;
    private float[] previousDown;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /**
     * 开始监测一次展示：记下要找的视图类名，并记录广告页上的点击位置。
     */
    public synchronized void startMonitor(String key, List<String> viewNames) {
        monitors.put(key, viewNames);
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            watchTouches(activity.getWindow());
        }
    }

    /**
     * 结束监测：返回顶层页面中是否出现了要找的视图。
     */
    public synchronized boolean stopMonitor(String key) {
        List<String> names = monitors.remove(key);
        Activity activity = ActivityUtils.getTopActivity();
        if (names == null || activity == null) {
            // An unknown key, or no top activity, counts as not found.
            return false;
        }
        return containsView(activity.getWindow().getDecorView(), names);
    }

    /**
     * 最近两次点击是否在同一位置。
     */
    public synchronized boolean isClickSame() {
        // Needs two recorded downs, so zero or one touch gives false; downs at (100, 200) and then
        // (100, 200) give true.
        return lastDown != null && previousDown != null
                && lastDown[0] == previousDown[0] && lastDown[1] == previousDown[1];
    }

    /**
     * 记下展示的素材 ID；返回该素材之前是否已展示过。
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        if (resourceId == null) {
            return false;
        }
        Set<String> ids = resources.get(type);
        if (ids == null) {
            ids = new HashSet<>();
            resources.put(type, ids);
        }
        // HashSet.add returns false for an ID already present, so this returns true only on a
        // repeat; an ID's first sighting returns false.
        return !ids.add(resourceId);
    }

    private boolean containsView(View view, List<String> names) {
        String className = view.getClass().getName();
        for (String name : names) {
            // Substring match on the fully qualified class name, so a fragment can match package
            // or class; null or empty fragments are skipped, as empty would match every view.
            if (name != null && !name.isEmpty() && className.contains(name)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsView(group.getChildAt(i), names)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void watchTouches(Window window) {
        final Window.Callback callback = window.getCallback();
        // Leaves the window alone if it has no callback or already has a dynamic proxy, so
        // repeated startMonitor calls don't stack recorders.
        if (callback == null || Proxy.isProxyClass(callback.getClass())) {
            return;
        }
        Window.Callback recorder = (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    if ("dispatchTouchEvent".equals(method.getName()) && args != null && args[0] instanceof MotionEvent) {
                        MotionEvent event = (MotionEvent) args[0];
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            recordDown(event.getRawX(), event.getRawY());
                        }
                    }
                    try {
                        // Every call, touch or not, goes on to the original callback; rethrowing
                        // the cause surfaces the callback's own exception, not the reflection
                        // wrapper.
                        return method.invoke(callback, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        window.setCallback(recorder);
    }

    private synchronized void recordDown(float x, float y) {
        previousDown = lastDown;
        lastDown = new float[]{x, y};
    }
}
