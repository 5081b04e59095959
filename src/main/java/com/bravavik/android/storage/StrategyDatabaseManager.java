/*
 * Wraps one StrategyDatabaseHelper in a lazily created process-wide instance and offers thin
 * insert, update, delete, query and count calls over its writable database. Each call asks the
 * helper for the writable database, which the helper opens, creates or upgrades on first use and
 * then reuses. The data calls catch the statement's exception, log it through RLog and return a
 * neutral value instead: -1 for insert, 0 for counts, updates and deletes, and null for queries.
 */
package com.bravavik.android.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import utils.RLog;

public class StrategyDatabaseManager {

    private static StrategyDatabaseManager instance;
    private StrategyDatabaseHelper helper;
    private StrategyDatabaseManager(Context context) {
        helper = new StrategyDatabaseHelper(context);
    }
    /**
     * Only the first call's context builds the helper; later calls return the same instance and
     * ignore their argument.
     */
    public synchronized static StrategyDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new StrategyDatabaseManager(context);
        }
        return instance;
    }

    public void close() {
        helper.close();
    }

    /**
     * If the statement throws, the transaction ends without being marked successful, so it is
     * rolled back and the error is only logged.
     */
    public void executeInTransaction(String cmd) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(cmd);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            RLog.showStackTrace(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Counts by querying every row and reading the cursor's count, so the cost grows with the
     * table; a failure yields 0.
     */
    public int countRows(String table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        Cursor c = null;
        try {
            c = db.query(table, null, null, null, null, null, null);
            if (c != null) {
                count = c.getCount();
            }
        } catch (Throwable e) {
            RLog.showStackTrace(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return count;
    }

    public int delete(String table, String whereClause, String[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int result = 0;
        try {
            result = db.delete(table, whereClause, values);
            RLog.show("Deleted " + result + " rows from table: %" + table);
        } catch (Exception e) {
            RLog.showStackTrace(e);
            RLog.show("when delete database occur error table:" + table);
        }
        return result;
    }

    /**
     * The caller owns the returned cursor and must close it; null means the query threw.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            RLog.showStackTrace(e);
        }
        return cursor;
    }

    /**
     * Uses replace, so a row whose primary key already exists is deleted and written anew, while
     * values without _id become a new row.
     */
    public long insert(String table, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long result = -1;
        try {
            result = db.replace(table, null, values);
        } catch (Exception e) {
            RLog.showStackTrace(e);
            RLog.show("when insert database occur error table:" + table);
        }
        return result;
    }

    public Cursor query(String table, String[] col, String selection, String[] selectionArgs, String orderby) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        RLog.show("Query table: " + table);
        try {
            cursor = db.query(table, col, selection, selectionArgs, null, null, orderby);
        } catch (Throwable e) {
            RLog.showStackTrace(e);
            RLog.show("when query database occur error table:" + table);
        }
        return cursor;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int result = 0;
        try {
            result = db.update(table, values, whereClause, whereArgs);
            RLog.show("Updated " + result + " row from table:" + table);
        } catch (Exception e) {
            RLog.showStackTrace(e);
            RLog.show("when update database occur error table:" + table);
        }
        return result;
    }
}
