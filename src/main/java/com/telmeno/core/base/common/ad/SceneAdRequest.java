/*
 * Request for one ad position. The ad ID is fixed at construction, while the scene entrance and
 * source are optional strings that stay null until set.
 */
package com.telmeno.core.base.common.ad;

/**
 * 一次场景广告请求：广告位 ID 及其场景入口与来源。
 */
public class SceneAdRequest {

    private final String adId;
    private String sceneEntrance;
    private String sceneSource;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSceneEntrance() {
        return sceneEntrance;
    }

    public void setSceneEntrance(String sceneEntrance) {
        this.sceneEntrance = sceneEntrance;
    }

    public String getSceneSource() {
        return sceneSource;
    }

    public void setSceneSource(String sceneSource) {
        this.sceneSource = sceneSource;
    }
}
