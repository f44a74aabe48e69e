/*
 * Singleton map from position ID to the latest statistics bean; putBean replaces any earlier bean
 * for that position.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个广告位最近一次展示的广告统计信息（按广告位 ID），发金币时随请求一起上报。
 */
public class StatisticsAdBeanCache {

    private static final StatisticsAdBeanCache INSTANCE = new StatisticsAdBeanCache();

    private final ConcurrentHashMap<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static StatisticsAdBeanCache getInstance() {
        return INSTANCE;
    }

    public StatisticsAdBean getBean(String positionId) {
        // A null ID returns null here, and putBean ignores a null ID or bean, because
        // ConcurrentHashMap accepts neither.
        return positionId != null ? beans.get(positionId) : null;
    }

    public void putBean(String positionId, StatisticsAdBean bean) {
        if (positionId != null && bean != null) {
            beans.put(positionId, bean);
        }
    }
}
