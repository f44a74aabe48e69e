/*
 * Single-method hook that uploads one named event with its JSON data, given a context.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主提供的第三方统计：广告核心把指定事件交给它上报。
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject data);
}
