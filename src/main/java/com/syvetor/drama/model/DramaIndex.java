/*
 * Play-page activity payload that groups a progress red packet, a radar red packet and the day's
 * watch statistics. Any of the three can be null when the response omits it.
 */
package com.syvetor.drama.model;

/**
 * 播放页的活动信息：进度红包、雷达红包，以及用户当天的看剧统计
 */
public class DramaIndex {

    public RedPacket redPacket;

    public RadarRedpack radar;

    public UserStatistics userStatistics;

    public static class UserStatistics {

        public long updateTime;

        public int todayCount;

        public int todayProgress;

        public int todayTotal;
    }

    /** 快速广告配置：切 tab 插屏间隔、新用户插屏等待 */
    public static class FastAdConfig extends AdPriceBean.Item {

        /**
         * Also inherits every tier field of AdPriceBean.Item, such as id, the amount strings and
         * price.
         */
        public double intervalSec;

        public double finishEpisodeRatio;

        /** 新用户插屏：广告 ecpm 须达到的价格、等待秒数 */
        public double needAdPrice;

        public double oldPrice;
    }
}
