/*
 * Plain holder for the list of position ids to preload; the setter stores the list reference as
 * given.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置：要预加载的广告位。
 */
public class PreLoadBean {

    private List<String> positionIds;

    public List<String> getPositionIds() {
        return positionIds;
    }

    public void setPositionIds(List<String> positionIds) {
        this.positionIds = positionIds;
    }
}
