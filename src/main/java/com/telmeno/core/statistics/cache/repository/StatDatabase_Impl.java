/*
 * Implements the stat cache database by hand. createOpenHelper creates the single stat table at
 * schema version 1 and starts invalidation tracking when the database opens. The lazily built
 * inner Dao runs every statement against the writable database from getOpenHelper. Rows map field
 * for field to Stat, with booleans stored as 1 or 0. Values are bound as arguments. Only the
 * column name in deleteIn is put into the SQL text, and it comes from the two fixed callers.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link StatDatabase} 的实现，{@code Room.databaseBuilder} 按类名取得。Room 的注解处理器不在本构建中运行，
 * 所以这里按它生成的样子手写：建表、失效跟踪，DAO 直接用 SQLite，值都作参数绑定。
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * Table name shared by the DAO statements and the invalidation tracker. It must match the name
     * in the CREATE statement.
     */
    private static final String TABLE = "stat";

    /**
     * Built once in statDao(); volatile for the double-checked lock there.
     */
    private volatile StatDao statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback declares schema version 1. onUpgrade does nothing, so raising this number
        // leaves the existing table as it is.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this statement run on a file that already has the table.
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so ids only
                // grow.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`session_id` TEXT, `event_name` TEXT, `content` TEXT, `stat_cache_time` INTEGER NOT NULL, "
                        + "`upload_enable` INTEGER NOT NULL, `upload_success` INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's tracker needs this hook to start watching the stat table.
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; stat is the only tracked table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // If the delete throws before setTransactionSuccessful, endTransaction rolls it back, so
        // the table is never left half cleared.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `stat`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public StatDao statDao() {
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new Dao();
                }
            }
        }
        return statDao;
    }

    private final class Dao implements StatDao {

        private SupportSQLiteDatabase db() {
            // Every DAO call asks the helper for the writable database. The helper opens the file
            // on first use, and that runs onCreate.
            return getOpenHelper().getWritableDatabase();
        }

        @Override
        public void insert(Stat stat) {
            ContentValues values = new ContentValues();
            values.put("session_id", stat.sessionId);
            values.put("event_name", stat.eventName);
            values.put("content", stat.content);
            values.put("stat_cache_time", stat.statCacheTime);
            values.put("upload_enable", stat.uploadEnable ? 1 : 0);
            values.put("upload_success", stat.uploadSuccess ? 1 : 0);
            // The new row id is written back into the caller's Stat, so the object carries its key
            // after insert.
            stat.id = db().insert(TABLE, SQLiteDatabase.CONFLICT_ABORT, values);
        }

        @Override
        public List<Stat> queryAll() {
            List<Stat> list = new ArrayList<>();
            // Sorting by id returns rows in insertion order, because AUTOINCREMENT ids only grow.
            // The cursor is closed by try-with-resources.
            try (Cursor c = db().query("SELECT `id`, `session_id`, `event_name`, `content`, `stat_cache_time`, "
                    + "`upload_enable`, `upload_success` FROM `stat` ORDER BY `id`")) {
                while (c.moveToNext()) {
                    Stat stat = new Stat();
                    // Cursor indexes follow the SELECT list order; reordering one means reordering
                    // the other.
                    stat.id = c.getLong(0);
                    stat.sessionId = c.getString(1);
                    stat.eventName = c.getString(2);
                    stat.content = c.getString(3);
                    stat.statCacheTime = c.getLong(4);
                    // Any non-zero value reads as true, which matches the 1 or 0 that insert
                    // writes.
                    stat.uploadEnable = c.getInt(5) != 0;
                    stat.uploadSuccess = c.getInt(6) != 0;
                    list.add(stat);
                }
            }
            return list;
        }

        @Override
        public int count() {
            try (Cursor c = db().query("SELECT COUNT(*) FROM `stat`")) {
                // COUNT(*) always returns one row. The 0 fallback only covers a cursor with no
                // rows.
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        }

        @Override
        public void cleanUp() {
            // Removes the rows marked as uploaded, whose flag insert stores as 1.
            db().delete(TABLE, "`upload_success` = ?", new Object[]{1});
        }

        @Override
        public void reset() {
            ContentValues values = new ContentValues();
            values.put("upload_enable", 0);
            // Only rows currently at 1 are written. The count of changed rows is discarded.
            db().update(TABLE, SQLiteDatabase.CONFLICT_NONE, values, "`upload_enable` = ?", new Object[]{1});
        }

        @Override
        public void deleteByIds(List<String> ids) {
            deleteIn("id", ids);
        }

        @Override
        public void deleteBySessionIds(List<String> sessionIds) {
            deleteIn("session_id", sessionIds);
        }

        private void deleteIn(String column, List<String> values) {
            // An empty list would produce the invalid SQL IN (), so the method returns first; null
            // is handled the same way.
            if (values == null || values.isEmpty()) {
                return;
            }
            // One placeholder per value. For example, three ids build "?, ?, ?".
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                marks.append(i == 0 ? "?" : ", ?");
            }
            // toArray keeps the list order, which matches the placeholders. The column name is
            // concatenated into the SQL, so only fixed column names may be passed in.
            db().delete(TABLE, "`" + column + "` IN (" + marks + ")", values.toArray());
        }
    }
}
