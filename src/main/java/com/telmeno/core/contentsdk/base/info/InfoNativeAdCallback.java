/*
 * Every method has an empty default, so implementers override only the ad and content events they
 * need.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯页中内容与广告的曝光、点击事件；接入方按需实现。
 */
public interface InfoNativeAdCallback {
    default void onLoadDataError(String message) {
    }

    default void onAdClick() {
    }

    default void onAdImpression(String impression) {
    }

    default void onContentClick() {
    }

    default void onContentImpression(String impression) {
    }
}
