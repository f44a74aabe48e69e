package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币配置（由接口数据解析而来）。
 */
public class CoinConfig {
}
