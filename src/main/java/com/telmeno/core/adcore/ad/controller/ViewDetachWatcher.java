/*
 * Adds a listener to the ad view that runs the given action the first time the view leaves its
 * window.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 放进容器的广告视图离开窗口（被移除或页面销毁）后执行回收。
 */
public final class ViewDetachWatcher {

    private ViewDetachWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onDetached) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed before the action runs, so it fires once even if the view is attached
                // and detached again.
                v.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }
}
