/*
 * Progress red packet on the play page: claim status, amounts, and an info block with opened and
 * total counts, the opening interval and per-packet rewards.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * 播放页的进度红包
 */
public class RedPacket {

    public String id;

    /** 0 可领取，其他为不可领取 */
    public int status;

    public double amount;

    public double redpackValue;

    public RedPacketInfo info;

    public static class RedPacketInfo {

        /** 已开的个数 */
        public int currentCount;

        /** 总个数 */
        public int totalCount;

        /** 两次开红包的间隔 */
        public long interval;

        /** 每个红包的金额 */
        public List<Double> rewardList;
    }
}
