/*
 * Holds one key and value of a cache pool through plain getters and setters. The value is typed
 * Object, so any entry type can be stored, and both fields read as null until set.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 展示时替换的缓存池信息：池的键与值，随曝光一起上报。
 */
public class ConfigCache {

    private String poolKey;
    private Object poolValue;

    public String getPoolKey() {
        return poolKey;
    }

    public void setPoolKey(String poolKey) {
        this.poolKey = poolKey;
    }

    public Object getPoolValue() {
        return poolValue;
    }

    public void setPoolValue(Object poolValue) {
        this.poolValue = poolValue;
    }
}
