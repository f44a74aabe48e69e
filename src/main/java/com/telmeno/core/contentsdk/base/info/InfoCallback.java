/*
 * Delivers one channel's items or an error message, and inherits the ad and content events of
 * InfoNativeAdCallback.
 */
package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/**
 * 某个频道的资讯加载结果。
 */
public interface InfoCallback extends InfoNativeAdCallback {
    void onLoadedContent(String channelId, List<InfoData> contentList);

    void onLoadedContentError(String message);
}
