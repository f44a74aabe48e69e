/*
 * Returns the provider and channel list once the info config loads; failures come through the
 * inherited onLoadedError.
 */
package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.LoadCallback;

import java.util.List;

/**
 * 资讯配置加载完成：交回资讯提供者和频道列表。
 */
public interface InfoLoadCallback extends LoadCallback {
    void onLoaded(InfoProvider provider, List<String> channels);
}
