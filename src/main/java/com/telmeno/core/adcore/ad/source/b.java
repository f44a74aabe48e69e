package com.telmeno.core.adcore.ad.source;

/**
 * 广告源类型（仅以混淆名 b 出现；内容 SDK 的广告请求遇到此类源时不加载）。
 * 本代码库中没有它的可读名字，也没有创建它的地方。
 */
public abstract class b extends AdSource {
}
