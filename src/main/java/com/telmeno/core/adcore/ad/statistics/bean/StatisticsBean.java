package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 按字段序列化上报的统计数据的基类（字段上的 @JSONField 给出上报名）。
 */
public abstract class StatisticsBean {
}
