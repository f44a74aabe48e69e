/*
 * Immutable holder for an ad source's init data: one app ID, a debug flag, and a map of app ID
 * lists looked up by key.
 */
package com.telmeno.core.adcore.core;

import java.util.List;
import java.util.Map;

/**
 * 广告源初始化参数：应用 ID 及按键分组的应用 ID 列表。
 */
public class SourceInitParams {

    private final String appId;
    private final Map<String, List<String>> appIds;
    private final boolean debug;

    public SourceInitParams(String appId, Map<String, List<String>> appIds, boolean debug) {
        this.appId = appId;
        this.appIds = appIds;
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns null both when no map was given and when the key is absent.
     */
    public List<String> getAppIds(String key) {
        return appIds != null ? appIds.get(key) : null;
    }

    public boolean isDebug() {
        return debug;
    }
}
