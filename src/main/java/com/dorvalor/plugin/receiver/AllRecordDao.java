package com.dorvalor.plugin.receiver;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavik.android.model.Record;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores records in table il_all. Unlike RecordDao, getAllSet keeps rows that share an id.
 */
public class AllRecordDao extends RecordDao {
    private static final String TAG2 = "b$d";
    private static AllRecordDao instance3 = null;
    private AllRecordDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * This lazy singleton is not synchronized. Two first calls racing can build two instances, and
     * later calls ignore their dbHelper.
     */
    public static AllRecordDao getInstance2(DbHelper dbHelper) {
        if (instance3 == null) {
            instance3 = new AllRecordDao(dbHelper);
        }
        return instance3;
    }

    @Override
    public final synchronized long saveRecord(Record s) {
        if (getWritableDb() == null) {
            return -1;
        }

        if (s == null) {
            return -1;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(AllRecordDao.TableColumns.COLUMN_ID, s.id);
            contentValues.put(AllRecordDao.TableColumns.COLUMN_VALUE, s.value);
            contentValues.put(AllRecordDao.TableColumns.COLUMN_TIME, s.time);
            // When the id exists in il, this updates il_all and returns the number of updated
            // rows. Otherwise it returns the new row id, and -1 on failure.
            if (exists(s.id)) {
                return getWritableDb().update(AllRecordDao.TableColumns.TABLE_NAME, contentValues, AllRecordDao.TableColumns.COLUMN_ID + " = ? ", new String[]{s.id});
            }

            return getWritableDb().insert(AllRecordDao.TableColumns.TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns null for an empty table or any error, never an empty set.
     */
    public final synchronized Set<Record> getAllSet() {
        Cursor cursor = null;
        Set<Record> recordMap = null;
        try {
            cursor = getReadableDb().query(AllRecordDao.TableColumns.TABLE_NAME, null, null, null, null, null, null);

            if (null == cursor || cursor.getCount() <= 0) {
                return null;
            }

            recordMap = new HashSet<Record>();
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.id = cursor.getString(cursor.getColumnIndex(AllRecordDao.TableColumns.COLUMN_ID));
                record.value = cursor.getString(cursor.getColumnIndex(AllRecordDao.TableColumns.COLUMN_VALUE));
                record.time = cursor.getLong(cursor.getColumnIndex(AllRecordDao.TableColumns.COLUMN_TIME));

                recordMap.add(record);
            }
        } catch (Throwable e) {
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            // The cursor is closed here on every path, including the early return.
            cursor = null;
        }

        return recordMap;
    }

    public final synchronized long deleteAll() {
        if (getWritableDb() == null) {
            return -1;
        }
        try {
            // Returns the number of deleted rows, or -1 if there is no writable database or the
            // delete fails.
            return getWritableDb().delete(AllRecordDao.TableColumns.TABLE_NAME, null, null);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static final class TableColumns {
        public static final String TABLE_NAME = "il_all";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        /**
         * The id column has no unique constraint, so uniqueness depends on the upsert logic in
         * saveRecord.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COLUMN_ID + " TEXT ," + COLUMN_VALUE + " TEXT ," + COLUMN_TIME + " INTEGER" + ")";


    }
}
