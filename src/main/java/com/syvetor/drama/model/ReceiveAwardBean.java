/*
 * Award response whose amounts and state fields are boxed, so each may be null when the server
 * omits it.
 */
package com.syvetor.drama.model;

/**
 * 领取奖励（新人红包、看剧奖励）后服务端返回的结果，余额与奖励文案由数据中心填好
 */
public class ReceiveAwardBean {

    public Double rewardAmount;

    public Double balanceAmount;

    public Double balance;

    public int level;

    public Long stateTime;

    public Integer stateValue;

    public String balanceText;

    public String rewardText;

    public String awardText;

    public String content;
}
