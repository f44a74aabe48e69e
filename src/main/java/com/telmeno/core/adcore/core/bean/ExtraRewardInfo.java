package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励信息，由 IAdListener2.onAdExtraReward 传给监听者。
 */
public class ExtraRewardInfo {
}
