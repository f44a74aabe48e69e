/*
 * Builds a fresh map on every call from the ad core config's per-source app ID lists, wrapping
 * each list in an AdSourceIDConfig under the same source key.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各广告源的 ID 配置，取自广告核心配置中按广告源分组的应用 ID。
 */
public class AdSourceConfigCache {

    public static Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        AdConfig config = AdCoreContext.getConfig();
        // With no config, or no app ID map, the result is an empty map, never null.
        Map<String, List<String>> appIds = config != null ? config.getSourceAppIds() : null;
        if (appIds != null) {
            for (Map.Entry<String, List<String>> entry : appIds.entrySet()) {
                configs.put(entry.getKey(), new AdSourceIDConfig(entry.getValue()));
            }
        }
        return configs;
    }
}
