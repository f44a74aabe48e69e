/*
 * Immutable pair of an activity entrance and an activity source, both set once in the constructor
 * and possibly null. Being Serializable lets it travel in an Intent or Bundle extra.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * 广告场景路径：来自哪个活动场景（sceneId）的哪个入口位置（sourcePos），用于归因统计。
 */
public class SceneAdPath implements Serializable {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
