/*
 * Saves and reads a strategy condition record, and records withdrawal amounts, through the shared
 * StrategyDatabaseManager instance, which each static method fetches with ContextHolder.context.
 * insertCondition writes a full row without an id, so SQLite assigns one. queryCondition reads
 * that row back into a StrategyCondition that carries the id. The update methods target a row by
 * the id they are given, and each writes only its own set of columns. Every method is static
 * synchronized, so these calls lock on the class and run one at a time. Statement failures are
 * caught in the manager, so these methods get -1, 0 or a null cursor instead of an exception.
 */
package com.bravavik.android.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavik.android.strategy.ContextHolder;
import com.bravavik.android.strategy.StrategyCondition;

import utils.RLog;

public class StrategyDao {

    /**
     * Copies all nineteen data columns of the condition and leaves _id out, so the autoincrement
     * key picks a fresh value. The manager writes with replace, but without an id nothing can
     * conflict, so each call adds another row. Returns the new row id, or -1 when the manager
     * caught a failure.
     */
    public synchronized static long insertCondition(StrategyCondition condition) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();

        values.put(StrategyDatabaseHelper.COLUMN_CPA,condition.getCpa());
        values.put(StrategyDatabaseHelper.COLUMN_UP,condition.getUp());
        values.put(StrategyDatabaseHelper.COLUMN_UP_TOTAL,condition.getUpTotal());
        values.put(StrategyDatabaseHelper.COLUMN_UP_MIDDLE,condition.getUpMiddle());
        values.put(StrategyDatabaseHelper.COLUMN_ECPM_AVG,condition.getEcpmAvg());
        values.put(StrategyDatabaseHelper.COLUMN_PR_NUM,condition.getPrNum());
        values.put(StrategyDatabaseHelper.COLUMN_WITHDRAWAL_TIMES,condition.getWithdrawalTimes());
        values.put(StrategyDatabaseHelper.COLUMN_WITHDRAW_AMOUNT,condition.getWithdrawAmount());
        values.put(StrategyDatabaseHelper.COLUMN_ROI,condition.getRoi());
        values.put(StrategyDatabaseHelper.COLUMN_PAY_APP_INS,condition.getPayAppIns());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_VIDEO,condition.getImpressionVideo());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_CHAPING,condition.getImpressionChaping());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_DIALOG,condition.getImpressionDialog());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_KAIPING,condition.getImpressionKaiping());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_TOTAL,condition.getImpressionTotal());
        values.put(StrategyDatabaseHelper.COLUMN_LEVEL,condition.getLevel());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_TOTAL,condition.getMoneyTotal());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_LEVEL,condition.getMoneyLevel());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_WITHDRAW,condition.getMoneyWithdraw());


        long ret =dbManager.insert(StrategyDatabaseHelper.TABLE_STRATEGY, values);
        return ret;
    }

    /**
     * Appends one row to the withdrawal table holding only the amount, with a generated id.
     * Returns the new row id, or -1 on a caught failure.
     */
    public synchronized static long insertWithdrawal(int amount) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();
        values.put(StrategyDatabaseHelper.COLUMN_WITHDRAW_AMOUNT,amount);

        long ret =dbManager.insert(StrategyDatabaseHelper.TABLE_WITHDRAWAL, values);
        return ret;
    }

    /**
     * Reads every row of the strategy table into the same object, so with several rows the fields
     * end up holding the last row the cursor yields. For example, if rows with ids 1 and 2 come
     * back in id order, the result carries id 2. With an empty table, or a null cursor from a
     * failed query, the result is a fresh StrategyCondition with its constructor defaults.
     */
    public synchronized static StrategyCondition queryCondition() {
        StrategyCondition newCondition = new StrategyCondition();

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);
        String sql = " select * from "+StrategyDatabaseHelper.TABLE_STRATEGY;

        Cursor cursor = dbManager.rawQuery(sql,null);
        // The null check covers rawQuery returning null after the manager caught an exception.
        while(cursor!= null && cursor.moveToNext()){

            newCondition.setId(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_ID)));
            newCondition.setCpa(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_CPA)));
            newCondition.setUp(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_UP)));
            newCondition.setUpMiddle(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_UP_MIDDLE)));
            newCondition.setUpTotal(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_UP_TOTAL)));
            newCondition.setEcpmAvg(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_ECPM_AVG)));
            newCondition.setPrNum(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_PR_NUM)));
            newCondition.setWithdrawalTimes(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_WITHDRAWAL_TIMES)));
            newCondition.setWithdrawAmount(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_WITHDRAW_AMOUNT)));
            newCondition.setRoi(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_ROI)));
            newCondition.setPayAppIns(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_PAY_APP_INS)));
            newCondition.setImpressionVideo(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_IMPRESSION_VIDEO)));
            newCondition.setImpressionChaping(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_IMPRESSION_CHAPING)));
            newCondition.setImpressionDialog(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_IMPRESSION_DIALOG)));
            newCondition.setImpressionKaiping(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_IMPRESSION_KAIPING)));
            newCondition.setImpressionTotal(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_IMPRESSION_TOTAL)));
            newCondition.setLevel(cursor.getInt(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_LEVEL)));
            newCondition.setMoneyTotal(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_MONEY_TOTAL)));
            newCondition.setMoneyLevel(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_MONEY_LEVEL)));
            newCondition.setMoneyWithdraw(cursor.getDouble(cursor.getColumnIndex(StrategyDatabaseHelper.COLUMN_MONEY_WITHDRAW)));
        }
        // The null guard here matches the loop for the failed-query case.
        if (cursor != null) {
            cursor.close();
        }
        RLog.show("当前查询数据 = "+newCondition);
        return newCondition;
    }

    /**
     * Writes thirteen of the nineteen data columns to the row whose _id equals condition.getId().
     * Six columns are left as stored: cpa, up_middle and pay_app_ins, which change through their
     * own methods below, and withdrawal_times, withdraw_amount and roi, which change through
     * updateWithdrawal. Returns 1 for a matching id and 0 when no row has that id or the update
     * failed, so the condition should carry an id read back by queryCondition.
     */
    public synchronized static int updateCondition(StrategyCondition condition) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();

        values.put(StrategyDatabaseHelper.COLUMN_UP,condition.getUp());
        values.put(StrategyDatabaseHelper.COLUMN_UP_TOTAL,condition.getUpTotal());
        values.put(StrategyDatabaseHelper.COLUMN_ECPM_AVG,condition.getEcpmAvg());
        values.put(StrategyDatabaseHelper.COLUMN_PR_NUM,condition.getPrNum());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_VIDEO,condition.getImpressionVideo());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_CHAPING,condition.getImpressionChaping());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_DIALOG,condition.getImpressionDialog());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_KAIPING,condition.getImpressionKaiping());
        values.put(StrategyDatabaseHelper.COLUMN_IMPRESSION_TOTAL,condition.getImpressionTotal());
        values.put(StrategyDatabaseHelper.COLUMN_LEVEL,condition.getLevel());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_TOTAL,condition.getMoneyTotal());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_LEVEL,condition.getMoneyLevel());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_WITHDRAW,condition.getMoneyWithdraw());


        // The id is passed as a bound string argument for the placeholder, e.g. id 3 becomes "3".
        int row= dbManager.update(StrategyDatabaseHelper.TABLE_STRATEGY, values,StrategyDatabaseHelper.COLUMN_ID+"=? ",new String[]{String.valueOf(condition.getId())});
        return row;
    }
    /**
     * Sets only cpa on the row with the given id and returns the number of rows changed, which is
     * 0 when the id is absent.
     */
    public synchronized static int updateCpa(int id,float cpa) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();
        values.put(StrategyDatabaseHelper.COLUMN_CPA,cpa);

        int row= dbManager.update(StrategyDatabaseHelper.TABLE_STRATEGY, values,StrategyDatabaseHelper.COLUMN_ID+"=? ",new String[]{String.valueOf(id)});
        return row;
    }
    /**
     * Sets only pay_app_ins for the given id; the int row count is widened to long for the return.
     */
    public synchronized static long updatePayAppIns(int id,int pay) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();
        values.put(StrategyDatabaseHelper.COLUMN_PAY_APP_INS,pay);


        return dbManager.update(StrategyDatabaseHelper.TABLE_STRATEGY, values,StrategyDatabaseHelper.COLUMN_ID+"=? ",new String[]{String.valueOf(id)});
    }
    /**
     * Stores the value in up_middle and resets up to 0 in the same update. For example, a row with
     * up 5.0 called with 5.0 ends with up_middle 5.0 and up 0.
     */
    public synchronized static int updateUpMiddle(int id,double up) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();
        values.put(StrategyDatabaseHelper.COLUMN_UP_MIDDLE,up);
        values.put(StrategyDatabaseHelper.COLUMN_UP,0);


        int row= dbManager.update(StrategyDatabaseHelper.TABLE_STRATEGY, values,StrategyDatabaseHelper.COLUMN_ID+"=? ",new String[]{String.valueOf(id)});
        return row;
    }
    /**
     * Writes the five withdrawal-related columns for the condition's id and leaves the rest
     * untouched. It does not add a row to the withdrawal table; insertWithdrawal does that
     * separately.
     */
    public synchronized static long updateWithdrawal(StrategyCondition condition) {

        StrategyDatabaseManager dbManager =StrategyDatabaseManager.getInstance(ContextHolder.context);

        ContentValues values = new ContentValues();
        values.put(StrategyDatabaseHelper.COLUMN_ROI,condition.getRoi());
        values.put(StrategyDatabaseHelper.COLUMN_UP,condition.getUp());
        values.put(StrategyDatabaseHelper.COLUMN_WITHDRAWAL_TIMES,condition.getWithdrawalTimes());
        values.put(StrategyDatabaseHelper.COLUMN_WITHDRAW_AMOUNT,condition.getWithdrawAmount());
        values.put(StrategyDatabaseHelper.COLUMN_MONEY_WITHDRAW,condition.getMoneyWithdraw());


        return dbManager.update(StrategyDatabaseHelper.TABLE_STRATEGY, values,StrategyDatabaseHelper.COLUMN_ID+"=? ",new String[]{String.valueOf(condition.getId())});
    }
}
