/*
 * Adds the scene entrance and source from a SceneAdPath to a URL as query parameters. An empty URL
 * or a null path returns the URL unchanged.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 统计工具：给落地页地址带上广告场景路径参数。
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    /**
     * 把场景入口和来源位置作为查询参数加到 url 上；url 为空或没有场景路径时原样返回。
     */
    public static String appendSceneAdPath(String url, SceneAdPath sceneAdPath) {
        if (TextUtils.isEmpty(url) || sceneAdPath == null) {
            return url;
        }
        // buildUpon keeps the existing query. Each non-empty value is added under a decoded
        // parameter name, and empty values are skipped so no blank parameter appears.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(sceneAdPath.getActivityEntrance())) {
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdPath.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(sceneAdPath.getActivitySource())) {
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdPath.getActivitySource());
        }
        return builder.build().toString();
    }
}
