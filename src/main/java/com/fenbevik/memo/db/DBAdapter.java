/*
 * Holds the connection handling shared by the table classes: every instance takes the process-wide
 * DBHelper singleton and stores the opened database in that helper's database field, so all
 * adapters share one connection. loadDataBase or readDataBase must run before delete or deleteAll;
 * the transaction and close helpers do nothing while no database has been opened.
 */
package com.fenbevik.memo.db;

import android.content.Context;

public class DBAdapter {

    Context context;
    DBHelper helper;

    public DBAdapter(Context con) {
        context = con;
        helper = DBHelper.getInstance(con);
    }


    public void loadDataBase() {
        // Replaces whatever database the shared helper held, which affects every other adapter as
        // well.
        helper.database = helper.getWritableDatabase();
    }

    public void readDataBase() {
        helper.database = helper.getReadableDatabase();
    }

    public void closeDataBase() {
        if (helper.database != null) {
            // The field keeps pointing at the closed database, so loadDataBase must run again
            // before the next use.
            helper.database.close();
        }
    }

    public void beginTransaction() {
        if (helper.database != null) {
            helper.database.beginTransaction();
        }
    }

    public void setTransactionSuccessful() {
        if (helper.database != null) {
            helper.database.setTransactionSuccessful();
        }
    }

    public void endTransaction() {
        if (helper.database != null) {
            helper.database.endTransaction();
        }
    }


    // ------------------
    // delete

    public long delete(String tableName, long id) {
        // The id goes straight into the where clause; the result is the count of deleted rows, 0
        // if none matched.
        String select = DBHelper.COLUMN_ID + " = " + id;
        long ret = helper.database.delete(tableName, select, null);
        return ret;
    }

    // ------------------
    // delete

    public void deleteAll(String tableName) {
        String sql = "delete from " + tableName + ";";
        helper.database.execSQL(sql);
    }


}
