package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 通用统计事件：由 AdStatisticsReporter.send 按字段序列化上报，具体事件继承本类加字段。
 */
public class StatisticsEventBean extends StatisticsBean {
}
