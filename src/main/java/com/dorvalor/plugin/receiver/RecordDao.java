package com.dorvalor.plugin.receiver;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavik.android.model.Record;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores records keyed by id in table il.
 */
public class RecordDao extends BaseDao<Record> {
    private static final String TAG = "b$f";
    private static RecordDao instance = null;

    public RecordDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * This lazy singleton is unsynchronized. The dbHelper is used only on the first call.
     */
    public static RecordDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            instance = new RecordDao(dbHelper);
        }
        return instance;
    }

    @Override
    public final boolean exists(String id) {
        boolean isExit = false;

        // A null id passed as a selection argument may throw here.
        Cursor cursor = getReadableDb().query(TableColumns.TABLE_NAME, new String[]{TableColumns.COLUMN_ID}, TableColumns.COLUMN_ID + " = ? ", new String[]{id}, null, null, null);

        if (null != cursor && cursor.getCount() > 0) {
            isExit = true;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return isExit;
    }

    @Override
    public synchronized long saveRecord(Record s) {
        if (getWritableDb() == null) {
            return -1;
        }

        if (s == null) {
            return -1;
        }
        try {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TableColumns.COLUMN_ID, s.id);
        contentValues.put(TableColumns.COLUMN_VALUE, s.value);
        contentValues.put(TableColumns.COLUMN_TIME, s.time);
        if (exists(s.id)) {
            return getWritableDb().update(TableColumns.TABLE_NAME, contentValues, TableColumns.COLUMN_ID + " = ? ", new String[]{s.id});
        }

            return getWritableDb().insert(TableColumns.TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            return -1;
        }

    }

    @Override
    public final synchronized long deleteRecord(Record s) {
        if (getWritableDb() == null) {
            return -1;
        }

        if (s == null) {
            return -1;
        }
        try {

            // Deletes every row with this id and returns the count, which is 0 when none match.
            int code = getWritableDb().delete(TableColumns.TABLE_NAME, TableColumns.COLUMN_ID + "= ?", new String[]{s.id});

            return code;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Returns null for an empty table or any error. Duplicate ids collapse, with the last row read
     * winning.
     */
    public final synchronized Map<String, Record> getAll() {
        Cursor cursor = null;
        Map<String, Record> recordMap = null;
        try {
            cursor = getReadableDb().query(TableColumns.TABLE_NAME, null, null, null, null, null, null);

            if (null == cursor || cursor.getCount() <= 0) {
                return null;
            }

            recordMap = new HashMap<String, Record>();
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.id = cursor.getString(cursor.getColumnIndex(TableColumns.COLUMN_ID));
                record.value = cursor.getString(cursor.getColumnIndex(TableColumns.COLUMN_VALUE));
                record.time = cursor.getLong(cursor.getColumnIndex(TableColumns.COLUMN_TIME));

                recordMap.put(record.id, record);
            }
        } catch (Throwable e) {
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            // The cursor is closed on every path, including the early null return.
            cursor = null;
        }

        return recordMap;
    }

    public static final class TableColumns {
        public static final String TABLE_NAME = "il";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        /**
         * The id column is not unique. saveRecord's exists-then-update keeps one row per id.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COLUMN_ID + " TEXT ," + COLUMN_VALUE + " TEXT ," + COLUMN_TIME + " INTEGER" + ")";
    }

}
