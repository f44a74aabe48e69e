package com.telmeno.core.adcore.ad.loader;

/**
 * 广告位本地配置存放处（由 PositionConfigManager 持有）。
 */
public class AdLoaderHelper {
}
