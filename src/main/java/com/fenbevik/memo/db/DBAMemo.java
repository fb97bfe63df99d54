/*
 * Reads and writes rows of the memos table as DataMemo objects, on top of the connection that
 * DBAdapter keeps in the shared DBHelper. The public methods fix the table name and pass on to
 * protected versions that take it, so loadDataBase must already have run. Writes run inside a
 * transaction that is committed only when setTransactionSuccessful is reached; on an exception,
 * endTransaction rolls it back and a sentinel result is returned. Reads map cursor columns by
 * position, relying on the column order _id, name, datetime, color, sort fixed in DBHelper.
 */
package com.fenbevik.memo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

public class DBAMemo extends DBAdapter {

    private static final String TABLE_NAME = "memos";

    public DBAMemo(Context con) {
        super(con);
    }

    // ----------------------------
    // insert

    public long insert(DataMemo data) {
        long ret = insert(TABLE_NAME, data);
        return ret;
    }

    // ----------------------------
    // update

    public long update(DataMemo data) {
        long ret = update(TABLE_NAME, data);
        return ret;
    }

    // ----------------------------
    // insert

    public long insert(ArrayList<DataMemo> list) {
        long ret = insert(TABLE_NAME, list);
        return ret;
    }

    // ----------------------------
    // delete
    public long delete(DataMemo data) {
        // Deletes by id only; the other fields of data are ignored.
        long ret = super.delete(TABLE_NAME, data.getId());
        return ret;
    }

    // ----------------------------
    // find
    public ArrayList<DataMemo> findAll() {
        return findAll(TABLE_NAME);
    }

    // ----------------------------
    // delete
    public void deleteAll() {
        super.deleteAll(TABLE_NAME);
    }

    // ----------------------------
    // search
    public ArrayList<DataMemo> search(DataMemo data) {
        return search(TABLE_NAME, data);
    }

    /**
     * 新規登録。
     */
    protected long insert(String tableName, DataMemo data) {
        long rlt = 0;
        beginTransaction();
        try {
            ContentValues val = new ContentValues();

            // IDセット
            if (data.getId() != DataMemo.INIT_ID) val.put(DBHelper.COLUMN_ID, data.getId());

            val.put(DBHelper.COLUMN_TEXT, data.getText());
            val.put(DBHelper.COLUMN_DATETIME, data.getDatetime());
            val.put(DBHelper.COLUMN_COLOR, data.getColorIndex());
            val.put(DBHelper.COLUMN_ORDER, data.getOrder());
            // Returns the new row id, or -1 when SQLite reports a failed insert; an exception
            // gives 0 instead.
            rlt = helper.database.insert(tableName, null, val);

            // コミット
            setTransactionSuccessful();

        } catch (Exception e) {
            rlt = 0;
        } finally {
            endTransaction();
        }
        return rlt;
    }

    /**
     * 更新。
     */
    protected long update(String tableName, DataMemo data) {
        long rlt = 0;
        beginTransaction();
        try {
            ContentValues val = new ContentValues();

            val.put(DBHelper.COLUMN_TEXT, data.getText());
            val.put(DBHelper.COLUMN_DATETIME, data.getDatetime());
            val.put(DBHelper.COLUMN_COLOR, data.getColorIndex());
            val.put(DBHelper.COLUMN_ORDER, data.getOrder());

            // Matches the row by id; an update never changes the id itself.
            String whereArgs[] = {String.valueOf(data.getId())};
            String whereSentence = DBHelper.COLUMN_ID + " = ?";
            // rlt becomes the number of rows changed, so 0 means no memo had this id or the update
            // failed.
            rlt = helper.database.update(tableName, val, whereSentence, whereArgs);

            // コミット
            setTransactionSuccessful();

        } catch (Exception e) {
            rlt = 0;
        } finally {
            endTransaction();
        }
        return rlt;
    }

