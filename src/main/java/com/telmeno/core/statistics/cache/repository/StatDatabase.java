/*
 * Room database type whose single accessor returns the stat table DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/**
 * 统计缓存数据库。实现见 {@link StatDatabase_Impl}。
 */
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
