/*
 * Defines the SQLite schema for the strategy store: table and column names, the statements that
 * create both tables, and the step from version 1 to 2. The Android open-helper base class calls
 * onCreate for a new file and onUpgrade for an older version, the first time a database is
 * requested. The DAO builds every insert, update and query from these column constants.
 */
package com.bravavik.android.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StrategyDatabaseHelper extends SQLiteOpenHelper {

    public static final int    DATABASE_VERSION   = 2;
    public static final String DATABASE_NAME      = "StrategyPersistent.db";

    public static final String TABLE_STRATEGY = "strategy_condition";

    public static final String TABLE_WITHDRAWAL ="withdrawal_detail";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CPA = "cpa";
    public static final String COLUMN_PR_NUM = "pr_num";
    public static final String COLUMN_UP = "up";
    public static final String COLUMN_UP_MIDDLE = "up_middle";
    public static final String COLUMN_UP_TOTAL = "up_total";
    public static final String COLUMN_ECPM_AVG = "ecpm_avg";
    public static final String COLUMN_ROI = "roi";
    public static final String COLUMN_PAY_APP_INS = "pay_app_ins";
    public static final String COLUMN_WITHDRAWAL_TIMES= "withdrawal_times";
    public static final String COLUMN_WITHDRAW_AMOUNT = "withdraw_amount";
    public static final String COLUMN_IMPRESSION_VIDEO = "impression_video";
    public static final String COLUMN_IMPRESSION_CHAPING = "impression_chaping";
    public static final String COLUMN_IMPRESSION_DIALOG = "impression_dialog";
    public static final String COLUMN_IMPRESSION_KAIPING = "impression_kaiping";
    public static final String COLUMN_IMPRESSION_TOTAL = "impression_total";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_MONEY_TOTAL = "money_total";
    public static final String COLUMN_MONEY_LEVEL = "money_level";
    public static final String COLUMN_MONEY_WITHDRAW = "money_withdraw";



    /**
     * Gives a fresh database all nineteen data columns at once, including the four that older
     * files receive through ALTER. The if-not-exists clause lets it run without failing where the
     * table already exists.
     */
    private static final String CREATE_STRATEGY_TABLE = " create table if not exists "+TABLE_STRATEGY+"("+
            COLUMN_ID + " integer primary key autoincrement," +
            COLUMN_CPA + " numeric, " +
            COLUMN_UP + " numeric, " +
            COLUMN_UP_MIDDLE + " numeric, " +
            COLUMN_UP_TOTAL + " numeric, " +
            COLUMN_ECPM_AVG + " numeric, " +
            COLUMN_PR_NUM + " numeric, " +
            COLUMN_WITHDRAWAL_TIMES + " integer, " +
            COLUMN_WITHDRAW_AMOUNT + " numberic, " +
            COLUMN_ROI + " numeric, " +
            COLUMN_PAY_APP_INS + " integer, "+
            COLUMN_IMPRESSION_VIDEO + " integer, " +
            COLUMN_IMPRESSION_CHAPING + " integer, " +
            COLUMN_IMPRESSION_DIALOG + " integer, " +
            COLUMN_IMPRESSION_KAIPING + " integer, " +
            COLUMN_IMPRESSION_TOTAL + " integer, " +
            COLUMN_LEVEL + " integer, " +
            COLUMN_MONEY_TOTAL + " numeric, " +
            COLUMN_MONEY_LEVEL + " numeric, " +
            COLUMN_MONEY_WITHDRAW + " numeric"+
            ")";
    /**
     * Has no if-not-exists clause, so it throws if the table exists; it runs only from onCreate,
     * where the file is new.
     */
    private static final String CREATE_WITHDRAWAL_TABLE = "CREATE TABLE "+TABLE_WITHDRAWAL+" (" +
            COLUMN_ID + " integer primary key autoincrement,"+
            COLUMN_WITHDRAW_AMOUNT + " numeric"+
            ")";

    /** Columns added when upgrading from version 1 to 2 */
    private static final String ALTER_ADD_LEVEL = "alter table "+TABLE_STRATEGY+" add column "+COLUMN_LEVEL+" integer ";
    private static final String ALTER_ADD_MONEY_TOTAL = "alter table "+TABLE_STRATEGY+" add column "+COLUMN_MONEY_TOTAL+" numeric ";
    private static final String ALTER_ADD_MONEY_LEVEL = "alter table "+TABLE_STRATEGY+" add column "+COLUMN_MONEY_LEVEL+" numeric ";
    private static final String ALTER_ADD_MONEY_WITHDRAW = "alter table "+TABLE_STRATEGY+" add column "+COLUMN_MONEY_WITHDRAW+" numeric ";

    /**
     * Removes every row but keeps the table. The name is concatenated into the SQL, so pass a
     * table constant. Any error is swallowed without a log.
     */
    public void deleteFromTable(String tableName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(" delete from " + tableName);
        } catch (Throwable e) {
        }
    }

    /**
     * Both deletes share one try and no transaction, so if the first fails the second is skipped.
     */
    public void clearAllTables(){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(" delete from " + TABLE_STRATEGY);
            db.execSQL(" delete from " + TABLE_WITHDRAWAL);
        } catch (Throwable e) {
        }
    }

    public StrategyDatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once for a new file, which is created at version 2 directly, so onUpgrade is not
        // called afterwards.
        db.execSQL(CREATE_STRATEGY_TABLE);
        db.execSQL(CREATE_WITHDRAWAL_TABLE);

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Defers to the base implementation, which refuses a downgrade by throwing when the
        // database is opened.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handles only the exact step from 1 to 2; any other pair changes nothing. Existing rows
        // hold NULL in the four added columns until they are written.
        if(oldVersion == 1 && newVersion == 2){
            db.execSQL(ALTER_ADD_LEVEL);
            db.execSQL(ALTER_ADD_MONEY_TOTAL);
            db.execSQL(ALTER_ADD_MONEY_LEVEL);
            db.execSQL(ALTER_ADD_MONEY_WITHDRAW);
        }
    }
}
