/*
 * A single hook that sees each event's id and its JSON payload.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件过滤器：返回 true 的事件不上报。
 */
public interface EventFilter {

    boolean shouldFilter(String eventId, JSONObject jsonObject);
}
