/*
 * Response to adding an episode ticket through ads: ticket counts, balance, task and reward state,
 * daily limit and usage. Counts and balance also come as display text.
 */
package com.syvetor.drama.model;

/**
 * 加剧次（看广告解锁）后服务端返回的剧次数、余额与任务状态
 */
public class MovieTicketBalanceBean {

    public String balance;

    public int balanceStatus;

    public int unlockCount;

    public int unlockTotal;

    public int rewardState;

    public int taskState;

    public int retryCount;

    public int dailyLimit;

    public int usedCount;

    public int ticketCount;

    public String ticketCountText;

    public String balanceText;

    public int currentLevel;
}
