package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户的金币信息（由接口数据解析而来）。
 */
public class UserCoinInfo {
}
