/*
 * Plain holder of four public lists of PositionConfigBean; each list stays null until it is
 * assigned, with no getters or checks.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 高价广告位配置：普通、按 ECPM、竞价和预加载广告位。
 */
public class HighEcpmPositionConfigBean {

    public List<PositionConfigBean> normalPositions;
    public List<PositionConfigBean> ecpmPositions;
    public List<PositionConfigBean> bidPositions;
    public List<PositionConfigBean> preloadPositions;
}
