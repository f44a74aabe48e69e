/*
 * Same shape as EventFilter, but keyed by event name instead of event id.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计管理器使用的过滤器：返回 true 的事件被拦截，不进缓存。
 */
public interface StatFilter {

    boolean isFiltered(String eventName, JSONObject data);
}
