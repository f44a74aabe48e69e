/*
 * Stat table operations that the inner Dao of StatDatabase_Impl runs directly against SQLite.
 */
package com.telmeno.core.statistics.cache.repository;

import java.util.List;

/**
 * 统计缓存表的读写。
 */
public interface StatDao {

    void insert(Stat stat);

    List<Stat> queryAll();

    int count();

    /** 删除已上报成功的行 */
    void cleanUp();

    /** 把所有行恢复为未在上报中 */
    void reset();

    /**
     * Ids arrive as strings and are bound as arguments. A null or empty list deletes nothing.
     */
    void deleteByIds(List<String> ids);

    void deleteBySessionIds(List<String> sessionIds);
}
