/*
 * Keeps, per ad position, the ads that have loaded but not yet been shown, in one static map
 * guarded by its own lock. add builds a ValidCache from a loader and stores it under its cacheKey,
 * replacing any older entry with that key, then notifies ValidCacheCallbackRegistry listeners
 * after releasing the lock. remove drops a key once the ad is shown or destroyed. Both find
 * methods copy matches under the lock and sort the copy afterwards, so callers get a list of their
 * own.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已加载、尚未展示的广告（可用缓存），按广告位记下；广告展示或销毁时移除。
 */
public final class ValidCacheFinder {

    /**
     * A plain HashMap, so every read and write goes through synchronized (CACHES), including
     * removeKey, which is only called inside those blocks.
     */
    private static final Map<String, List<Entry>> CACHES = new HashMap<>();

    private ValidCacheFinder() {
    }

    /**
     * 广告位 position 下、广告位类型为 positionType 的可用缓存，价格高的在前。
     */
    public static List<ValidCache> find(String position, int positionType) {
        List<ValidCache> result = new ArrayList<>();
        synchronized (CACHES) {
            List<Entry> entries = CACHES.get(position);
            if (entries != null) {
                for (Entry entry : entries) {
                    if (entry.positionType == positionType) {
                        result.add(entry.cache);
                    }
                }
            }
        }
        // Order comes from ValidCache's natural ordering; sorting the copy after the lock is
        // released keeps the critical section short.
        Collections.sort(result);
        return result;
    }

    /**
     * 广告位 position 下的全部可用缓存，价格高的在前。
     */
    public static List<ValidCache> find(String position) {
        List<ValidCache> result = new ArrayList<>();
        synchronized (CACHES) {
            List<Entry> entries = CACHES.get(position);
            if (entries != null) {
                for (Entry entry : entries) {
                    result.add(entry.cache);
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * 加载器加载成功：记为该广告位的可用缓存并通知关心者。
     */
    public static void add(String position, AdLoader loader, String cacheKey) {
        ValidCache cache = new ValidCache();
        cache.id = position;
        cache.cacheId = loader.getPositionId();
        cache.cacheKey = cacheKey;
        // A loader with no source stores a null cacheValue instead of throwing.
        cache.cacheValue = loader.getSource() != null ? loader.getSource().getSourceType() : null;
        cache.value = loader.getSceneAdId();
        cache.ecpm = loader.getEcpm();
        synchronized (CACHES) {
            List<Entry> entries = CACHES.get(position);
            if (entries == null) {
                entries = new ArrayList<>();
                CACHES.put(position, entries);
            }
            // Drops any earlier entry with the same key first, so loading the same cacheKey twice
            // leaves one entry, not two.
            removeKey(entries, cacheKey);
            entries.add(new Entry(loader.getPositionType(), cache));
        }
        // Runs after the synchronized block, so listeners never run while CACHES is locked.
        ValidCacheCallbackRegistry.getInstance().dispatch(cache);
    }

    /**
     * 广告已展示或销毁，不再可用。
     */
    public static void remove(String position, String cacheKey) {
        synchronized (CACHES) {
            List<Entry> entries = CACHES.get(position);
            if (entries != null) {
                removeKey(entries, cacheKey);
            }
        }
    }

    private static void removeKey(List<Entry> entries, String cacheKey) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            // Walks backward so removing at i doesn't shift entries not yet checked;
            // String.valueOf keeps a null cacheKey from throwing.
            if (String.valueOf(cacheKey).equals(entries.get(i).cache.cacheKey)) {
                entries.remove(i);
            }
        }
    }

    private static final class Entry {
        final int positionType;
        final ValidCache cache;

        Entry(int positionType, ValidCache cache) {
            this.positionType = positionType;
            this.cache = cache;
        }
    }
}
