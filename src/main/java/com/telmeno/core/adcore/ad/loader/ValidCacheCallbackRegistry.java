/*
 * Process-wide list of listeners that ValidCacheFinder.add notifies with each newly recorded valid
 * cache; register ignores null and callbacks already present.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ValueCallback;

/**
 * 关心可用缓存的回调：有新的已加载未展示的广告时逐个通知。
 */
public class ValidCacheCallbackRegistry {

    private static final ValidCacheCallbackRegistry INSTANCE = new ValidCacheCallbackRegistry();

    /**
     * Copy-on-write, so dispatch iterates a snapshot and a listener may unregister itself inside
     * onReceiveValue without breaking the loop.
     */
    private final List<ValueCallback<ValidCache>> callbacks = new CopyOnWriteArrayList<>();

    public static ValidCacheCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ValueCallback<ValidCache> callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public boolean unregister(ValueCallback<ValidCache> callback) {
        return callbacks.remove(callback);
    }

    /**
     * Package-private, so only loader-package code such as ValidCacheFinder.add can fire it.
     */
    void dispatch(ValidCache cache) {
        for (ValueCallback<ValidCache> callback : callbacks) {
            callback.onReceiveValue(cache);
        }
    }
}
