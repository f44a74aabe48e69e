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
}
