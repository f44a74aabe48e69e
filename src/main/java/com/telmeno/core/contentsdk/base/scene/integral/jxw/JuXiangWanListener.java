/*
 * Single error callback for the JuXiangWan offer-wall scene, carrying a message.
 */
package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * 聚享玩积分墙场景的回调。
 */
public interface JuXiangWanListener {
    void onError(String message);
}
