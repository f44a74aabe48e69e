/*
 * Wraps one source's app ID list as given; toString prints that list, or the text "null" when none
 * was passed.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * 一个广告源的 ID 配置：配置下发的应用 ID 列表。
 */
public class AdSourceIDConfig {

    private final List<String> appIds;

    public AdSourceIDConfig(List<String> appIds) {
        this.appIds = appIds;
    }

    @Override
    public String toString() {
        return String.valueOf(appIds);
    }
}
