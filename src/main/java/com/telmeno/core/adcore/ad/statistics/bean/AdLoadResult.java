/*
 * Pairs one statistics bean, fixed at construction, with a handled flag that starts false and that
 * callers set once they have processed the result.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个广告源加载结果：统计数据以及该结果是否已被统计处理过。
 */
public class AdLoadResult {

    private final StatisticsAdBean statisticsAdBean;
    private boolean handled;

    public AdLoadResult(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
