/*
 * Holds only LoadInfo, a mutable record of the ad ID one load used.
 */
package com.telmeno.core.adcore.ad.loader.manager;

/**
 * 广告加载记录。
 */
public class LoadManager {

    /**
     * 一次加载的信息：加载所用的策略（广告）ID。
     */
    public static class LoadInfo {
        public String adId;

        public LoadInfo(String adId) {
            this.adId = adId;
        }
    }
}
