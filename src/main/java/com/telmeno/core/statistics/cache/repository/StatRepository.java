/*
 * Keeps one lazily built StatDatabase for the process, named stat_cache.db and opened with the ad
 * core's context, and hands out its DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 统计缓存数据库的入口：首次使用时建库。
 */
public final class StatRepository {

    private static final String DATABASE_NAME = "stat_cache.db";

    /**
     * volatile for the double-checked lock in getDatabase.
     */
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // Room loads the implementation by adding _Impl to the class name, which is
                    // why StatDatabase_Impl has that exact name.
                    database = Room.databaseBuilder(AdCoreContext.getContext(), StatDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
