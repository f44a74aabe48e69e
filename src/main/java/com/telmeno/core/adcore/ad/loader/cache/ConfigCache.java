/*
 * Static, thread-safe store of the last usable position config per position ID, shared by every
 * caller in the process; a later put replaces the earlier config.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 最近一次可用的广告位配置（按广告位 ID），请求失败或要求沿用上次策略时使用。
 */
public class ConfigCache {

    private static final ConcurrentHashMap<String, PositionConfigBean> CACHE = new ConcurrentHashMap<>();

    public static PositionConfigBean get(String positionId) {
        // ConcurrentHashMap takes no null keys or values, so nulls are filtered here: get returns
        // null, while put and remove do nothing.
        return positionId != null ? CACHE.get(positionId) : null;
    }

    public static void put(String positionId, PositionConfigBean config) {
        if (positionId != null && config != null) {
            CACHE.put(positionId, config);
        }
    }

    public static void remove(String positionId) {
        if (positionId != null) {
            CACHE.remove(positionId);
        }
    }
}
