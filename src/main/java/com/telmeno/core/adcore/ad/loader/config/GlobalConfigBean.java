/*
 * Public-field holder: adFrequencyConfig stays null until assigned, and switchStatus defaults to
 * 0.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告的全局配置。
 */
public class GlobalConfigBean {

    public AdFrequencyConfig adFrequencyConfig;

    /**
     * 页面停留时长统计的开关：switchStatus 为 1 时打开。
     */
    public static class AdFrequencyConfig {
        public int switchStatus;
    }
}