    /**
     * 新規登録。
     */
    protected long insert(String tableName, ArrayList<DataMemo> list) {
        SQLiteStatement stmt = null;
        beginTransaction();
        try {
            // プリペアドステートメントの作成
            String COLUMNS_NUM = "?, ?, ?, ?, ?";
            // The five placeholders fill the columns in table order (_id, name, datetime, color,
            // sort), so the bind indexes below must keep that order.
            String sql = "INSERT INTO " + tableName + " values (" + COLUMNS_NUM + ");";
            stmt = helper.database.compileStatement(sql);
            for (int i = 0; i < list.size(); i++) {
                DataMemo data = list.get(i);
                // Ids are bound as given, so each item needs an id not already in the table or the
                // insert throws and the whole batch rolls back.
                stmt.bindLong(1, data.getId());
                // A null text makes bindString throw, which aborts the batch.
                stmt.bindString(2, data.getText());
                stmt.bindLong(3, data.getDatetime());
                stmt.bindLong(4, data.getColorIndex());
                stmt.bindLong(5, data.getOrder());
                stmt.executeInsert();
            }
            // コミット
            setTransactionSuccessful();
        } catch (Exception e) {
            // Returning here still runs finally, so the statement is closed and the uncommitted
            // transaction rolled back; -1 means nothing was inserted.
            return -1;
        } finally {
            if (stmt != null) stmt.close();
            endTransaction();
        }
        return 0;
    }

    /**
     * 全データのソート順を一つずつ下げる
     */
    public long countUpAll() {
        beginTransaction();
        try {
            // Adds one to every sort value, e.g. 0, 1, 2 become 1, 2, 3, keeping the relative
            // order unchanged.
            String sql = "UPDATE " + TABLE_NAME + " SET " + DBHelper.COLUMN_ORDER + " = " + DBHelper.COLUMN_ORDER + " + 1;";
            helper.database.execSQL(sql);

            // コミット
            setTransactionSuccessful();
        } catch (Exception e) {
            return -1;
        } finally {
            endTransaction();
        }
        return 0;
    }

    /**
     * 最大ソート番号を取得する
     */
    protected long maxOrder(String tableName) {
        long ret = 0;
        // max over an empty table yields one row holding NULL.
        String sql = "select max(" + DBHelper.COLUMN_ORDER + ") from " + tableName;
        try {
            Cursor cursor = helper.database.rawQuery(sql, null);
            cursor.moveToNext();
            ret = cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
        }
        // Any exception is swallowed, leaving the result at 0.
        return ret;
    }

    /**
     * 取得。
     */
    protected ArrayList<DataMemo> findAll(String tableName) {
        ArrayList<DataMemo> ret = new ArrayList<DataMemo>();
        String sql = "select * from " + tableName;
        // Sorted by sort value with id breaking ties, e.g. (id 5, sort 1), (id 2, sort 1), (id 7,
        // sort 0) come out as 7, 2, 5.
        sql = sql + " order by " + DBHelper.COLUMN_ORDER + " ASC," + DBHelper.COLUMN_ID + " ASC;";
        try {
            Cursor cursor = helper.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 4 to match the constructor's id, text,
                // datetime, color, order.
                DataMemo data = new DataMemo(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getLong(4));
                ret.add(data);
            }
            cursor.close();
        } catch (Exception e) {
            // Rethrown unchanged, so callers see query failures.
            throw e;
        }
        return ret;
    }

    /**
     * 検索。
     */
    protected ArrayList<DataMemo> search(String tableName, DataMemo data) {
        ArrayList<DataMemo> ret = new ArrayList<DataMemo>();
        String sql = "select * from " + tableName;
        // Filters only when the id is positive; an unsaved memo (INIT_ID) or id 0 returns every
        // row, unsorted.
        if (data.getId() > 0) sql = sql + DBHelper.SQL_WORD_WHERE + DBHelper.COLUMN_ID + " = " + "'" + String.valueOf(data.getId()) + "'";
        try {
            Cursor cursor = helper.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                DataMemo dataMemo = new DataMemo(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getLong(4));
                ret.add(dataMemo);
            }
            cursor.close();
        } catch (Exception e) {
            throw e;
        }
        return ret;
    }

}
