package com.telmeno.core.statistics.cache.repository;

/**
 * 缓存中的一条统计事件（表 stat 的一行）。
 */
public class Stat {

    /** 行号（自增） */
    public long id;
    /** 本条事件的会话 ID */
    public String sessionId;
    public String eventName;
    /** 事件数据（JSON 文本） */
    public String content;
    /** 进入缓存的时间（毫秒） */
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return id + " " + eventName;
    }
}
