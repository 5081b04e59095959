package com.dorvalor.plugin.receiver;

import android.database.sqlite.SQLiteDatabase;

/**
 * Record DAO over the plugin database.
 */
public abstract class BaseDao<T> {
    private final DbHelper dbHelper;

    public BaseDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    public abstract boolean exists(String id);

    public abstract long saveRecord(T record);

    public abstract long deleteRecord(T record);
}
